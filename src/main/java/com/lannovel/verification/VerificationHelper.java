/*
 * Pulls the first standalone four-digit number out of a text, returning null for empty text or no
 * match.
 */
package com.lannovel.verification;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationHelper {
	@Retention(RetentionPolicy.SOURCE)
	public @interface ContactType {
	}

	public static String extractFourDigits(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return null;
		}

		// The word boundaries on both sides mean "Code 1234." yields "1234", while "12345" and
		// "a1234" yield no match.
		String mPattern = "(\\b\\d{4}\\b)";

		Pattern pattern = Pattern.compile(mPattern);
		Matcher matcher = pattern.matcher(msg);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}
}
