/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package com.pelvinia.diningmaster;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pelvinia.diningmaster.permission.JPUSH_MESSAGE";
    }
}
