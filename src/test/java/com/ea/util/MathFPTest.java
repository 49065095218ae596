/*
 * Checks MathFP parsing of signed decimal strings, integer division into fixed point, and
 * multiplying then converting back, plus StringUtil.split keeping empty fields.
 */
package com.ea.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ea.util.text.StringUtil;

import org.junit.Test;

public class MathFPTest {
	@Test
	public void parsesSignedFractionsAndDividesInts() {
		assertEquals(-MathFP.ONE, MathFP.toFP("-1"));
		assertEquals(MathFP.ONE / 2, MathFP.toFP("0.5"));
		assertEquals(-MathFP.ONE / 2, MathFP.toFP("-0.5"));
		assertEquals(MathFP.ONE + MathFP.ONE / 4, MathFP.toFP("1.25"));
		// Both arguments are plain ints, so 25/100 gives a fixed-point quarter.
		assertEquals(MathFP.ONE / 4, MathFP.div(25, 100));
		assertEquals(-50, MathFP.toInt(MathFP.mul(MathFP.toFP(100), MathFP.toFP("-0.5"))));
	}

	@Test
	public void splitKeepsEmptyPieces() {
		// A trailing separator gives a trailing empty piece, and empty input gives one empty
		// piece.
		assertArrayEquals(new String[] { "100", "", "-1", "" }, StringUtil.split("100,,-1,", ','));
		assertArrayEquals(new String[] { "" }, StringUtil.split("", ','));
	}
}
