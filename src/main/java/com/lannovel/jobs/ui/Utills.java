/*
 * Static helpers for text views: marking a substring with a clickable span, parsing HTML according
 * to the platform level, producing a relative "Last updated" label, capitalizing words, treating
 * null-like strings as empty and attaching a layout listener.
 */
package com.lannovel.jobs.ui;

import compat.HtmlApiHelper;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import helpers.AuthCallbackHandler;
import helpers.CardFormWatcher;

public class Utills {

    /**
     * Only the first occurrence of text gets the AuthCallbackHandler span. In "Read the Terms"
     * with text "Terms", the span covers indices 9 to 14. When text is absent, an unchanged copy
     * is returned.
     */
    public static SpannableStringBuilder highlightText(Spanned spanned, TextView textView, String text, boolean textFont) {
        String message = spanned.toString();
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(spanned);
        if (message.contains(text)) {
            AuthCallbackHandler clickableSpan = new AuthCallbackHandler(textView, textFont);
            mSpannableStringBuilder.setSpan(clickableSpan, message.indexOf(text), message.indexOf(text) + text.length(), 0);
        }
        return mSpannableStringBuilder;
    }

    public static Spanned fromHtml(String html) {
        Spanned result;
        // From API level N the call goes through HtmlApiHelper; older levels use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = HtmlApiHelper.fromHtml(html);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Measures the time from createdAt (epoch millis) to now, with each unit truncated. For
     * example, 59 min 59 s gives "59 mins ago", 90 min gives "1 hr ago" and 30 h gives
     * "yesterday". From 48 h on, the dd/MM/yyyy date is kept.
     */
    public static String formatLastUpdated(Long createdAt) {
        String finalDate;
        Date date = new Date(createdAt);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The fallback date is formatted in UTC, not in the device's zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        finalDate = dateFormat.format(date);
        Date d = new Date();
        long different = d.getTime() - date.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(different);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(different);
        long hours = TimeUnit.MILLISECONDS.toHours(different);
        if (hours > 0) {
            if (hours == 1) {
                finalDate = hours + " hr ago";
            } else if (hours < 24) {
                finalDate = hours + " hrs ago";
            } else if (hours >= 24 && hours < 48) {
                finalDate = "yesterday";
            }

        } else if (minutes == 1) {
            finalDate = minutes + " min ago";
        } else if (minutes > 1) {
            finalDate = minutes + " mins ago ";
        } else if (seconds == 1) {
            finalDate = seconds + " sec ago";
        } else if (seconds > 1) {
            finalDate = seconds + " secs ago";
        } else {
            finalDate = "Just now";
        }
        // Every branch, the date fallback included, gets the same prefix.
        finalDate = "Last updated: " + finalDate;
        return finalDate;
    }


    /**
     * Splits name on runs of spaces and upper-cases the first character of each word, leaving the
     * rest as is. Each word is followed by one space and empty words are skipped, e.g.
     * "ravi  kumar" becomes "Ravi Kumar ".
     */
    public static String capitalizeWords(String name) {
        String result = "";
        for (String word : name.split(" +")) {
            if (word.length() > 0) {
                result = result + word.substring(0, 1).toUpperCase() + word.substring(1) + " ";
            }
        }
        return result;
    }

    /**
     * "null" in any letter case counts as empty, but a string made only of spaces does not.
     */
    public static boolean isNullOrEmpty(String param) {
        boolean result = false;
        if (param == null) {
            result = true;
        } else if (param.length() == 0) {
            result = true;
        } else if (param.equalsIgnoreCase("null")) {
            result = true;
        }
        return result;
    }

    public static void applyWhenLaidOut(TextView textView, int maxNumLines, String text, boolean underLine) {
        // Keep the original text in the tag the first time
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        // Each call registers another CardFormWatcher, while the tag keeps the text from the first
        // call.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new CardFormWatcher(textView, maxNumLines, text, underLine));
    }

}
