/*
 * Prints a level, a message and the throwable to standard error as one line, "LEVEL message:
 * throwable".
 */
package com.ea.util;

public class Log {
	public static void error(String message, Throwable t) {
		print("ERROR", message, t);
	}

	public static void warn(String message, Throwable t) {
		print("WARN", message, t);
	}

	private static void print(String level, String message, Throwable t) {
		System.err.println(level + " " + message + ": " + t);
	}
}
