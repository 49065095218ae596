/*
 * Splits text on one separator character without regular expressions.
 */
package com.ea.util.text;

import java.util.Vector;

public class StringUtil {
	/**
	 * The pieces between separators; empty pieces are kept, so "a,,b" gives three.
	 */
	public static String[] split(String s, char separator) {
		Vector pieces = new Vector();
		int start = 0;
		for (int end; (end = s.indexOf(separator, start)) >= 0; start = end + 1) {
			pieces.addElement(s.substring(start, end));
		}
		// The tail after the last separator is always added, so "" gives one empty piece and "a,"
		// gives "a" and "".
		pieces.addElement(s.substring(start));
		String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}
}
