/*
 * Creates and migrates the app's SQLite file lannovel.db at schema version 13 through Android's
 * SQLiteOpenHelper, and getInstance hands out one shared helper built on the application context.
 * onCreate and onUpgrade both drop a set of obsolete tables, delete two other database files and
 * call loadTables. loadTables runs every CREATE TABLE IF NOT EXISTS step plus some column
 * additions, so the same steps serve a fresh file and an old one. The recent_ads table and its
 * trigger come from createTables on creation, and from upgrade(db, 12) on upgrades from below 12.
 * Triggers cap feeds at 1001 rows and recent_ads at 20. Statements written as an if/else pair run
 * through SQLiteInstrumentation.execSQL, and the rest call db.execSQL directly.
 */
package com.lannovel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.Utils;

/**
 * SQLiteOpenHelper runs onCreate or onUpgrade inside a transaction the first time a database is
 * requested, so an exception that escapes either one rolls back every step and leaves the stored
 * version unchanged; the next open then retries the whole migration.
 */
public class DatabaseHandler extends SQLiteOpenHelper
{    // Database Version
    /**
     * Handed to SQLiteOpenHelper as the target version: a stored file with a lower version makes
     * the next open call onUpgrade with the stored value and this one. createTables and
     * createTriggers switch on this constant and only have labels for 12 and 13, so any new value
     * needs its own case label there too, or onCreate stops building recent_ads.
     */
    private static final int DATABASE_VERSION = 13;    // DB version that introduced recent ads

    /**
     * Upgrades from any stored version below 12 get recent_ads through upgrade(db, 12) and the
     * ad_style column through alterTablev12; from 12 on, neither step runs again.
     */
    private static final int DB_VER_RECENT_ADS = 12;    // Database Name
    /**
     * File name inside the app's database directory; it is public, so other code can refer to the
     * same file.
     */
    public final static String DATABASE_NAME = "lannovel.db";    // Context Object

    /** The columns of a listed ad that the recent ads screen also reads (RecentAdsActivity.RECENT_PROJECTION). */
    private static final String RECENT_AD_COLUMNS = "location TEXT, inspected TEXT, premium TEXT, sold_status TEXT DEFAULT '0', "
            + "isposter INTEGER DEFAULT 0, last_online TEXT, txtemail TEXT, subcat_id TEXT, cat_id TEXT, adStyle TEXT, "
            + "ad_type TEXT, min_price TEXT, city_id TEXT, cat_name TEXT, subcat_name TEXT, sync_and_scan_report_id TEXT, isAuctionAd TEXT";

    /**
     * Built on the first getInstance call and then reused for the life of the process.
     */
    private static DatabaseHandler sInstance;
    /**
     * Needed by deleteOtherDBs and by Utils.loadCategoriesOnVerUpgrade during onUpgrade;
     * getInstance passes the application context here.
     */
    private Context mContext;

    /**
     * The constructor is public, so code may build an extra helper beside the shared one, and such
     * a helper keeps whatever context it was given. Only getInstance swaps in the application
     * context.
     */
    public DatabaseHandler(Context context)
    {        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    public static DatabaseHandler getInstance(Context context)
    {
        // Once sInstance is set, later calls ignore their context argument and return the first
        // helper.
        if (sInstance == null)
        {
            // Using getApplicationContext keeps the shared helper from holding on to an Activity
            // after that Activity is gone.
            sInstance = new DatabaseHandler(context.getApplicationContext());        }        return sInstance;    }

    private void deleteOtherDBs()
    {
        // Each deletion has its own try, so a failure on the first file does not skip the second.
        try
        {
            // Context.deleteDatabase returns false when the file is absent, so running this on
            // every create and upgrade is harmless once the files are gone.
            mContext.deleteDatabase("LeadReply.db");
        }
        catch (Exception e1)
        {
        }
        try
        {
            mContext.deleteDatabase("data.db");
        }
        catch (Exception e)
        {
        }    }      // Create Tables on DB Creation

    /**
     * Called only when lannovel.db does not exist yet; the drops then find nothing, but the two
     * other database files are still removed.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The old version passed in is 0, which is below 12, so loadTables also runs alterTablev12
        // and adds ad_style to the search_browse table that upgradeToV8 has just created.
        dropTables(db);        deleteOtherDBs();

        // loadTables creates all deltas from the old db version to the new db version
        loadTables(db, /* old db version */0, /* new version */DATABASE_VERSION);
        // createTables creates the recent ads table and its trigger
        createTables(db);
    }

    /**
     * The names dropped here are plural (categories, cities, locations) or otherwise differ from
     * the tables created later (category, city, location, test_module), so none of the current
     * tables are touched.
     */
    private void dropTables(SQLiteDatabase db) {
        // A parameter typed SQLiteDatabase fails this instanceof test only when it is null, so for
        // any open database the SQLiteInstrumentation branch runs; the same pair repeats for each
        // statement below. One try wraps all five drops, so an exception on one skips the ones
        // after it.
        try {
            // Drop obsolete tables
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS AB_TEST");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS AB_TEST");
            }

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS ad_list");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS ad_list");
            }

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS categories");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS categories");
            }

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS cities");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cities");
            }

            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS locations");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS locations");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recreated on every create and upgrade, because upgradeToV8 calls it each time, so a change
     * to the trigger text reaches existing installs on the next version bump.
     */
    private void createFeedsTriggers(SQLiteDatabase db)
    {
        // Drop trigger if previously existing
        if (!(db instanceof SQLiteDatabase)) {
            // CREATE TRIGGER below has no IF NOT EXISTS and would throw if the trigger were
            // already there, so it must be dropped first.
            db.execSQL("DROP TRIGGER IF EXISTS feeds_max_limit;");
        } else {
            SQLiteInstrumentation.execSQL(db, "DROP TRIGGER IF EXISTS feeds_max_limit;");
        }
        // create trigger again
        if (!(db instanceof SQLiteDatabase)) {
            // Runs before each insert into feeds. With 1001 rows, the count is above 1000, so all
            // but the 1000 newest rows (by time_stamp, then _id) are deleted and the insert brings
            // the table back to 1001. With exactly 1000 rows nothing is deleted.
            db.execSQL("CREATE TRIGGER feeds_max_limit " + " BEFORE INSERT ON feeds" + " WHEN ( SELECT COUNT(*) FROM "
                    + " feeds) > 1000 " + " BEGIN " + " DELETE FROM feeds WHERE _id NOT IN " + " ( SELECT _id FROM feeds "
                    + "ORDER BY time_stamp DESC, _id DESC LIMIT 1000 ); " + " END ");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TRIGGER feeds_max_limit " + " BEFORE INSERT ON feeds" + " WHEN ( SELECT COUNT(*) FROM "
                    + " feeds) > 1000 " + " BEGIN " + " DELETE FROM feeds WHERE _id NOT IN " + " ( SELECT _id FROM feeds "
                    + "ORDER BY time_stamp DESC, _id DESC LIMIT 1000 ); " + " END ");
        }    }      // Upgrading DB

    /**
     * Changes to this method only reach users whose stored version is below DATABASE_VERSION, so a
     * new migration step also needs a higher DATABASE_VERSION.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Equal versions mean there is nothing to migrate.
        if (oldVersion == newVersion)
        {            return;        }
        // A lower target never goes on to drop tables or run loadTables.
        if (newVersion <= oldVersion)
        {            return;        }
        // Runs before any schema change in this method, and before the early returns above are
        // passed only when a real upgrade happens.
        Utils.loadCategoriesOnVerUpgrade(mContext);

        // if new version is 8 or above then drop obsolete tables and delete other dbs.
        if (newVersion >= 8)
        {
            // With DATABASE_VERSION at 13, the new version is always at least 8, so every upgrade
            // takes this branch.
            dropTables(db);
            deleteOtherDBs();
        }

        // if old version is below 11, drop old city table and recreate.
        if (oldVersion < 11 )
        {
            // The city table is dropped before loadTables runs, so upgradeToV8 recreates it empty
            // with the current columns (including header_id) for stores older than 11.
            try
            {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS city");
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS city");
                }
            }
            catch (Exception e) { }
        }

        // Drop old chat data for old app users
        if (oldVersion >= 8)
        {
            // Chat tables from version 8 and later are dropped on every upgrade. loadTables then
            // recreates messages, chats and chat_ads empty with all later columns, so stored chat
            // history does not survive a version bump.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS messages");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS messages");
            }
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS chats");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS chats");
            }
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS chat_ads");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS chat_ads");
            }
            // Global flag set only on this branch, so other code can tell that chat data was wiped
            // during this run.
            LannovelApplication._bDBUpgraded = true;
        }
        // loadTables creates all deltas from the old db version to the new db version
        loadTables(db, oldVersion, newVersion);

        // this is a special version upgrade case
        if(oldVersion < DB_VER_RECENT_ADS)
            upgrade(db,DB_VER_RECENT_ADS);
    }

    /**
     * Every statement reached from here is idempotent: a table is created IF NOT EXISTS, and a
     * duplicate-column ALTER is caught. Existing tables keep their old columns, though, so a new
     * column must be added through an ALTER step like alterChatTables, not by editing a CREATE
     * string. newVersion is not read here.
     */
    private void loadTables(SQLiteDatabase db, int oldVersion, final int newVersion) {
        // Must run before alterTablev12 because it creates search_browse when it is missing; it
        // also creates feeds before its trigger.
        upgradeToV8(db);
        // Creates the three chat tables and then adds their later columns, in that order, so the
        // ALTERs have a table to act on.
        upgradeToV9(db);
        // Its statements call db.execSQL directly and have no try, so any SQLiteException here
        // aborts the whole create or upgrade.
        createAdContactsAndGeofenceTables(db);
        createNotificationsTable(db);
        createPullNotificationsTable(db);
        // Same rule as above: a failure propagates and rolls back the migration.
        createServicesTables(db);
        // v12 adds the ad_style column
        if(oldVersion<DB_VER_RECENT_ADS)
            alterTablev12(db);
    }

    /**
     * The contact numbers revealed in chats (one per ad) and the geofence notifications fetched
     * from the server; both are created when missing, on every create and upgrade.
     */
    /**
     * The services home's data (LoadMetaCategoryTask): the book-now links and their partners, the
     * evaluate-and-choose service types (one row per service type, its sub-category's id as _id),
     * and the services search history; created when missing, on every create and upgrade.
     */
    private void createServicesTables(SQLiteDatabase db) {
        // A column declared LONG PRIMARY KEY is unique but is not SQLite's rowid alias, because
        // only the exact type INTEGER PRIMARY KEY aliases rowid. _id is therefore stored as a
        // separate value.
        db.execSQL("CREATE TABLE IF NOT EXISTS services_book_now(_id LONG PRIMARY KEY, l_name TEXT, active INTEGER, "
                + "b_url TEXT, b_helper_cat_id LONG, b_enable INTEGER, b_icon_url TEXT, p_count INTEGER);");
        // services_partners and services_evaluate have no key or unique constraint, so inserting
        // the same row twice stores two copies.
        db.execSQL("CREATE TABLE IF NOT EXISTS services_partners(_id LONG, book_now_id LONG, p_name TEXT, p_url TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS services_evaluate(_id LONG, s_c_name TEXT, c_id LONG, c_name TEXT, "
                + "s_id LONG, s_name TEXT, att TEXT, s_query TEXT, babel_id LONG, q_c INTEGER, i_c INTEGER, q_h INTEGER, c_url TEXT);");
        // AUTOINCREMENT ids keep rising and are never reused, even after older history rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS services_search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_query INTEGER DEFAULT 0, q TEXT, q_label TEXT, catid_gId LONG, catid LONG, subcat TEXT, subcatid LONG, "
                + "searchword TEXT, linkname TEXT, search_query TEXT, bable_catid LONG, instaconnect INTEGER, "
                + "quikrconnect INTEGER, quikrhelper INTEGER);");
    }

    private void createAdContactsAndGeofenceTables(SQLiteDatabase db) {
        // With ad_id UNIQUE, a plain insert of a second contact for the same ad fails with a
        // constraint error unless the insert uses a replace or ignore conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ad_id TEXT UNIQUE, contact_number TEXT);");
        // is_alarm_set starts at 0 for each new row.
        db.execSQL("CREATE TABLE IF NOT EXISTS geofence_notifications(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, message TEXT, cta1_deeplink TEXT, cta1_title TEXT, cta2_deeplink TEXT, "
                + "cta2_title TEXT, is_alarm_set INTEGER DEFAULT 0, epoch LONG, delay LONG, use_case TEXT, "
                + "geofence_name TEXT, unique_id TEXT);");
    }

    /**
     * The notifications pulled from the server (PullNotificationFragment), with the columns of
     * PullNotificationContentHelper; read is kept on the device only. Created when missing, on
     * every create and upgrade.
     */
    private void createPullNotificationsTable(SQLiteDatabase db) {
        // read defaults to 0, so a newly inserted notification counts as unread until it is
        // updated.
        db.execSQL("CREATE TABLE IF NOT EXISTS pull_notifications(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, description TEXT, icon TEXT, deep_link TEXT, timestamp LONG, read INTEGER DEFAULT 0);");
    }

    /**
     * The notifications received (NotificationsHelper.saveNotification), listed in the in-app
     * inbox; timestamp is the time the row was stored, in seconds. Created when missing, on every
     * create and upgrade.
     */
    private void createNotificationsTable(SQLiteDatabase db) {
        // The LONG column has numeric affinity, so the text from strftime('%s','now') is stored as
        // an integer count of seconds for a row inserted without a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS notifications(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "totalUnreadCount INTEGER, contentText TEXT, notificationType TEXT, notifTitle TEXT, "
                + "imgurl TEXT, nid TEXT, show_in_app INTEGER, packetId TEXT, allow_id TEXT, offer_id TEXT, "
                + "webViewURL TEXT, allow_email TEXT, deeplink TEXT, message_type TEXT, is_unread INTEGER, "
                + "body_deeplink_url TEXT, actions TEXT, created_at TEXT, "
                + "timestamp LONG DEFAULT (strftime('%s','now')));");
    }

    /**
     * The switch tests a constant, so whether recent_ads is created depends only on
     * DATABASE_VERSION, not on the database passed in.
     */
    private void createTables(SQLiteDatabase db) {
        switch (DATABASE_VERSION) {
            // Case 12 falls into case 13, so both versions run the same CREATE statement.
            case 12: // no break for case 12, case 13 coz the same needs to be followed everytime.
            case 13:
                if (!(db instanceof SQLiteDatabase)) {
                    // adid is UNIQUE, so recording the same ad twice fails unless the insert
                    // replaces on conflict. _id uses AUTOINCREMENT, which makes a higher _id mean
                    // a later insert; the trigger relies on that.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + "recent_ads" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "adid LONG UNIQUE, " + "title TEXT, " + "image_url TEXT, "
                            + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                            + "attributes TEXT, " + "price TEXT DEFAULT NULL, " + RECENT_AD_COLUMNS + ");");
                } else {
                    SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "recent_ads" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "adid LONG UNIQUE, " + "title TEXT, " + "image_url TEXT, "
                            + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                            + "attributes TEXT, " + "price TEXT DEFAULT NULL, " + RECENT_AD_COLUMNS + ");");
                }
            // The empty default means an unlisted DATABASE_VERSION creates no recent_ads table,
            // yet createTriggers is still called below.
            default:
        }
        // Runs after the table exists, because a trigger on a missing table cannot be created.
        createTriggers(db);
    }

    /**
     * Only onCreate reaches this; upgrades build the same trigger inside upgrade(db, 12).
     */
    private void createTriggers(SQLiteDatabase db) {
        switch (DATABASE_VERSION) {
            case 12: // no break for case 12, case 13 coz the same needs to be followed everytime.
            case 13:
                if (!(db instanceof SQLiteDatabase)) {
                    // Dropped first because the CREATE TRIGGER below has no IF NOT EXISTS.
                    db.execSQL("DROP TRIGGER IF EXISTS " + "recent_ads" + "_max_limit;");
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TRIGGER IF EXISTS " + "recent_ads" + "_max_limit;");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    // With 20 rows, the count 20 is above 19, so all but the 19 highest _id rows
                    // are deleted and the insert brings the total back to 20. With 19 rows nothing
                    // is deleted and the insert also gives 20. The table therefore holds at most
                    // 20 rows.
                    db.execSQL("CREATE TRIGGER recent_ads_max_limit " + " BEFORE INSERT ON recent_ads"
                            + " WHEN ( SELECT COUNT(*) FROM " + " recent_ads) > 19 " + " BEGIN "
                            + " DELETE FROM recent_ads WHERE _id NOT IN "
                            + " ( SELECT _id FROM recent_ads ORDER BY _id DESC LIMIT 19 ); " + " END ");
                } else {
                    SQLiteInstrumentation.execSQL(db, "CREATE TRIGGER recent_ads_max_limit " + " BEFORE INSERT ON recent_ads"
                            + " WHEN ( SELECT COUNT(*) FROM " + " recent_ads) > 19 " + " BEGIN "
                            + " DELETE FROM recent_ads WHERE _id NOT IN "
                            + " ( SELECT _id FROM recent_ads ORDER BY _id DESC LIMIT 19 ); " + " END ");
                }
            default:
        }
    }

    /**
     * Only version 12 has steps; any other value returns without doing anything. onUpgrade calls
     * it after loadTables, and only when the stored version was below 12.
     */
    private void upgrade(SQLiteDatabase db, final int version) {
        if (version == DB_VER_RECENT_ADS) {
            // Same table definition as in createTables, so a file created fresh and a file
            // upgraded from below 12 end up with the same recent_ads columns.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + "recent_ads" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "adid LONG UNIQUE, " + "title TEXT, " + "image_url TEXT, "
                        + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                        + "attributes TEXT, " + "price TEXT DEFAULT NULL, " + RECENT_AD_COLUMNS + ");");
            } else {
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "recent_ads" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "adid LONG UNIQUE, " + "title TEXT, " + "image_url TEXT, "
                        + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                        + "attributes TEXT, " + "price TEXT DEFAULT NULL, " + RECENT_AD_COLUMNS + ");");
            }
            // Drop-then-create, for the same reason as in createTriggers.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TRIGGER IF EXISTS " + "recent_ads" + "_max_limit;");
            } else {
                SQLiteInstrumentation.execSQL(db, "DROP TRIGGER IF EXISTS " + "recent_ads" + "_max_limit;");
            }
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE TRIGGER recent_ads_max_limit " + " BEFORE INSERT ON recent_ads"
                        + " WHEN ( SELECT COUNT(*) FROM " + " recent_ads) > 19 " + " BEGIN "
                        + " DELETE FROM recent_ads WHERE _id NOT IN "
                        + " ( SELECT _id FROM recent_ads ORDER BY _id DESC LIMIT 19 ); " + " END ");
            } else {
                SQLiteInstrumentation.execSQL(db, "CREATE TRIGGER recent_ads_max_limit " + " BEFORE INSERT ON recent_ads"
                        + " WHEN ( SELECT COUNT(*) FROM " + " recent_ads) > 19 " + " BEGIN "
                        + " DELETE FROM recent_ads WHERE _id NOT IN "
                        + " ( SELECT _id FROM recent_ads ORDER BY _id DESC LIMIT 19 ); " + " END ");
            }

            // for v12
            try
            {
                // loadTables has already run, so search_browse exists. If upgradeToV8 created it
                // just now it already has online, the ALTER throws a duplicate-column error, and
                // the catch swallows it. An older search_browse without online gets the column
                // with default 0.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("ALTER TABLE search_browse ADD COLUMN "
                            + "online"
                            + " INTEGER DEFAULT 0" + ";");
                } else {
                    SQLiteInstrumentation.execSQL(db, "ALTER TABLE search_browse ADD COLUMN "
                            + "online"
                            + " INTEGER DEFAULT 0" + ";");
                }
            } catch (SQLiteException e)
            {}

        }
    }

    /**
     * Every table and index here uses IF NOT EXISTS, so the method runs on each create and
     * upgrade, not only when moving to version 8.
     */
    private void upgradeToV8(SQLiteDatabase db)
    {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "my_alerts" + "(_id LONG PRIMARY KEY, " + "title TEXT,"
                    + "meta_category LONG, " + "is_offer INTEGER, " + "created INTEGER, "
                    + "key_word VARCHAR(1000)," + "price TEXT, " + "is_filter TEXT DEFAULT 'N',"
                    + "is_tmp_alert TEXT DEFAULT 'N'," + "is_paid_alert TEXT ,"
                    + "city_name TEXT ," + "intent TEXT ," + "status INTEGER DEFAULT 0, "
                    + "small_tile TEXT);");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "my_alerts" + "(_id LONG PRIMARY KEY, " + "title TEXT,"
                    + "meta_category LONG, " + "is_offer INTEGER, " + "created INTEGER, "
                    + "key_word VARCHAR(1000)," + "price TEXT, " + "is_filter TEXT DEFAULT 'N',"
                    + "is_tmp_alert TEXT DEFAULT 'N'," + "is_paid_alert TEXT ,"
                    + "city_name TEXT ," + "intent TEXT ," + "status INTEGER DEFAULT 0, "
                    + "small_tile TEXT);");
        }
        // Adds an explicit unique index on my_alerts._id, next to the uniqueness its primary key
        // already gives.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + "idx_aid" + " ON " + "my_alerts" + "(_id);");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS " + "idx_aid" + " ON " + "my_alerts" + "(_id);");
        }
        // Created before createFeedsTriggers runs below, because the feeds trigger needs the table
        // to exist.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS feeds(_id LONG PRIMARY KEY, title TEXT,"
                    + "type INTEGER DEFAULT 0, " + "item_id LONG, " + "action_id LONG, "
                    + "image_url TEXT, " + "image_count TEXT DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, " + "is_free_ad INTEGER DEFAULT 0, "
                    + "is_starred INTEGER DEFAULT 0, " + "time_stamp INTEGER, "
                    + "price TEXT DEFAULT NULL, " + "attributes TEXT, " + "meta_attributes TEXT, "
                    + "is_visible TEXT DEFAULT 'Y', " + "sm_type INTEGER DEFAULT 0, "
                    + "sm_uname TEXT, " + "reply_ad_tile TEXT, " + "mobile TEXT, " + "email TEXT "
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS feeds(_id LONG PRIMARY KEY, title TEXT,"
                    + "type INTEGER DEFAULT 0, " + "item_id LONG, " + "action_id LONG, "
                    + "image_url TEXT, " + "image_count TEXT DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, " + "is_free_ad INTEGER DEFAULT 0, "
                    + "is_starred INTEGER DEFAULT 0, " + "time_stamp INTEGER, "
                    + "price TEXT DEFAULT NULL, " + "attributes TEXT, " + "meta_attributes TEXT, "
                    + "is_visible TEXT DEFAULT 'Y', " + "sm_type INTEGER DEFAULT 0, "
                    + "sm_uname TEXT, " + "reply_ad_tile TEXT, " + "mobile TEXT, " + "email TEXT "
                    + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + "idx_nid" + " ON feeds(_id);");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS " + "idx_nid" + " ON feeds(_id);");
        }
        // Must follow the CREATE TABLE for feeds above.
        createFeedsTriggers(db);
        // AB test module variants
        if (!(db instanceof SQLiteDatabase)) {
            // module is the primary key, so each test module holds at most one variant row.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "test_module"
                    + "(module VARCHAR(100) NOT NULL PRIMARY KEY, " + "variant VARCHAR(100) "
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "test_module"
                    + "(module VARCHAR(100) NOT NULL PRIMARY KEY, " + "variant VARCHAR(100) "
                    + ");");
        }

        // Search and browse feed table creation
        if (!(db instanceof SQLiteDatabase)) {
            // This CREATE already includes online but not ad_style; alterTablev12 adds ad_style
            // afterward, when the old version is below 12.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "search_browse" + "(_id LONG PRIMARY KEY, "
                    + "title TEXT, " + "image_url TEXT, "
                    + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                    + "attributes TEXT, " + "price TEXT DEFAULT NULL, "
                    + "online INTEGER DEFAULT 0 " + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "search_browse" + "(_id LONG PRIMARY KEY, "
                    + "title TEXT, " + "image_url TEXT, "
                    + "image_count INTEGER DEFAULT 0 ," + "time_stamp LONG , "
                    + "attributes TEXT, " + "price TEXT DEFAULT NULL, "
                    + "online INTEGER DEFAULT 0 " + ");");
        }

        // Length limits such as VARCHAR(150) or TEXT(200) are not enforced by SQLite, so longer
        // values are stored as given.
        if (!(db instanceof SQLiteDatabase)) {

            db.execSQL("CREATE TABLE IF NOT EXISTS category("
                    + "_id LONG PRIMARY KEY, " + "name VARCHAR(150) , " + "pid LONG ,"
                    + "gid LONG , " + "show_in_alert LONG " + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS category("
                    + "_id LONG PRIMARY KEY, " + "name VARCHAR(150) , " + "pid LONG ,"
                    + "gid LONG , " + "show_in_alert LONG " + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // onUpgrade drops this table for stores older than 11 before this runs, so those
            // stores get it back empty.
            db.execSQL("CREATE TABLE IF NOT EXISTS city(" + "_id LONG PRIMARY KEY, "
                    + "name VARCHAR(100) , " + "is_location_loaded TINYINT DEFAULT 0, "
                    + "header_id INT DEFAULT(0)" + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS city(" + "_id LONG PRIMARY KEY, "
                    + "name VARCHAR(100) , " + "is_location_loaded TINYINT DEFAULT 0, "
                    + "header_id INT DEFAULT(0)" + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // location has no key, so duplicate ids and names can coexist.
            db.execSQL("CREATE TABLE IF NOT EXISTS location(" + "_id LONG, "
                    + "name VARCHAR(100) " + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS location(" + "_id LONG, "
                    + "name VARCHAR(100) " + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // thekey is the primary key, so a second insert with an existing key fails unless the
            // insert replaces on conflict.
            db.execSQL("CREATE TABLE IF NOT EXISTS keyvalues("
                    + "thekey VARCHAR(100) NOT NULL PRIMARY KEY UNIQUE, " + "thevalue TEXT(200) "
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS keyvalues("
                    + "thekey VARCHAR(100) NOT NULL PRIMARY KEY UNIQUE, " + "thevalue TEXT(200) "
                    + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // is_ad_removed defaults to 0 for each new favorite.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "favorites"
                    + "(_id LONG PRIMARY KEY, "
                    + "title TEXT, " + "image_url TEXT, "
                    + "time_stamp LONG , " + "attributes TEXT, "
                    + "from_flag TEXT, " + "nid_for_feed_ad LONG, "
                    + "is_ad_removed LONG DEFAULT 0, "
                    + "price TEXT DEFAULT NULL " + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS "
                    + "favorites"
                    + "(_id LONG PRIMARY KEY, "
                    + "title TEXT, " + "image_url TEXT, "
                    + "time_stamp LONG , " + "attributes TEXT, "
                    + "from_flag TEXT, " + "nid_for_feed_ad LONG, "
                    + "is_ad_removed LONG DEFAULT 0, "
                    + "price TEXT DEFAULT NULL " + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // gmetacat, gscatid and created are NOT NULL without defaults, so an insert that
            // leaves any of them out fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "myads" + "(_id LONG PRIMARY KEY, "
                    + "title TEXT," + "gmetacat LONG NOT NULL, "
                    + "gscatid LONG NOT NULL, " + "city LONG DEFAULT 0, "
                    + "adtype INTEGER DEFAULT 0, "
                    + "ispaid INTEGER DEFAULT 0,"

                    + "created LONG NOT NULL, " + "lastm LONG,"
                    + "imgurl TEXT, " + "replycount INTEGER DEFAULT 0, "
                    + "statusmsg TEXT," + "delreasons TEXT," + "status INTEGER DEFAULT 0);");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS " + "myads" + "(_id LONG PRIMARY KEY, "
                    + "title TEXT," + "gmetacat LONG NOT NULL, "
                    + "gscatid LONG NOT NULL, " + "city LONG DEFAULT 0, "
                    + "adtype INTEGER DEFAULT 0, "
                    + "ispaid INTEGER DEFAULT 0,"

                    + "created LONG NOT NULL, " + "lastm LONG,"
                    + "imgurl TEXT, " + "replycount INTEGER DEFAULT 0, "
                    + "statusmsg TEXT," + "delreasons TEXT," + "status INTEGER DEFAULT 0);");
        }

    }

    /**
     * On upgrades from version 8 or later, onUpgrade has just dropped these tables, so they are
     * rebuilt empty here.
     */
    private void upgradeToV9(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY is the rowid alias, so an insert without _id gets the next
        // rowid.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "messages"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "conversation_id INTEGER DEFAULT 0, "
                    + "packet_id VARCHAR(15) NOT NULL, "
                    + "content TEXT, "
                    + "from_me INTEGER DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, "
                    + "to_send INTEGER DEFAULT 0, "
                    + "time_stamp LONG NOT NULL  "
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS "
                    + "messages"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "conversation_id INTEGER DEFAULT 0, "
                    + "packet_id VARCHAR(15) NOT NULL, "
                    + "content TEXT, "
                    + "from_me INTEGER DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, "
                    + "to_send INTEGER DEFAULT 0, "
                    + "time_stamp LONG NOT NULL  "
                    + ");");
        }
        // Creating a unique index throws if existing rows already repeat a (conversation_id,
        // packet_id) pair. The catch lets the migration continue without the index in that case.
        // Once the index exists, a second message with the same packet in one conversation is
        // rejected.
        try {
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_msg ON "
                        + "messages"
                        + "(conversation_id,packet_id);");
            } else {
                SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS idx_msg ON "
                        + "messages"
                        + "(conversation_id,packet_id);");
            }
        } catch (Exception e) {
        }
        // chats has no unique constraint on ad_id, unlike chat_ads, so one ad can have several
        // conversations.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "chats"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "ad_id VARCHAR(40), "
                    + "remote_jid TEXT, "
                    + "vcard TEXT, "
                    + "last_message TEXT, "
                    + "time_stamp LONG NOT NULL, "
                    + "is_online INTEGER DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, "
                    + "last_seen INTEGER "
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS "
                    + "chats"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "ad_id VARCHAR(40), "
                    + "remote_jid TEXT, "
                    + "vcard TEXT, "
                    + "last_message TEXT, "
                    + "time_stamp LONG NOT NULL, "
                    + "is_online INTEGER DEFAULT 0, "
                    + "is_read INTEGER DEFAULT 0, "
                    + "last_seen INTEGER "
                    + ");");
        }
        if (!(db instanceof SQLiteDatabase)) {
            // ad_id UNIQUE keeps one row per ad in chat_ads.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "chat_ads"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "ad_id VARCHAR(40) UNIQUE, "
                    + "image_url TEXT, "
                    + "title TEXT, "
                    + "price TEXT, "
                    + "timestamp LONG NOT NULL, "
                    + "init INTEGER DEFAULT 0, "
                    + "state INTEGER DEFAULT 0"
                    + ");");
        } else {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS "
                    + "chat_ads"
                    + "(_id INTEGER PRIMARY KEY, "
                    + "ad_id VARCHAR(40) UNIQUE, "
                    + "image_url TEXT, "
                    + "title TEXT, "
                    + "price TEXT, "
                    + "timestamp LONG NOT NULL, "
                    + "init INTEGER DEFAULT 0, "
                    + "state INTEGER DEFAULT 0"
                    + ");");
        }
        // Runs after the three CREATE statements so every ALTER finds its table.
        alterChatTables(db);
    }

    /**
     * The chat store's later columns: media details of messages; the offer, status and sender
     * state of conversations, and the jid, name and unread count of a one-to-one conversation;
     * category, city, type and sale state of chat ads. A column that exists already is left as it is.
     */
    public void alterChatTables(SQLiteDatabase db) {
        // Each entry is table:column definition. To add a column, append an entry here, not to the
        // CREATE strings, so existing installs get it as well.
        String[] columns = {
                "messages:extra_param TEXT", "messages:file_length TEXT", "messages:file_duration TEXT",
                "messages:notification_text TEXT",
                "chats:last_message_from_me INTEGER DEFAULT 0", "chats:status INTEGER DEFAULT 0",
                "chats:last_status INTEGER DEFAULT 0", "chats:offer_state INTEGER DEFAULT 0",
                "chats:is_seeker INTEGER DEFAULT 0", "chats:offer_id TEXT", "chats:offer_price LONG DEFAULT 0",
                "chats:paymentLink TEXT", "chats:notification_title TEXT", "chats:initType TEXT",
                "chats:unlockState INTEGER DEFAULT 0", "chats:jid TEXT", "chats:r_name TEXT", "chats:unread_count INTEGER DEFAULT 0",
                "chat_ads:adStatus TEXT", "chat_ads:categoryGid TEXT", "chat_ads:cityId TEXT", "chat_ads:adType TEXT",
                "chat_ads:is_sold TEXT", "chat_ads:subcat_id TEXT", "chat_ads:reservedPrice TEXT"};
        // Each column is tried separately, so an existing column only skips its own entry.
        for (String column : columns) {
            // Only index 1 is used, so a definition containing ':' would be cut at that point. For
            // example, "chats:offer_price LONG DEFAULT 0" splits into chats and "offer_price LONG
            // DEFAULT 0".
            String[] tableAndColumn = column.split(":");
            try {
                // Gives, for the example above, ALTER TABLE chats ADD COLUMN offer_price LONG
                // DEFAULT 0; and a column that already exists throws SQLiteException, which is
                // ignored.
                db.execSQL("ALTER TABLE " + tableAndColumn[0] + " ADD COLUMN " + tableAndColumn[1] + ";");
            } catch (SQLiteException ignored) {}
        }
    }

    //v 12  : add ad_style column to search browse table
    public void alterTablev12(SQLiteDatabase db) {
        // loadTables calls this only when the old version is below 12, including 0 from onCreate;
        // the catch makes a repeat run on a table that already has ad_style harmless.
        try
        {
            // After this runs, existing search_browse rows read ad_style as 'F', the column
            // default.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("ALTER TABLE search_browse ADD COLUMN "
                        + "ad_style"
                        + " TEXT DEFAULT 'F' " + ";");
            } else {
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE search_browse ADD COLUMN "
                        + "ad_style"
                        + " TEXT DEFAULT 'F' " + ";");
            }
        } catch (SQLiteException ignored) {}
    }
}
