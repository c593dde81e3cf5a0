/*
 * Creates and upgrades the SQLite store for analytics events, which spans three tables: events, a
 * map that ties each event to a provider, and a dispatch state row per mapping. getInstance hands
 * out one shared helper, and onCreate builds the tables, then the triggers that keep them linked,
 * then the indexes. The triggers chain: inserting a mapping adds its dispatch state row, deleting
 * a dispatch state row deletes its mapping, and deleting the last mapping of an event deletes the
 * event. The nested name interfaces supply the table, column, reference and join strings used in
 * the SQL here and by DatabaseUtils.
 */
package com.lannovel.android.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

class AnalyticsSQLiteHelper extends SQLiteOpenHelper {

    private static final String TAG = AnalyticsSQLiteHelper.class.getSimpleName();
    private static final String DB_NAME = "LannovelAnalytics.db";
    /**
     * Raising this number makes the framework call onUpgrade, which discards every stored row.
     */
    private static final int DB_VERSION = 2;

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * helper.
     */
    private static volatile AnalyticsSQLiteHelper analyticsSQLiteHelper;

    private AnalyticsSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking: the unlocked test skips synchronization once the helper exists, and
     * the second test inside the lock stops two racing first callers from building two helpers.
     * The Context given by the first successful call is the one the helper keeps; contexts passed
     * later are ignored.
     */
    public static AnalyticsSQLiteHelper getInstance(Context context) {
        if (analyticsSQLiteHelper == null) {
            synchronized (AnalyticsSQLiteHelper.class) {
                if (analyticsSQLiteHelper == null) {
                    analyticsSQLiteHelper = new AnalyticsSQLiteHelper(context);
                }
            }
        }
        return analyticsSQLiteHelper;
    }

    /**
     * Each statement goes through SQLiteInstrumentation.execSQL when db is an SQLiteDatabase. The
     * tables must come first because the triggers below are attached to them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(
                    "CREATE TABLE " + Tables.EVENTS + " ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "event_id TEXT NOT NULL,"
                            + "event TEXT NOT NULL,"
                            + "session_id SESSION_ID NOT NULL,"
                            + "session_data TEXT,"
                            + "annotations TEXT "

                            + ");");
        } else {
            SQLiteInstrumentation.execSQL(db,
                    "CREATE TABLE " + Tables.EVENTS + " ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "event_id TEXT NOT NULL,"
                            + "event TEXT NOT NULL,"
                            + "session_id SESSION_ID NOT NULL,"
                            + "session_data TEXT,"
                            + "annotations TEXT "

                            + ");");
        }
        // Each row of this table pairs an events._id, stored in event_id as an INTEGER, with a
        // provider_id string, so one event can have a row per provider.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(
                    "CREATE TABLE " + Tables.PROVIDER_EVENTS_MAP + " ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "event_id INTEGER NOT NULL "
                            + References.EVENT_ID + ","
                            + "provider_id TEXT NOT NULL "

                            + ");");
        } else {
            SQLiteInstrumentation.execSQL(db,
                    "CREATE TABLE " + Tables.PROVIDER_EVENTS_MAP + " ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "event_id INTEGER NOT NULL "
                            + References.EVENT_ID + ","
                            + "provider_id TEXT NOT NULL "

                            + ");");
        }
        // Holds one row per mapping, keyed by the mapping's _id, with retry_count starting at 0.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(
                    "CREATE TABLE " + Tables.DISPATCH_STATE + " ("
                            + "event_provider_id INTEGER NOT NULL "
                            + References.EVENT_PROVIDER_ID + ","
                            + "dispatch_state TEXT NOT NULL DEFAULT NEW, "
                            + "retry_count INTEGER NOT NULL DEFAULT 0 "

                            + ");");
        } else {
            SQLiteInstrumentation.execSQL(db,
                    "CREATE TABLE " + Tables.DISPATCH_STATE + " ("
                            + "event_provider_id INTEGER NOT NULL "
                            + References.EVENT_PROVIDER_ID + ","
                            + "dispatch_state TEXT NOT NULL DEFAULT NEW, "
                            + "retry_count INTEGER NOT NULL DEFAULT 0 "

                            + ");");
        }
        // Removes an event once no provider mapping refers to it any more
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(
                    "CREATE TRIGGER " + Triggers.EVENT_PROVIDER_MAP_DELETE
                            + " AFTER DELETE ON " + Tables.PROVIDER_EVENTS_MAP
                            + " FOR EACH ROW WHEN (("
                            + "SELECT count(*) FROM " + Tables.PROVIDER_EVENTS_MAP + " WHERE "
                            + Tables.PROVIDER_EVENTS_MAP + ".event_id"
                            + "= OLD.event_id) = 0)"
                            + " BEGIN"
                            + " DELETE FROM " + Tables.EVENTS
                            + " WHERE " + QualifiedNames.EVENT_ID
                            + "=old.event_id"
                            + ";"
                            + " END;");
        } else {
            // The WHEN clause counts the mappings still pointing at the deleted row's event, so
            // the event survives until its last provider mapping is gone. It matches against
            // events._id (QualifiedNames.EVENT_ID), not against the text event_id column.
            SQLiteInstrumentation.execSQL(db,
                    "CREATE TRIGGER " + Triggers.EVENT_PROVIDER_MAP_DELETE
                            + " AFTER DELETE ON " + Tables.PROVIDER_EVENTS_MAP
                            + " FOR EACH ROW WHEN (("
                            + "SELECT count(*) FROM " + Tables.PROVIDER_EVENTS_MAP + " WHERE "
                            + Tables.PROVIDER_EVENTS_MAP + ".event_id"
                            + "= OLD.event_id) = 0)"
                            + " BEGIN"
                            + " DELETE FROM " + Tables.EVENTS
                            + " WHERE " + QualifiedNames.EVENT_ID
                            + "=old.event_id"
                            + ";"
                            + " END;");
        }
        // With the trigger below, deleting a dispatch state row removes its mapping, and that can
        // fire the event cleanup above. Clearing the dispatch rows of every provider of an event
        // therefore removes the event too.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TRIGGER " + Triggers.DISPATCH_STATE_DELETE
                    + " AFTER DELETE ON " + Tables.DISPATCH_STATE
                    + " BEGIN"
                    + " DELETE FROM " + Tables.PROVIDER_EVENTS_MAP
                    + " WHERE " + QualifiedNames.EVENT_PROVIDER_MAP_ID + "=old.event_provider_id;"
                    + " END;");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TRIGGER " + Triggers.DISPATCH_STATE_DELETE
                    + " AFTER DELETE ON " + Tables.DISPATCH_STATE
                    + " BEGIN"
                    + " DELETE FROM " + Tables.PROVIDER_EVENTS_MAP
                    + " WHERE " + QualifiedNames.EVENT_PROVIDER_MAP_ID + "=old.event_provider_id;"
                    + " END;");
        }
        // Every new provider mapping gets a dispatch state row with default values
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TRIGGER " + Triggers.EVENT_PROVIDER_MAP_INSERT
                    + " AFTER INSERT ON " + Tables.PROVIDER_EVENTS_MAP
                    + " BEGIN"
                    + " INSERT  INTO " + Tables.DISPATCH_STATE
                    + "(event_provider_id)"
                    + " VALUES (new._id);"
                    + " END;");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TRIGGER " + Triggers.EVENT_PROVIDER_MAP_INSERT
                    + " AFTER INSERT ON " + Tables.PROVIDER_EVENTS_MAP
                    + " BEGIN"
                    + " INSERT  INTO " + Tables.DISPATCH_STATE
                    + "(event_provider_id)"
                    + " VALUES (new._id);"
                    + " END;");
        }

        createIndexes(db);
    }

    /**
     * Adds indexes on the mapping table's provider_id and event_id, the columns used for lookups
     * by provider and for the join and trigger count by event, and on dispatch_state for filtering
     * by state.
     */
    private void createIndexes(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE INDEX " + Indices.IDX_PROVIDER_EVENT_MAP_PROVIDER_ID
                    + " ON " + Tables.PROVIDER_EVENTS_MAP + "(provider_id)" + ";");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE INDEX " + Indices.IDX_PROVIDER_EVENT_MAP_PROVIDER_ID
                    + " ON " + Tables.PROVIDER_EVENTS_MAP + "(provider_id)" + ";");
        }

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE INDEX " + Indices.IDX_PROVIDER_EVENT_MAP_EVENT_ID
                    + " ON " + Tables.PROVIDER_EVENTS_MAP + "(event_id)" + ";");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE INDEX " + Indices.IDX_PROVIDER_EVENT_MAP_EVENT_ID
                    + " ON " + Tables.PROVIDER_EVENTS_MAP + "(event_id)" + ";");
        }

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE INDEX " + Indices.IDX_DISPATCH_STATE_DISPATCH_STATE
                    + " ON " + Tables.DISPATCH_STATE + "(dispatch_state)" + ";");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE INDEX " + Indices.IDX_DISPATCH_STATE_DISPATCH_STATE
                    + " ON " + Tables.DISPATCH_STATE + "(dispatch_state)" + ";");
        }
    }

    /**
     * Neither version argument is read, so every version change takes the same path: drop all
     * three tables, which in SQLite also drops their triggers and indexes, then rebuild from
     * scratch with onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + Tables.EVENTS);
        } else {
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + Tables.EVENTS);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + Tables.PROVIDER_EVENTS_MAP);
        } else {
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + Tables.PROVIDER_EVENTS_MAP);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + Tables.DISPATCH_STATE);
        } else {
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + Tables.DISPATCH_STATE);
        }
        onCreate(db);
    }

    interface Tables {
        String EVENTS = "events";
        String PROVIDER_EVENTS_MAP = "providers_events_map";
        String DISPATCH_STATE = "dispatch_state";
    }

    interface Triggers {
        String EVENT_PROVIDER_MAP_DELETE = "event_provider_map_delete";
        String DISPATCH_STATE_DELETE = "dispatch_state_delete";
        String EVENT_PROVIDER_MAP_INSERT = "event_provider_map_insert";
    }

    interface Indices {
        String IDX_PROVIDER_EVENT_MAP_PROVIDER_ID = "idx_provider_event_map_provider_id";
        String IDX_PROVIDER_EVENT_MAP_EVENT_ID = "idx_provider_event_map_event_id";
        String IDX_DISPATCH_STATE_DISPATCH_STATE = "idx_dispatch_state_dispatch_state";
    }

    /**
     * EVENT_EVENT_ID names the text event_id column, while EVENT_ID names the integer primary key
     * that the mapping table's event_id refers to.
     */
    interface QualifiedNames {
        String EVENT_EVENT_ID = Tables.EVENTS + ".event_id";
        String EVENT_ID = Tables.EVENTS + "._id";
        String EVENT_PROVIDER_MAP_ID = Tables.PROVIDER_EVENTS_MAP + "._id";
    }

    interface References {
        String EVENT_ID = "REFERENCES " + Tables.EVENTS + "(_id)";
        String EVENT_PROVIDER_ID = "REFERENCES " + Tables.PROVIDER_EVENTS_MAP + "(_id)";
    }

    /**
     * Outer joins keep every row of the left-hand table. A mapping whose event is gone still
     * appears, with null event columns, and an event without mappings appears once, with null
     * mapping and dispatch columns.
     */
    interface TableJoins {

        String PROVIDER_EVENTS_MAP_JOIN_EVENTS = Tables.PROVIDER_EVENTS_MAP
                + " LEFT OUTER JOIN " + Tables.EVENTS
                + " ON " + Tables.PROVIDER_EVENTS_MAP + ".event_id"
                + "=" + Tables.EVENTS + "._id";

        String EVENTS_JOIN_PROVIDER_EVENTS_JOIN_DISPATCH_STATE = Tables.EVENTS +
                " LEFT OUTER JOIN " + Tables.PROVIDER_EVENTS_MAP +
                " ON " + Tables.EVENTS + "._id"
                + " =" + Tables.PROVIDER_EVENTS_MAP + ".event_id"
                + " LEFT OUTER JOIN " + Tables.DISPATCH_STATE +
                " ON " + Tables.PROVIDER_EVENTS_MAP + "._id" +
                " = " + Tables.DISPATCH_STATE + ".event_provider_id";
    }
}
