/*
 * Builds the pieces of SQL selections and their argument arrays for queries against the analytics
 * tables: event ID arrays, IN clauses with one placeholder per value, and the joining of argument
 * arrays.
 */
package com.lannovel.android.analytics;

import java.util.Collection;

class DatabaseUtils {

    private DatabaseUtils() {
    }

    /**
     * Returns an empty array for a null collection. Otherwise the IDs come in the collection's
     * iteration order, one per element, so they line up with placeholders built for events.size().
     */
    static String[] getEventIds(Collection<? extends AnalyticsEvent> events) {
        String[] eventIds;
        if (events == null) {
            eventIds = new String[0];
        } else {
            eventIds = new String[events.size()];
            int i = 0;
            for (AnalyticsEvent cachedEvent : events) {
                eventIds[i] = cachedEvent.getEvent().getEventId();
                ++i;
            }
        }
        return eventIds;

    }


    /**
     * The selection takes length + 1 arguments: first the provider id, then length event IDs,
     * matched against events.event_id.
     */
    static String getProviderIDEventsSelection(int length) {
        return "provider_id=? AND " + getINQuery(AnalyticsSQLiteHelper.QualifiedNames.EVENT_EVENT_ID, length);
    }

    /**
     * For column "c" and length 3 the loop yields "c IN (?,?,?,", the comma is removed and ")"
     * appended to give "c IN (?,?,?)". With length 0 the result is "c IN ()".
     */
    static String getINQuery(String column, int length) {
        StringBuilder inQuery = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < length; i++) {
            inQuery.append("?,");
        }
        // Drop the trailing comma after the last placeholder
        if (length > 0) {
            inQuery.deleteCharAt(inQuery.length() - 1);
        }
        inQuery.append(")");
        return inQuery.toString();
    }

    /**
     * Copies a's elements first, then b's, so callers can put the leading selection arguments in a
     * and the IN-list values in b.
     */
    static String[] newArray(String[] a, String[] b) {
        String[] arr = new String[a.length + b.length];
        System.arraycopy(a, 0, arr, 0, a.length);
        System.arraycopy(b, 0, arr, a.length, b.length);
        return arr;
    }
}
