package com.lannovel.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats the app shows and stores: displayDateFormat ("12 Mar 2024"), dateTimeFormat
 * ("2024-03-12 14:05:09", the stored form), and formatTimestamp for timestamps that arrive as text
 * (epoch seconds, epoch milliseconds or "yyyy-MM-dd[ HH:mm:ss]").
 */
public final class DateUtils {
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private DateUtils() {
    }

    /** The timestamp shown as displayDateFormat; text that is no date comes back unchanged ("" for none). */
    public static String formatTimestamp(Context context, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        String value = timestamp.trim();
        Date date = null;
        if (value.matches("\\d{1,13}")) {
            long number = Long.parseLong(value);
            date = new Date(value.length() <= 10 ? number * 1000L : number);
        } else {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
                try {
                    date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
                    break;
                } catch (ParseException e) {
                    // try the next form
                }
            }
        }
        if (date == null) {
            return value;
        }
        synchronized (displayDateFormat) {
            return displayDateFormat.format(date);
        }
    }
}
