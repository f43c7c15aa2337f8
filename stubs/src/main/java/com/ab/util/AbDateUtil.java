// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.util;

public class AbDateUtil {
	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}
}
