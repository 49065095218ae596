/*
 * Converts a boolean to the text "true" or "false".
 */
package com.ea.util;

public class BooleanUtil {
	public static String toString(boolean b) {
		return b ? "true" : "false";
	}
}
