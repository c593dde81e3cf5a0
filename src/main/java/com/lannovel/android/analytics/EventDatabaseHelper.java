package com.lannovel.android.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Database helper class containing helping methods for dealing with the events tables.
 *
 */
class EventDatabaseHelper {

    /**
     * Each event is stored once in "events" and once per provider in "providers_events_map". Reads
     * always go through the map table, so an event with no map row is never returned by the read
     * methods here.
     */
    private static final String TAG = "EventDatabaseHelper";

    /**
     * This is volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a half-built helper.
     */
    private static volatile EventDatabaseHelper sInstance;

    /**
     * To be used for indicate no limit in number by APIs like {@link #getEvents(String, int)}.
     */
    public static final int NO_LIMIT = -1;

    private Gson mGson;

    private Context mContext;

    private AnnotationTypeAdapter mAnnotationTypeAdapter;

    private EventDatabaseHelper(Context context) {
        mGson = new Gson();
        mAnnotationTypeAdapter = new AnnotationTypeAdapter();
        mContext = context;
    }

    /**
     * Only the context passed on the very first call is kept; the contexts from later calls are
     * ignored.
     */
    public static EventDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EventDatabaseHelper.class) {
                if (sInstance == null) {
                    sInstance = new EventDatabaseHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns if the event insert was successful or not.
     * @param event The event to be inserted.
     * @param providerIds Provider Ids of the analytics providers the event will be forwarded to.
     *                    If no one provider is mentioned explicitly, the event won't be forwarded to any provider.
     * @return true if successful, false otherwise.
     */
    public synchronized boolean insertEvent(AnalyticsEvent event, String... providerIds) {
        AnalyticsSQLiteHelper instance = AnalyticsSQLiteHelper.getInstance(mContext);
        // Cannot return insert call directly as we need to wrap it up with a transaction.
        boolean isInserted = false;

        SQLiteDatabase db = instance.getWritableDatabase();
        // The event row and its provider map rows share one transaction. endTransaction without
        // setTransactionSuccessful rolls everything back, so an event is never left with only part
        // of its map rows.
        db.beginTransaction();
        try {
            // First insert the event.
            ContentValues eventsContentValues = getEventsContentValues(event);

            SQLiteDatabase db2 = db;
            // The returned row id is what the map rows store as event_id. EventQuery joins on
            // events._id, so this id is the join key, not the event's own getEventId().
            long eventId = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db2, "events", null, eventsContentValues) : db.insert("events", null, eventsContentValues);

            // Now insert the providers event mapping.
            ContentValues[] providersEventsContentValues = getProviderEventMapContentValues(providerIds,
                    eventId);

            // If no providerIds are given, the array is empty and only the events row is written.
            // getEvents will never return that event.
            for (ContentValues values : providersEventsContentValues) {
                SQLiteDatabase db3 = db;
                long providersEventsRowId = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db3, "providers_events_map", null, values) : db.insert("providers_events_map", null, values);
            }

            // Set transaction as successful.
            db.setTransactionSuccessful();

            // This is reached only after every insert finished without throwing; any exception
            // leaves the result false and the transaction rolled back.
            isInserted = true;
        } catch (Exception ex) {
        } finally {
            db.endTransaction();
        }

        return isInserted;
    }

    /**
     * Inserts the given events.
     * @param events The collection of events to be inserted.
     * @param providerIds Provider Ids of the analytics providers the event will be forwarded to.
     *                    If no one provider is mentioned explicitly, the event won't be forwarded to any provider.
     * @return Always 0.
     */
    public synchronized int insertEvents(Collection<? extends AnalyticsEvent> events, String... providerIds) {
        // A null or empty collection returns before the database is opened.
        if (events == null || events.isEmpty()) {
            return 0;
        }

        AnalyticsSQLiteHelper instance = AnalyticsSQLiteHelper.getInstance(mContext);
        // Cannot return insert call directly as we need to wrap it up with a transaction.

        SQLiteDatabase db = instance.getWritableDatabase();
        // The whole batch is one transaction: an exception on any event rolls back every event
        // inserted before it.
        db.beginTransaction();
        try {
            for (AnalyticsEvent event : events) {
                // First insert the event.
                ContentValues eventsContentValues = getEventsContentValues(event);

                SQLiteDatabase db2 = db;
                long eventId = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db2, "events", null, eventsContentValues) : db.insert("events", null, eventsContentValues);

                // Now insert the providers event mapping.
                ContentValues[] providersEventsContentValues = getProviderEventMapContentValues(providerIds,
                        eventId);

                for (ContentValues values : providersEventsContentValues) {
                    SQLiteDatabase db3 = db;
                    long providersEventsRowId = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db3, "providers_events_map", null, values) : db.insert("providers_events_map", null, values);
                }
            }

            // Set transaction as successful.
            db.setTransactionSuccessful();

        } catch (Exception ex) {
            return 0;
        } finally {
            db.endTransaction();
        }

        return 0;
    }

    /**
     * A limit above 0 becomes the SQL LIMIT; NO_LIMIT, 0 or any negative value fetches every row.
     * There is one row per (event, provider) pair, filtered to this provider.
     */
    public Collection<AnalyticsEvent> getEvents(String providerId, int limit) {
        List<AnalyticsEvent> events;

        AnalyticsSQLiteHelper instance = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = instance.getReadableDatabase();
        Cursor cursor;
        if (limit > 0) {
            SQLiteDatabase db2 = db;
            cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.query(db2,EventQuery.TABLE, EventQuery.PROJECTION, EventQuery.SELECTION_PROVIDER_ID,
                    new String[]{providerId}, null, null, null,
                    String.valueOf(limit)) : db.query(EventQuery.TABLE, EventQuery.PROJECTION, EventQuery.SELECTION_PROVIDER_ID,
                    new String[]{providerId}, null, null, null,
                    String.valueOf(limit));
        } else {
            SQLiteDatabase db3 = db;
            cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.query(db3,EventQuery.TABLE, EventQuery.PROJECTION, EventQuery.SELECTION_PROVIDER_ID, new String[]{providerId}, null, null, null) : db.query(EventQuery.TABLE, EventQuery.PROJECTION, EventQuery.SELECTION_PROVIDER_ID, new String[]{providerId}, null, null, null);
        }

        if (cursor == null) {
            events = Collections.emptyList();
        } else {
            // Converting cursor to analytics event collection.
            events = new ArrayList<AnalyticsEvent>();

            // Position -1 is before the first row, so the first moveToNext lands on row 0.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                events.add(getAnalyticsEvent(cursor));
            }

            cursor.close();
        }

        return events;
    }

    /**
     * This counts rows of the map-to-events join with no filter, so it counts map rows. One event
     * mapped to 3 providers counts as 3; an event with no map row counts as 0.
     */
    public int getEventsCount() {
        AnalyticsSQLiteHelper instance = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = instance.getReadableDatabase();

        int count = 0;
        Cursor cursor;
        SQLiteDatabase db2 = db;
        cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.query(db2,EventQuery.TABLE, EventQuery.PROJECTION, null, null, null, null, null) : db.query(EventQuery.TABLE, EventQuery.PROJECTION, null, null, null, null, null);

        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * Delete all the events (details of them <b>not</b> the details of providers they've been sent out to) from the database.
     * @return The number of rows for which events were deleted.
     */
    public synchronized int clearEvents() {
        // Only rows of providers_events_map are deleted here; rows in "events" stay. The return
        // value is the number of map rows removed.
        int numRows = 0;

        AnalyticsSQLiteHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            SQLiteDatabase db2 = db;
            numRows = db instanceof SQLiteDatabase ? SQLiteInstrumentation.delete(db2,"providers_events_map", null, null) : db.delete("providers_events_map", null, null);

            db.setTransactionSuccessful();
        } catch (Exception ex) {} finally {
            db.endTransaction();
        }

        return numRows;
    }

    /**
     * Delete all the details of the events sent only for a particular provider.
     * @param providerId The provider Id for which the events sent details needs to be deleted.
     * @return The number of rows for which events were deleted.
     */
    public synchronized int clearEvents(String providerId) {
        // Only this provider's map rows go; event rows stay even when no provider maps to them any
        // more.
        int numRows = 0;

        AnalyticsSQLiteHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            SQLiteDatabase db2 = db;
            numRows = db instanceof SQLiteDatabase ? SQLiteInstrumentation.delete(db2,"providers_events_map", "provider_id=?",
                    new String[]{providerId}) : db.delete("providers_events_map", "provider_id=?",
                    new String[]{providerId});

            // TODO: Need to take care of deleting orphaned events as well.

            db.setTransactionSuccessful();
        } catch (Exception ex) {} finally {
            db.endTransaction();
        }

        return numRows;
    }

    /**
     * Only delete the records of the events for a particular provider which are present in the given collection.
     * @param events Collection of events whose provider events details are to be deleted.
     * @param providerId The provider Id for which provider event records to be deleted.
     * @return The number of rows for which events were deleted.
     */
    public synchronized int clearEvents(Collection<? extends AnalyticsEvent> events, String providerId) {
        // A null or empty collection returns 0 without opening the database.
        int numRows = 0;

        if (events != null && !events.isEmpty()) {
            String[] eventIds = DatabaseUtils.getEventIds(events);

            AnalyticsSQLiteHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                // The selection is built for exactly eventIds.length event ids.
                String selection = DatabaseUtils.getProviderIDEventsSelection(eventIds.length);

                // The args are providerId followed by the event ids, in that order, to line up
                // with the placeholders in the selection.
                String[] selectionArgs = DatabaseUtils.newArray(new String[]{providerId}, eventIds);

                SQLiteDatabase db2 = db;
                numRows = db instanceof SQLiteDatabase ? SQLiteInstrumentation.delete(db2,"providers_events_map", selection, selectionArgs) : db.delete("providers_events_map", selection, selectionArgs);

                db.setTransactionSuccessful();
            } catch (Exception ex) {} finally {
                db.endTransaction();
            }
        }
        return numRows;
    }

    /**
     * Columns are read by the EventQuery INDEX_* positions, so they depend on the order of
     * PROJECTION. An empty or null session_data or annotations column yields null.
     */
    private AnalyticsEvent getAnalyticsEvent(Cursor cursor) {
        Event event = mGson.fromJson(cursor.getString(EventQuery.INDEX_EVENTS), Event.class);
        String sessionId = cursor.getString(EventQuery.INDEX_SESSION_ID);
        String sessionDataStr = cursor.getString(EventQuery.INDEX_SESSION_DATA);

        Map<String, String> sessionData = null;
        if (!TextUtils.isEmpty(sessionDataStr)) {
            // The anonymous TypeToken subclass keeps the Map<String, String> type arguments at
            // runtime, which erasure would otherwise drop.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            sessionData = mGson.fromJson(sessionDataStr, type);
        }

        String annotationListStr = cursor.getString(EventQuery.INDEX_ANNOTATIONS);
        Annotation[] annotations = null;
        if (!TextUtils.isEmpty(annotationListStr)) {
            Map<Class<? extends Annotation>, String> serializedAnnotationMap = mAnnotationTypeAdapter
                    .fromJsonString(annotationListStr);
            annotations = Utils.getDeserializedAnnotations(serializedAnnotationMap);
        }

        return new AnalyticsEvent.Builder(event, sessionId).setSessionData(sessionData).setAnnotations(annotations)
                .build();
    }

    /**
     * Gson writes a null map as the text "null". On reading, that text is not empty, and fromJson
     * turns it back into null.
     */
    private ContentValues getEventsContentValues(AnalyticsEvent event) {
        ContentValues values = new ContentValues();
        values.put("event", mGson.toJson(event.getEvent()));
        values.put("event_id", event.getEvent().getEventId());
        values.put("session_id", event.getSessionId());
        values.put("session_data", mGson.toJson(event.getSessionData()));
        values.put("annotations",
                mAnnotationTypeAdapter.toJsonString(Utils.getSerializedAnnotationMap(event.getAnnotations())));
        return values;
    }

    /**
     * A null providerIds gives a zero-length array. Otherwise there is one ContentValues per id,
     * in the same order.
     */
    private ContentValues[] getProviderEventMapContentValues(String[] providerIds, long eventId) {
        int size = providerIds == null ? 0 : providerIds.length;
        ContentValues[] valuesArray = new ContentValues[size];
        for (int i = 0; i < valuesArray.length; i++) {
            valuesArray[i] = new ContentValues();
            valuesArray[i].put("event_id", eventId);
            valuesArray[i].put("provider_id", providerIds[i]);
        }

        return valuesArray;
    }

    /**
     * Each INDEX_* constant is a position in PROJECTION; changing one without the other makes
     * getAnalyticsEvent read the wrong column.
     */
    interface EventQuery {

        int INDEX_EVENT_ID = 0;

        int INDEX_EVENTS = 1;

        int INDEX_SESSION_ID = 2;

        int INDEX_SESSION_DATA = 3;

        int INDEX_ANNOTATIONS = 4;

        int INDEX_PROVIDER_ID = 5;

        /**
         * The join starts from the map table, so every map row appears. If its events row is gone,
         * the event columns come back null.
         */
        String TABLE = "providers_events_map LEFT OUTER JOIN events ON providers_events_map.event_id=events._id";

        String SELECTION_PROVIDER_ID = "provider_id=?";

        /**
         * _id is qualified with the table name because the query spans two tables.
         */
        String[] PROJECTION = {"events._id", "event", "session_id", "session_data", "annotations", "provider_id"};
    }
}
