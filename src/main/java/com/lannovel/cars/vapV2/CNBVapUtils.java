/*
 * Static text helpers for the vehicle page. They cover HTML parsing that picks the Html.fromHtml
 * call suited to the API level, rupee price formatting, turning underscored keys into title case,
 * and two compact amount formatters that choose a K, L or Cr style suffix from the digit count.
 * The methods keep no state and do not call each other.
 */
package com.lannovel.cars.vapV2;

import helpers.ViewInflater;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;

import formatting.AddressTextSetter;

import java.text.DecimalFormat;

public class CNBVapUtils {
    static public Spanned fromHtmlCompat(String text) {
        // From API 24 (N) onward Html.fromHtml takes the legacy mode flag. Older versions use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // Legacy method for older API levels
            return Html.fromHtml(text);
        }
    }

    public static String formatRupees(double price) {
        final String rupee = "\u20B9";
        // DecimalFormat applies only the last group size in the pattern, so digits are grouped in
        // threes. With no fraction part, the double is rounded half-even to a whole number:
        // 1234567.5 formats as 1,234,568.
        DecimalFormat nf = new DecimalFormat("##,##,###");
        String formattedPrice = nf.format(price);
        return AddressTextSetter.withCurrencySymbol(rupee, formattedPrice);
    }

    public static String formatRupeesFromLong(long price) {
        String rupee = "\u20B9";
        // Same pattern on a long, so nothing is rounded: 1500000 formats as 1,500,000.
        DecimalFormat nf = new DecimalFormat("##,##,###");
        String formattedPrice = nf.format(price);
        return AddressTextSetter.withCurrencySymbol(rupee, formattedPrice);
    }

    public static String toTitleCase(String x) {
        // Null, empty strings and strings without an underscore come back unchanged, with no
        // capitalization.
        if (!TextUtils.isEmpty(x) && x.contains("_")) {
            x = x.replaceAll("_", " ");
            StringBuilder s = new StringBuilder(x);
            int i = 0;
            // Uppercases the first character and each character after a space, leaving the rest as
            // they are. A trailing space ends the loop because i then equals the length.
            do {
                // Uppercase the first letter in strings.
                s.replace(i, i + 1, s.substring(i, i + 1).toUpperCase());

                // Check if there are more words in the string.
                i = s.indexOf(" ", i) + 1;

                // If you find a space and there is at least one more character
                // following it, repeat the loop to uppercase the next letter.
            } while (i > 0 && i < s.length());

            // Lowers every "And" produced above, including one inside a word, so "front_and_rear"
            // becomes "Front and Rear".
            x = s.toString().replaceAll("And", "and");

            return x;
        }
        return x;
    }


    /**
     * Picks the suffix from the number of characters: 4–5 use K, 6–7 use L and 8–9 use Cr. The
     * leading one or two digits form the whole part, and when the next digit is not 0 it is added
     * after "." through appendSubstring and buildString. For 1500 the second digit is 5, so the
     * ranges "1" and "5" are used with " K"; for 1000 only "1" is. Other lengths, including
     * 10-digit values, return the plain digits.
     */
    public static String formatCompactAmount(Integer amount) {
        // A null amount throws NullPointerException when unboxed. A minus sign stays in the string
        // and counts toward the length, so -1500 has 5 characters and takes the K branch with
        // ranges "-1" and "5".
        String value = String.valueOf(Integer.toString(amount));
        String result = value;
        switch (value.length()) {
            case 9:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), " Cr");
                // For 9 digits the whole part is two digits: 125000000 has third digit 5, so
                // ranges "12" and "5" are used, while 120000000 keeps "12" only.
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder one = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, one, ".");
                    result = ViewInflater.buildString(value, 2, 3, one, " Cr");
                    break;
                }
                break;
            case 8:
                // The 8-digit case has no default assignment before the check, so both branches
                // set result; 12500000 uses "1" and "2" with " Cr".
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder two = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, two, ".");
                    result = ViewInflater.buildString(value, 1, 2, two, " Cr");
                    break;
                } else {
                    result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), " Cr");
                    break;
                }
            case 7:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), " L");
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder three = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, three, ".");
                    result = ViewInflater.buildString(value, 2, 3, three, " L");
                    break;
                }
                break;
            case 6:
                result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), " L");
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder four = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, four, ".");
                    result = ViewInflater.buildString(value, 1, 2, four, " L");
                    break;
                }
                break;
            case 5:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), " K");
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder five = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, five, ".");
                    result = ViewInflater.buildString(value, 2, 3, five, " K");
                    break;
                }
                break;
            case 4:
                result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), " K");
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder six = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, six, ".");
                    result = ViewInflater.buildString(value, 1, 2, six, " K");
                    break;
                }
                break;
        }
        return result;
    }

    /**
     * Uses the same digit ranges as formatCompactAmount, but with C, L and K as suffixes. With no
     * decimal digit the suffix has no leading space, as in "C", while the decimal form uses " C",
     * " L" or " K". For 1000 the range "1" gets "K"; for 1500 the ranges "1" and "5" get " K".
     */
    public static String formatCompactAmountShort(Integer amount) {
        String value = String.valueOf(Integer.toString(amount));
        String result = value;
        switch (value.length()) {
            case 9:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), "C");
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder one = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, one, ".");
                    result = ViewInflater.buildString(value, 2, 3, one, " C");
                    break;
                }
                break;
            case 7:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), "L");
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder three = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, three, ".");
                    result = ViewInflater.buildString(value, 2, 3, three, " L");
                    break;
                }
                break;
            case 8:
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder two = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, two, ".");
                    result = ViewInflater.buildString(value, 1, 2, two, " C");
                    break;
                } else {
                    result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), "C");
                    break;
                }
            case 6:
                result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), "L");
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder four = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, four, ".");
                    result = ViewInflater.buildString(value, 1, 2, four, " L");
                    break;
                }
                break;
            case 5:
                result = ViewInflater.buildString(value, 0, 2, new StringBuilder(), "K");
                if (!value.substring(2, 3).equals("0")) {
                    StringBuilder five = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 2, five, ".");
                    result = ViewInflater.buildString(value, 2, 3, five, " K");
                    break;
                }
                break;
            case 4:
                result = ViewInflater.buildString(value, 0, 1, new StringBuilder(), "K");
                if (!value.substring(1, 2).equals("0")) {
                    StringBuilder six = new StringBuilder();
                    CommonHelpers.appendSubstring(value, 0, 1, six, ".");
                    result = ViewInflater.buildString(value, 1, 2, six, " K");
                    break;
                }
                break;
        }
        return result;
    }
}
