/*
 * Stores and queries per-provider dispatch bookkeeping for saved analytics events in the SQLite
 * database opened through AnalyticsSQLiteHelper. Reads join events to providers_events_map to
 * dispatch_state and rebuild AnalyticsEvent objects from the JSON columns using Gson and the
 * annotation adapter. Writes touch only the dispatch_state table. They pick rows by state, by
 * retry_count, or through a subquery that turns a provider id plus event ids into
 * providers_events_map ids. Each write is synchronized on this instance and runs in its own
 * transaction, and any exception inside is swallowed, so a failed write rolls back and reports 0
 * rows. Reads take no lock.
 */
package com.lannovel.android.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

final class DispatchDatabaseHelper {
    private Context mContext;
    /**
     * Shared by every row conversion in getAnalyticsEvent to parse the event and session-data JSON
     * columns.
     */
    private Gson mGson = new Gson();
    private AnnotationTypeAdapter mAnnotationTypeAdapter = new AnnotationTypeAdapter();

    public DispatchDatabaseHelper(Context context) {
        mContext = context;
    }

    /**
     * Column and join definitions shared by the read methods. Because every selection here
     * compares dispatch_state to a value, an event whose outer join found no map or dispatch_state
     * row has NULL there and never matches.
     */
    private interface DispatchQuery {
        String TABLE = "events LEFT OUTER JOIN providers_events_map ON events._id =providers_events_map.event_id LEFT OUTER JOIN dispatch_state ON providers_events_map._id = dispatch_state.event_provider_id";
        String[] PROJECTION = {
                "events._id",
                "providers_events_map._id",
                "event",
                "session_id",
                "session_data",
                "annotations",
                "provider_id",
                "dispatch_state",
                "retry_count",
        };
        String SELECTION_PROVIDER_ID_DISPATCH_STATE = "provider_id=? AND dispatch_state=?";
        String SELECTION_PROVIDER_ID = "provider_id=?";
        String SELECTION_DISPATCH_STATE = "dispatch_state=?";
        /**
         * These positions must stay in step with the order of PROJECTION, because
         * getAnalyticsEvent reads columns by index.
         */
        int INDEX_EVENT_ID = 0;
        int INDEX_EVENT_PROVIDER_MAP_ID = 1;
        int INDEX_EVENTS = 2;
        int INDEX_SESSION_ID = 3;
        int INDEX_SESSION_DATA = 4;
        int INDEX_ANNOTATIONS = 5;
        int INDEX_PROVIDER_ID = 6;
        int INDEX_DISPATCH_STATE = 7;
        int INDEX_RETRY_COUNT = 8;
    }

    /**
     * Returns events in the given state for every provider. Each joined row is one event-provider
     * pair, so an event pending for two providers comes back twice. A limit of 0 or less runs the
     * query without a LIMIT clause and returns every match.
     */
    public final Collection<AnalyticsEvent> getEvents(DispatchStateManager.DispatchState state, int limit) {
        Collection<AnalyticsEvent> result = null;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;

        if (limit > 0) {
            cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                    DispatchQuery.SELECTION_DISPATCH_STATE, new String[]{state.name()}, null, null,
                    null, String.valueOf(limit));
        } else {
            cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                    DispatchQuery.SELECTION_DISPATCH_STATE, new String[]{state.name()}, null, null,
                    null);
        }

        if (cursor == null) {
            // Callers get an empty list here rather than null.
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();
            // Places the cursor before the first row so that the loop's first moveToNext lands on
            // row 0.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                result.add(getAnalyticsEvent(cursor));
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Same as the state-only getEvents, narrowed to one provider id; count plays the role of
     * limit, so 0 or less means no cap.
     */
    public final Collection<AnalyticsEvent> getEvents(String providerId, DispatchStateManager.DispatchState state, int count) {
        Collection<AnalyticsEvent> result = null;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;

        if (count > 0) {
            cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                    DispatchQuery.SELECTION_PROVIDER_ID_DISPATCH_STATE,
                    new String[]{providerId, state.name()}, null, null, null,
                    String.valueOf(count));
        } else {
            cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                    DispatchQuery.SELECTION_PROVIDER_ID_DISPATCH_STATE,
                    new String[]{providerId, state.name()}, null, null, null);
        }

        if (cursor == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                result.add(getAnalyticsEvent(cursor));
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Counts joined event-provider rows by running the full query and taking the cursor size, not
     * by counting distinct events.
     */
    public final int getCount(DispatchStateManager.DispatchState state) {
        int nCount = 0;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                DispatchQuery.SELECTION_DISPATCH_STATE,
                new String[]{state.name()}, null, null, null);
        if (cursor != null) {
            nCount = cursor.getCount();
            cursor.close();
        }

        return nCount;
    }

    public final int getCount(String providerId, DispatchStateManager.DispatchState state) {
        int nCount = 0;
        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, DispatchQuery.PROJECTION,
                DispatchQuery.SELECTION_PROVIDER_ID_DISPATCH_STATE,
                new String[]{providerId, state.name()}, null, null, null);
        if (cursor != null) {
            nCount = cursor.getCount();
            cursor.close();
        }

        return nCount;
    }

    /**
     * Deletes only the dispatch_state rows in this state, across every provider. The event rows
     * and the map rows stay.
     */
    public final synchronized int clearEvents(DispatchStateManager.DispatchState state) {

        int rows = 0;
        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        try {

            rows = SQLiteInstrumentation.delete(db, "dispatch_state",
                    DispatchQuery.SELECTION_DISPATCH_STATE,
                    new String[]{state.name()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return rows;
    }

    /**
     * Deletes the dispatch_state rows in this state for one provider only.
     */
    public final synchronized int clearEvents(String providerId, DispatchStateManager.DispatchState state) {

        int rows = 0;
        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        try {

            rows = SQLiteInstrumentation.delete(db, "dispatch_state",
                    DispatchQuery.SELECTION_PROVIDER_ID_DISPATCH_STATE,
                    new String[]{providerId, state != null ? state.name() : null});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return rows;
    }

    /**
     * Deletes the dispatch_state rows that link the given events to one provider, whatever state
     * they are in.
     */
    public final synchronized int clearEvents(Collection<? extends AnalyticsEvent> events, String providerId) {

        int rows = 0;
        String[] eventIds = DatabaseUtils.getEventIds(events);
        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        try {

            // Map rows belonging to the given provider and events
            final String subQuery = "SELECT providers_events_map._id FROM providers_events_map"
                    + " LEFT OUTER JOIN events ON providers_events_map.event_id=events._id"
                    + " WHERE " + DatabaseUtils.getProviderIDEventsSelection(eventIds.length);

            final String selection = "event_provider_id IN (" + subQuery
                    + ')';
            // The provider id comes first and is followed by the event ids, matching the
            // placeholder order of the selection built for eventIds.length ids.
            final String[] selectionArgs = DatabaseUtils.newArray(new String[]{providerId},
                    eventIds);

            rows = SQLiteInstrumentation.delete(db, "dispatch_state", selection, selectionArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return rows;
    }

    /**
     * Deletes every dispatch_state row whose retry_count has reached the limit, for any provider
     * and state. With retryCount 3, rows at 3 or more are removed and a row at 2 stays.
     */
    public final synchronized int clearEvents(int retryCount) {

        int rows = 0;
        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        try {

            final String selection = "retry_count>=?";
            final String[] selectionArgs = new String[]{String.valueOf(retryCount)};

            rows = SQLiteInstrumentation.delete(db, "dispatch_state", selection, selectionArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return rows;

    }

    /**
     * Moves every row in currentState to newState across all providers and returns how many rows
     * changed. This is a bulk relabel, with no per-event filter.
     */
    public final synchronized int modifyState(DispatchStateManager.DispatchState currentState,
                                              DispatchStateManager.DispatchState newState) {
        int result = 0;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("dispatch_state",
                newState != null ? newState.name() : null);

        try {

            result = SQLiteInstrumentation.update(db, "dispatch_state", values,
                    DispatchQuery.SELECTION_DISPATCH_STATE, new
                            String[]{String.valueOf((currentState != null ? currentState.name() :
                            null))
                    });
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return result;
    }

    /**
     * Sets the state of one event for one provider. The event id comes from the wrapped Event. A
     * null newState throws inside the try, so nothing changes and 0 is returned.
     */
    public final synchronized int setState(AnalyticsEvent event, String providerId,
                                           DispatchStateManager.DispatchState newState) {
        int result = 0;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put("dispatch_state", newState.name());

            // The subquery maps the provider and event pair to providers_events_map ids, because
            // dispatch_state rows are keyed by event_provider_id rather than by event id.
            final String where = "event_provider_id IN (SELECT"
                    + " providers_events_map._id FROM providers_events_map"
                    + " LEFT OUTER JOIN events ON providers_events_map.event_id=events._id"
                    + " WHERE provider_id=? AND event_id= ?)";
            result = SQLiteInstrumentation.update(db, "dispatch_state", values, where,
                    new String[]{providerId, event.getEvent().getEventId()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return result;
    }

    /**
     * Batch form of setState: one UPDATE covers all the given events for one provider.
     */
    public final synchronized int setState(Collection<? extends AnalyticsEvent> events, String providerId,
                                           DispatchStateManager.DispatchState newState) {
        int result = 0;
        String[] eventIds = DatabaseUtils.getEventIds(events);

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put("dispatch_state", newState.name());

            final String where = "event_provider_id IN (SELECT"
                    + " providers_events_map._id FROM providers_events_map"
                    + " LEFT OUTER JOIN events ON providers_events_map.event_id=events._id"
                    + " WHERE " + DatabaseUtils.getProviderIDEventsSelection(eventIds.length) + ')';
            final String[] whereArgs = DatabaseUtils.newArray(new String[]{providerId}, eventIds);

            result = SQLiteInstrumentation.update(db, "dispatch_state", values, where, whereArgs);

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }

        return result;

    }

    /**
     * Returns the state recorded for one event and provider, or null when no row matches or the
     * stored state is NULL. When several rows match, only the first is read.
     */
    public final DispatchStateManager.DispatchState getState(AnalyticsEvent event,
                                                               String providerId) {
        DispatchStateManager.DispatchState result = null;

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getReadableDatabase();

        final String[] projections = {"dispatch_state"};
        final String where = "provider_id=? AND event_id=?";
        final String[] whereArgs = {providerId, event.getEvent().getEventId()};
        final Cursor cursor = SQLiteInstrumentation.query(db, DispatchQuery.TABLE, projections, where, whereArgs,
                null, null, null);

        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            String dispatchState = cursor.getString(0);
            // A stored value that is not a DispatchState constant name makes valueOf throw here.
            result = dispatchState != null
                    ? DispatchStateManager.DispatchState.valueOf(dispatchState) : null;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Adds 1 to retry_count for each dispatch_state row that links the given events to the
     * provider. Raw SQL is used because ContentValues cannot express retry_count+1.
     */
    public final synchronized void incrementDispatchAttemptCount(Collection<? extends
            AnalyticsEvent> event,
                                                                 String providerId) {
        String[] eventIds = DatabaseUtils.getEventIds(event);

        SQLiteOpenHelper helper = AnalyticsSQLiteHelper.getInstance(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        try {

            // The trailing ')' appended here closes the "IN (" opened in where below, so the two
            // strings must be changed together.
            String subQuery = "SELECT providers_events_map._id FROM providers_events_map"
                    + " LEFT OUTER JOIN events ON providers_events_map.event_id=events._id"
                    + " WHERE " + DatabaseUtils.getProviderIDEventsSelection(eventIds.length) + ')';
            String where = "event_provider_id IN (" +
                    subQuery;
            String sql = "UPDATE dispatch_state SET retry_count=retry_count+1 WHERE " + where;
            String[] args = DatabaseUtils.newArray(new String[]{providerId}, eventIds);

            SQLiteInstrumentation.execSQL(db, sql, args);

            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rebuilds one AnalyticsEvent from the current cursor row. The event column is required JSON.
     * When the session-data or annotations column is empty or null, that part is left null.
     */
    private AnalyticsEvent getAnalyticsEvent(Cursor cursor) {
        String eventString = cursor.getString(DispatchQuery.INDEX_EVENTS);
        Event event = mGson.fromJson(eventString, Event.class);
        String sessionId = cursor.getString(DispatchQuery.INDEX_SESSION_ID);
        Map<String, String> sessionData = null;
        String sessionDataString = cursor.getString(DispatchQuery.INDEX_SESSION_DATA);
        if (!TextUtils.isEmpty(sessionDataString)) {
            Type sessionDataType = new TypeToken<Map<String, String>>() {}.getType();
            sessionData = mGson.fromJson(sessionDataString, sessionDataType);
        }

        Annotation[] annotations = null;
        String annotationsJsonString = cursor.getString(DispatchQuery.INDEX_ANNOTATIONS);
        if (!TextUtils.isEmpty(annotationsJsonString)) {
            // Annotations are parsed by the adapter first and then turned back into Annotation
            // instances by Utils.
            annotations = Utils.getDeserializedAnnotations(mAnnotationTypeAdapter.fromJsonString
                    (annotationsJsonString));
        }

        return new AnalyticsEvent.Builder(event, sessionId)
                .setSessionData(sessionData)
                .setAnnotations(annotations).build();
    }
}
