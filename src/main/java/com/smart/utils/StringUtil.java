/*
 * Static string helpers for null and blank checks, ASCII first-letter case changes,
 * full-width/half-width conversion, byte-size formatting, lenient number parsing, masking, random
 * strings and clipboard copying. The methods are independent of each other, and the text
 * transformers hand null or empty input back unchanged.
 */
package com.smart.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Random;

public final class StringUtil {

	private static Random randGen = new Random();
	private static char[] numbersAndLetters = 
		("0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ")
			.toCharArray();

	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0 || "".equals(str)) {
			return true;
		}
		return false;
	}

	/**
	 * True for null or for text made up only of characters that trim() strips, which are code
	 * points up to U+0020.
	 */
	public static boolean isSpace(String s) {
		return (s == null || s.trim().length() == 0);
	}

	public static int length(final CharSequence cs) {
		return cs == null ? 0 : cs.length();
	}

	public static String upperFirstLetter(String s) {
		if (isEmpty(s)) return s;
		if (Character.isLowerCase(s.charAt(0))) {
			// Subtracting 32 maps an ASCII lowercase letter to uppercase, e.g. 'a' (97) becomes
			// 'A' (65).
			return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
		} else {
			return s;
		}
	}

	public static String lowerFirstLetter(String s) {
		if (isEmpty(s)) return s;
		if (Character.isUpperCase(s.charAt(0))) {
			// Adding 32 is the inverse shift, e.g. 'B' (66) becomes 'b' (98).
			return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
		} else {
			return s;
		}
	}

	/**
	 * Converts full-width text to half-width: the ideographic space becomes a plain space,
	 * U+FF01..U+FF5E shift down by 65248 (0xFEE0), so U+FF21 becomes 'A', and all other characters
	 * are kept.
	 */
	public static String toDBC(String input) {
		if (isEmpty(input)) return input;
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Inverse of toDBC: a plain space becomes the ideographic space and printable ASCII '!'..'~'
	 * shifts up by 65248, so 'A' (0x41) becomes U+FF21.
	 */
	public static String toSBC(String input) {
		if (isEmpty(input)) return input;
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] >= '!' && c[i] <= '~') {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Below 1 MiB the count is shown in kilobytes, otherwise in megabytes, with one decimal from
	 * round(x*10)/10; 1536 gives "1.5K" and 3145728 gives "3.0M".
	 */
	public static String convertSpace(long sp) {
		if (sp < 1024L * 1024L) {
			float k = sp / 1024.0F;
			float k1 = Math.round(k * 10) / 10f;
			return String.valueOf(k1) + "K";
		} else {
			float m = sp / 1024.0F / 1024.0F;
			float m1 = Math.round(m * 10) / 10f;
			return String.valueOf(m1) + "M";
		}
	}

	/**
	 * Returns 0 instead of throwing when the text is not a valid long, null included.
	 */
	public static long parseLong(String str) {
		long l = 0L;
		try {
			l = Long.parseLong(str);
		} catch (NumberFormatException e) {
		}
		return l;
	}

	/**
	 * Masks length characters from a 1-based index, e.g. ("13812345678", 4, 4) gives
	 * "138****5678"; a range outside the string throws ArrayIndexOutOfBoundsException.
	 */
	public static String replaceString(String str, int index, int length) {
		char[] charArray = str.toCharArray();
		for (int i = 0; i < length; i++) {
			charArray[index + i - 1] = '*';
		}
		return String.valueOf(charArray);
	}

	/**
	 * A rounded coin flip picks the kind; rounding random*9 gives a digit 0..9, and rounding
	 * random*25+97 gives 'a'..'z'.
	 */
	public static String getRandomChar() {
		int zeroOrOne = (int) Math.round(Math.random() * 1);
		if (zeroOrOne != 0) {
			return String.valueOf(Math.round(Math.random() * 9));
		}
		return String.valueOf((char) Math.round(Math.random() * 25 + 97));
	}

	/**
	 * Adds 10^(length-1) to a random offset below 9*10^(length-1), so length 3 yields 100..999; at
	 * length 19 the sum can pass Long.MAX_VALUE and wrap negative, which Math.abs flips.
	 */
	public static String getRandomNum(int length) {
		if (length < 1 || length > 19) {
			throw new IllegalArgumentException("Length: 0 ~ 19");
		}
		double pow = Math.pow(10, length - 1);
		long l = (long) (Math.random() * 9 * pow) + (long) pow;
		if (l < 0) {
			l = Math.abs(l);
		}
		return String.valueOf(l);
	}

	public static void copyTextToClipboard(Context context, String text) {
		copyTextToClipboard(context, null, text);
	}

	/**
	 * Null text is stored as an empty clip; the one-argument-shorter overload passes a null label.
	 */
	public static void copyTextToClipboard(Context context, String label, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(label, text == null ? "" : text);
		clipboard.setPrimaryClip(clip);
	}

	public static String null2Length0(String s) {
		return s == null ? "" : s;
	}
}
