/*
 * Turns each character of a string into its pinyin initial through the character's GB2312 code,
 * leaving other characters as they are.
 */
package com.android.landlubber.common.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text. The first-level characters of GB2312 (the 3755 common ones)
 * are ordered by pinyin, so the initial of such a character follows from its code: the table
 * below holds, as section*100+position, the first code of each initial. Other characters pass
 * through unchanged.
 */
public class PingYinUtil {

	private static final Charset GB2312 = Charset.forName("GB2312");

	private static final int[] FIRST_CODES = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };

	private static final char[] INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

	public static String converterToFirstSpell(String chinese) {
		StringBuilder spell = new StringBuilder();
		for (int i = 0; i < chinese.length(); i++) {
			spell.append(initial(chinese.charAt(i)));
		}
		return spell.toString();
	}

	private static char initial(char c) {
		if (c < 0x80) {
			return c;
		}
		// A character GB2312 cannot encode comes back as a one-byte replacement, so the length
		// test returns it unchanged.
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length != 2) {
			return c;
		}
		// Each byte minus 0xA0 gives section and position: bytes 0xB0 and 0xA1 give 16*100+1 =
		// 1601, the first table entry.
		int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
		for (int i = 0; i < INITIALS.length; i++) {
			// FIRST_CODES has one entry more than INITIALS, so FIRST_CODES[i + 1] always exists
			// and closes the last range; codes below the first entry or at or past the last fall
			// through.
			if (code >= FIRST_CODES[i] && code < FIRST_CODES[i + 1]) {
				return INITIALS[i];
			}
		}
		return c;
	}
}
