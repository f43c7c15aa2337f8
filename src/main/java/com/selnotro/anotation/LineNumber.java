/*
 * Kept at runtime and allowed only on types; line has no default, so each use must give it.
 */
package com.selnotro.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** DataHelper 为这个类最多保存的条数 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LineNumber {
	int line();
}
