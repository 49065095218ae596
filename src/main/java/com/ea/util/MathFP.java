/*
 * Static helpers for 16.16 fixed point values held in plain ints. They convert from ints and
 * decimal text, and multiply and divide through a long so intermediate values do not overflow.
 */
package com.ea.util;

/**
 * 16.16 fixed point arithmetic.
 */
public class MathFP {
	public static final int ONE = 1 << 16;

	public static int toFP(int i) {
		return i << 16;
	}

	/**
	 * Reads decimal text such as "-1", "0.5" or "1.25": the digits without the point, scaled down
	 * by ten for each fraction digit.
	 */
	public static int toFP(String s) {
		s = s.trim();
		int dot = s.indexOf('.');
		if (dot < 0) {
			return toFP(Integer.parseInt(s));
		}
		long scale = 1;
		for (int i = s.length() - dot - 1; i > 0; i--) {
			scale *= 10;
		}
		// For "1.25" the digits 125 over scale 100 give (125 << 16) / 100 = 81920, which is 1.25 *
		// 65536; for "-0.5" the text "-05" parses as -5, giving -32768.
		return (int) ((Long.parseLong(s.substring(0, dot) + s.substring(dot + 1)) << 16) / scale);
	}

	public static int toInt(int fp) {
		// The arithmetic shift rounds toward negative infinity, so -0.5 gives -1.
		return fp >> 16;
	}

	public static int mul(int a, int b) {
		return (int) (((long) a * b) >> 16);
	}

	/**
	 * Dividing two plain ints gives their ratio in fixed point.
	 */
	public static int div(int a, int b) {
		// div(1, 2) gives 32768, half of ONE; a b of zero throws ArithmeticException.
		return (int) (((long) a << 16) / b);
	}
}
