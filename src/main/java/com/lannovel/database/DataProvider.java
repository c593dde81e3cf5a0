/*
 * Routes reads and writes from the app's content Uris to tables of the SQLite database that
 * DatabaseHandler opens. The static UriMatcher turns each Uri into an integer code. query, insert,
 * update, delete and getType each switch on that code to choose a table and, for a row Uri, a key
 * column. Row Uris end in "/#", so their last segment is always digits, and that segment becomes
 * the key value. Every write calls notifyChange on its Uri, and every cursor from query is
 * registered on its own Uri, so open cursors learn of later changes. Several public Uris are extra
 * names for the same objects.
 */
package com.lannovel.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 			Android Provider for Sqlite database
 * 
 *          Description :
 *          This is used for adding,deleting,updating and querying data from/into the SQLite Database
 *
 */
public class DataProvider extends ContentProvider {

    /**
     * The content resolver sends a Uri to this provider only when this authority matches the one
     * the provider is registered under. Every Uri below and every matcher entry is built from it,
     * so changing it moves the whole table set.
     */
    public static final String AUTHORITY = "lannovel";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/");
    public static final Uri URI_ALERTS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_ALERTS));
    public static final Uri URI_FEEDS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_FEEDS));
    public static final Uri URI_TEST_MODULE = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_TEST_MODULE));
    public static final Uri URI_SEARCH_BROWSE = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_SEARCH_BRWOSE));
    public static final Uri URI_CATEGORY = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_CATEGORY));
    public static final Uri URI_CITY = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_CITY));
    public static final Uri URI_LOCATION = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_LOCATION));
    public static final Uri URI_KEY_VALUE = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_KEY_VALUE));
    public static final Uri URI_FAVORITES = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_FAVORITES));
    public static final Uri URI_MYADS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_MYADS));
    public static final Uri URI_CHATS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_CHATS));
    public static final Uri URI_MESSAGES = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_MESSAGES));
    public static final Uri URI_CHAT_ADS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_CHAT_ADS));
    /** The in-app notification inbox (rows written by NotificationsHelper). */
    public static final Uri NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/notifications");
    /** The notifications pulled from the server (PullNotificationFragment lists them; PullNotificationContentHelper's columns). */
    public static final Uri NOTIFICATION_URI = Uri.parse("content://" + AUTHORITY + "/pull_notifications");
    public static final Uri URI_RECENT_ADS = Uri.parse("content://".concat(DataProvider.AUTHORITY).concat("/").concat(DataProvider.PATH_RECENT_ADS));

    /**
     * The services marketplace's home data (written by LoadMetaCategoryTask from the services home
     * API): the book-now links, their partners, the evaluate-and-choose service types, and the
     * services search history. CONTENT_URI_SERVICES clears them all.
     */
    public static final Uri BOOK_NOW_URI = Uri.parse("content://" + AUTHORITY + "/services_book_now");
    /**
     * Matched as SERVICES_PARTNERS; query, insert and delete accept it, and update throws because
     * update has no services case.
     */
    public static final Uri PARTNERS_URI = Uri.parse("content://" + AUTHORITY + "/services_partners");
    /**
     * Matched as SERVICES_EVALUATE, with the same rules as the partners Uri: readable, insertable
     * and deletable, but not updatable.
     */
    public static final Uri EVALUATE_URI = Uri.parse("content://" + AUTHORITY + "/services_evaluate");
    /**
     * Matched as SERVICES_SEARCH_HISTORY and mapped to its table by servicesTable's default
     * branch; update throws for it as for the other services Uris.
     */
    public static final Uri URI_SEARCH_HISTORY = Uri.parse("content://" + AUTHORITY + "/services_search_history");
    /**
     * Only delete has a case for this Uri: it empties the book-now, partners and evaluate tables
     * whatever the selection. query and insert throw SQLException through their null table checks,
     * update throws from its default branch, and getType returns null.
     */
    public static final Uri CONTENT_URI_SERVICES = Uri.parse("content://" + AUTHORITY + "/services");

    /** The same Uris under the names other callers give them. */
    public static final Uri BASE_URI = CONTENT_URI;
    /**
     * These names are the same Uri instances, so a cursor registered through one alias is notified
     * by a write made through any other, since the Uris are equal.
     */
    public static final Uri MESSAGES_URI = URI_MESSAGES, messagesUri = URI_MESSAGES, CHAT_URI = URI_MESSAGES;
    /**
     * Four names for the chats table Uri; a row Uri built from any of them matches CHATS_ID.
     */
    public static final Uri CONVERSATIONS_URI = URI_CHATS, CHATS_URI = URI_CHATS, ONE_TO_ONE_CHATS_URI = URI_CHATS,
            URI_ONE_TO_ONE_CHATS = URI_CHATS;
    /**
     * Both names resolve to the chat_ads table and its row Uris, keyed on _id.
     */
    public static final Uri ADS_URI = URI_CHAT_ADS, CHAT_ADS_URI = URI_CHAT_ADS;
    public static final Uri CITIES_URI = URI_CITY, URI_CITIES = URI_CITY, o_3 = URI_CITY;
    /**
     * Same instance as URI_CATEGORY; a row Uri under it is keyed on _id.
     */
    public static final Uri CATEGORY_URI = URI_CATEGORY;
    /** The recently viewed ads, newest by time_stamp (the browsing history). */
    public static final Uri HISTORY_URI = URI_RECENT_ADS;
    /** The user's saved search filters: the alerts (my_alerts), counted by the home page's tiles. */
    public static final Uri SAVED_FILTER_URI = URI_ALERTS;
    /** The seller contact number that a chat revealed, one row per ad (ad_id, contact_number). */
    public static final Uri AD_CONTACTS_URI = Uri.parse("content://" + AUTHORITY + "/ad_contacts");
    /** Notifications that the geofences fetched from the server show on entering a fence. */
    public static final Uri GEOFENCE_NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/geofence_notifications");
    /** Locations of a city (LocationSelectionActivity filters them by the city id). */
    public static final Uri URI_CITY_LOCATIONS = URI_LOCATION;


    /**
     * Table paths double as table names here: the matcher code for "my_alerts" maps to the table
     * "my_alerts" in each switch below.
     */
    private static final String PATH_ALERTS = "my_alerts";
    /**
     * Each table takes a base code N000 for the whole table and N001 for one row. Every switch in
     * this class branches on these values, so two tables must never share one.
     */
    private static final int ALERTS = 1000;
    private static final int ALERTS_ID = 1001;
    //this will be used to mime type the uri string
    private static final String ALERTS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_ALERTS;
    private static final String ALERTS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_ALERTS;


    /**
     * Both the matcher path and the table name for feeds; a feeds row Uri is keyed on _id.
     */
    private static final String PATH_FEEDS = "feeds";
    /**
     * Directory code; delete, update and query pass the caller's selection through unchanged for
     * it.
     */
    private static final int FEEDS = 2000;
    private static final int FEEDS_ID = 2001;
    private static final String FEEDS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_FEEDS;
    private static final String FEEDS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_FEEDS;


    /**
     * The test_module row Uri is keyed on the module column, not on _id.
     */
    private static final String PATH_TEST_MODULE = "test_module";
    private static final int TEST_MODULE = 3000;
    /**
     * Because the matcher pattern is "/#", only an all-digit module value can reach this code; any
     * other module Uri matches nothing, and the methods throw or return null for it.
     */
    private static final int TEST_MODULE_ID = 3001;

    /**
     * getType returns this for TEST_MODULE, and the item type on the next line for TEST_MODULE_ID.
     */
    private static final String TEST_MODULE_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_TEST_MODULE;
    private static final String TEST_MODULE_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_TEST_MODULE;

    /**
     * The path string "search_browse" is also the table name; the field keeps its spelling because
     * the Uri constant and the matcher both refer to it.
     */
    private static final String PATH_SEARCH_BRWOSE = "search_browse";
    private static final int SEARCH_BROWSE = 4000;
    /**
     * Row code for search_browse, keyed on _id in delete, update and query.
     */
    private static final int SEARCH_BROWSE_ID = 4001;

    private static final String SEARCH_BROWSE_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_SEARCH_BROWSE;
    private static final String SEARCH_BROWSE_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_SEARCH_BROWSE;

    /**
     * Path and table name of the categories; CATEGORY_URI refers to the same Uri.
     */
    private static final String PATH_CATEGORY = "category";
    private static final int CATEGORY = 5000;
    private static final int CATEGORY_ID = 5001;

    /**
     * Path and table name of the cities; CITIES_URI, URI_CITIES and o_3 refer to the same Uri.
     */
    private static final String PATH_CITY = "city";
    private static final int CITY = 6000;
    private static final int CITY_ID = 6001;

    /**
     * Unlike the other content types, this uses the bare word "location" after the base type,
     * giving "vnd.android.cursor.dir/location".
     */
    private static final String LOCATION_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/location";
    private static final String LOCATION_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/location";

    /**
     * Path and table name of the locations; URI_CITY_LOCATIONS refers to the same Uri, and callers
     * filter it by city through the selection.
     */
    private static final String PATH_LOCATION = "location";
    private static final int LOCATION = 7000;
    private static final int LOCATION_ID = 7001;

    /**
     * The keyvalues row Uri is keyed on the thekey column, and "/#" restricts the key in the Uri
     * to digits; other keys must go through a selection on the directory Uri.
     */
    private static final String PATH_KEY_VALUE = "keyvalues";
    private static final int KEY_VALUE = 8000;
    private static final int KEY_VALUE_ID = 8001;

    /**
     * Path and table name of the favourites, with _id as the row key.
     */
    private static final String PATH_FAVORITES = "favorites";
    private static final int FAVORITES = 9000;
    private static final int FAVORITES_ID = 9001;

    /**
     * Path and table name of the user's own ads, with _id as the row key.
     */
    private static final String PATH_MYADS = "myads";
    private static final int MYADS = 10000;
    private static final int MYADS_ID = 10001;

    /**
     * Path and table name of the chat list, with _id as the row key.
     */
    private static final String PATH_CHATS = "chats";
    private static final int CHATS = 11000;
    private static final int CHATS_ID = 11001;

    /**
     * Path and table name of the chat messages, with _id as the row key.
     */
    private static final String PATH_MESSAGES = "messages";
    private static final int MESSAGES = 12000;
    private static final int MESSAGES_ID = 12001;

    /**
     * Path and table name of the ads attached to chats, with _id as the row key.
     */
    private static final String PATH_CHAT_ADS= "chat_ads";
    private static final int CHAT_ADS = 13000;
    private static final int CHAT_ADS_ID = 13001;

    /**
     * Path and table name of the recently viewed ads; the row code below keys on adid.
     */
    private static final String PATH_RECENT_ADS="recent_ads";
    private static final int RECENT_ADS = 14000;
    private static final int RECENT_ADS_ID = 14001;

    /**
     * There is no row pattern for ad_contacts. query and insert accept this Uri, while update and
     * delete throw SQLException from their default branches.
     */
    private static final String PATH_AD_CONTACTS = "ad_contacts";
    private static final int AD_CONTACTS = 15000;

    /**
     * Like ad_contacts, this has only the whole-table pattern and only query and insert accept it.
     */
    private static final String PATH_GEOFENCE_NOTIFICATIONS = "geofence_notifications";
    private static final int GEOFENCE_NOTIFICATIONS = 16000;

    /** The notifications received, shown in the in-app inbox (NOTIFICATIONS_URI). */
    private static final String PATH_NOTIFICATIONS = "notifications";
    /**
     * Accepted by query, insert, update and delete with the caller's selection as given; there is
     * no row pattern, so rows are chosen only through the selection.
     */
    private static final int NOTIFICATIONS = 17000;

    /** The pulled notifications (NOTIFICATION_URI). */
    private static final String PATH_PULL_NOTIFICATIONS = "pull_notifications";
    /**
     * Handled the same way as NOTIFICATIONS, against the pull_notifications table.
     */
    private static final int PULL_NOTIFICATIONS = 18000;

    /** The services home tables (see BOOK_NOW_URI); "services" clears them all. */
    private static final int SERVICES_BOOK_NOW = 31000;
    /**
     * These codes match literal paths registered in the static block; servicesTable maps the first
     * four of them to table names.
     */
    private static final int SERVICES_PARTNERS = 32000;
    private static final int SERVICES_EVALUATE = 33000;
    private static final int SERVICES_SEARCH_HISTORY = 34000;
    /**
     * Code of the bare "services" path, which only delete handles.
     */
    private static final int SERVICES_ALL = 35000;

    private static final String CATEGORY_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_CATEGORY;
    private static final String CATEGORY_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_CATEGORY;

    /**
     * getType's values for CITY and CITY_ID.
     */
    private static final String CITY_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_CITY;
    private static final String CITY_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_CITY;

    /**
     * getType's values for KEY_VALUE and KEY_VALUE_ID, even though the item is keyed on thekey.
     */
    private static final String KEY_VALUE_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_KEY_VALUE;
    private static final String KEY_VALUE_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_KEY_VALUE;

    /**
     * getType's values for FAVORITES and FAVORITES_ID.
     */
    private static final String FAVORITES_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_FAVORITES;
    private static final String FAVORITES_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_FAVORITES;

    /**
     * getType's values for MYADS and MYADS_ID.
     */
    private static final String MYADS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_MYADS;
    private static final String MYADS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_MYADS;

    /**
     * getType's values for CHATS and CHATS_ID.
     */
    private static final String CHATS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_CHATS;
    private static final String CHATS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_CHATS;

    /**
     * getType's values for MESSAGES and MESSAGES_ID.
     */
    private static final String MESSAGES_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_MESSAGES;
    private static final String MESSAGES_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_MESSAGES;

    /**
     * getType's values for CHAT_ADS and CHAT_ADS_ID.
     */
    private static final String CHAT_ADS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_CHAT_ADS;
    private static final String CHAT_ADS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_CHAT_ADS;

    /**
     * getType's values for RECENT_ADS and RECENT_ADS_ID.
     */
    private static final String RECENT_ADS_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + URI_RECENT_ADS;
    private static final String RECENT_ADS_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + URI_RECENT_ADS;

    // used for the UriMacher
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each table is registered twice: once as its bare path and once with "/#", which matches
        // one all-digit segment, so "my_alerts/12" gives ALERTS_ID and "my_alerts/abc" gives
        // NO_MATCH.
        matcher.addURI(AUTHORITY, PATH_ALERTS, ALERTS);
        matcher.addURI(AUTHORITY, PATH_ALERTS + "/#", ALERTS_ID);

        matcher.addURI(AUTHORITY, PATH_FEEDS, FEEDS);
        matcher.addURI(AUTHORITY, PATH_FEEDS + "/#", FEEDS_ID);

        matcher.addURI(AUTHORITY, PATH_TEST_MODULE, TEST_MODULE);
        matcher.addURI(AUTHORITY, PATH_TEST_MODULE + "/#", TEST_MODULE_ID);

        matcher.addURI(AUTHORITY, PATH_SEARCH_BRWOSE, SEARCH_BROWSE);
        matcher.addURI(AUTHORITY, PATH_SEARCH_BRWOSE + "/#", SEARCH_BROWSE_ID);

        matcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORY);
        matcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORY_ID);

        matcher.addURI(AUTHORITY, PATH_CITY, CITY);
        matcher.addURI(AUTHORITY, PATH_CITY + "/#", CITY_ID);

        matcher.addURI(AUTHORITY, PATH_LOCATION, LOCATION);
        matcher.addURI(AUTHORITY, PATH_LOCATION + "/#", LOCATION_ID);

        matcher.addURI(AUTHORITY, PATH_KEY_VALUE, KEY_VALUE);
        matcher.addURI(AUTHORITY, PATH_KEY_VALUE + "/#", KEY_VALUE_ID);

        matcher.addURI(AUTHORITY, PATH_FAVORITES, FAVORITES);
        matcher.addURI(AUTHORITY, PATH_FAVORITES + "/#", FAVORITES_ID);

        matcher.addURI(AUTHORITY, PATH_MYADS, MYADS);
        matcher.addURI(AUTHORITY, PATH_MYADS + "/#", MYADS_ID);

        matcher.addURI(AUTHORITY, PATH_CHATS, CHATS);
        matcher.addURI(AUTHORITY, PATH_CHATS + "/#", CHATS_ID);

        matcher.addURI(AUTHORITY, PATH_MESSAGES, MESSAGES);
        matcher.addURI(AUTHORITY, PATH_MESSAGES + "/#", MESSAGES_ID);

        matcher.addURI(AUTHORITY, PATH_CHAT_ADS, CHAT_ADS);
        matcher.addURI(AUTHORITY, PATH_CHAT_ADS + "/#", CHAT_ADS_ID);

        matcher.addURI(AUTHORITY, PATH_RECENT_ADS, RECENT_ADS);
        matcher.addURI(AUTHORITY, PATH_RECENT_ADS + "/#", RECENT_ADS_ID);

        matcher.addURI(AUTHORITY, PATH_AD_CONTACTS, AD_CONTACTS);
        // These paths have no "/#" form. A Uri with an id appended, such as the one insert returns
        // for them, therefore matches nothing if it is passed back in.
        matcher.addURI(AUTHORITY, PATH_GEOFENCE_NOTIFICATIONS, GEOFENCE_NOTIFICATIONS);
        matcher.addURI(AUTHORITY, PATH_NOTIFICATIONS, NOTIFICATIONS);
        matcher.addURI(AUTHORITY, PATH_PULL_NOTIFICATIONS, PULL_NOTIFICATIONS);
        // The literal paths here are the same strings as in the services Uri constants and in
        // servicesTable; if one changes, all three must change together.
        matcher.addURI(AUTHORITY, "services_book_now", SERVICES_BOOK_NOW);
        matcher.addURI(AUTHORITY, "services_partners", SERVICES_PARTNERS);
        matcher.addURI(AUTHORITY, "services_evaluate", SERVICES_EVALUATE);
        matcher.addURI(AUTHORITY, "services_search_history", SERVICES_SEARCH_HISTORY);
        // "services" gets its own code, separate from the four tables, so it never resolves to a
        // table through getTable or query.
        matcher.addURI(AUTHORITY, "services", SERVICES_ALL);

    }

    /**
     * Nothing is opened here; each operation fetches the database from DatabaseHandler.getInstance
     * when it runs, so the first call pays the open cost.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Deletes rows of the table that the Uri's code selects and returns the count from
     * SQLiteDatabase.delete. A directory Uri passes the caller's selection through, and a null
     * selection removes every row. A row Uri adds a key test on its last segment. Unknown codes
     * throw SQLException before any notification is sent.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int type = matcher.match(uri);

        int rowsAffected;

        // A writable handle is taken on every call; the SQLiteDatabase itself comes from the
        // DatabaseHandler singleton rather than being held by this provider.
        SQLiteDatabase db = DatabaseHandler.getInstance(getContext()).getWritableDatabase();

        switch (type) {
            case FEEDS:
                rowsAffected = db.delete("feeds", selection, selectionArgs);
                break;

            case FEEDS_ID:
                String id = uri.getLastPathSegment();
                // TextUtils.isEmpty treats null and "" alike, so with no selection the key test
                // stands alone and only the id is bound. Any selectionArgs sent with an empty
                // selection are not used.
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {id + ""};
                    rowsAffected = db.delete("feeds", "_id= ?", selectionArgs2);
                } else {
                    // Here the key test comes after the caller's clause, so the id is appended
                    // after their arguments. For example, selection "seen=?", args {"1"} and id
                    // "7" give "seen=? AND _id= ?" bound to {"1","7"}.
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{id + ""});
                    rowsAffected = db.delete("feeds", selection2, selectionArgs2);
                }
                break;

            case ALERTS:
                rowsAffected = db.delete("my_alerts", selection, selectionArgs);
                break;

            case ALERTS_ID:
                String idAlert = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {idAlert + ""};
                    rowsAffected = db.delete("my_alerts", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{idAlert + ""});
                    rowsAffected = db.delete("my_alerts", selection2, selectionArgs2);
                }
                break;


            case TEST_MODULE:
                rowsAffected = db.delete("test_module", selection, selectionArgs);
                break;

            // test_module rows are addressed by the module column; the Uri segment is bound as the
            // module value.
            case TEST_MODULE_ID:
                String module = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {module};
                    rowsAffected = db.delete("test_module", "module= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "module= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{module});
                    rowsAffected = db.delete("test_module", selection2, selectionArgs2);
                }
                break;

            case SEARCH_BROWSE:
                rowsAffected = db.delete("search_browse", selection, selectionArgs);
                break;

            case SEARCH_BROWSE_ID:
                String id2 = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {id2};
                    rowsAffected = db.delete("search_browse", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{id2});
                    rowsAffected = db.delete("search_browse", selection2, selectionArgs2);
                }
                break;

            case CATEGORY:
                rowsAffected = db.delete("category", selection, selectionArgs);
                break;
            case CATEGORY_ID:
                String sCategoryID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sCategoryID};
                    rowsAffected = db.delete("category", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sCategoryID});
                    rowsAffected = db.delete("category", selection2, selectionArgs2);
                }
                break;
            case (CITY):
                rowsAffected = db.delete("city", selection, selectionArgs);
                break;

            case (CITY_ID):
                String firstPath = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {firstPath};
                    rowsAffected = db.delete("city", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{firstPath});
                    rowsAffected = db.delete("city", selection2, selectionArgs2);
                }
                break;

            case LOCATION:
                rowsAffected = db.delete("location", selection, selectionArgs);
                break;

            case LOCATION_ID:
                String lid = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {lid};
                    rowsAffected = db.delete("location", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{lid});
                    rowsAffected = db.delete("location", selection2, selectionArgs2);
                }
                break;
            case KEY_VALUE:
                rowsAffected = db.delete("keyvalues", selection, selectionArgs);
                break;

            // keyvalues rows are addressed by thekey; the segment is bound as a string, so it
            // matches stored keys that compare equal to that text.
            case KEY_VALUE_ID:
                String kId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {kId};
                    rowsAffected = db.delete("keyvalues", "thekey= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "thekey= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{kId});
                    rowsAffected = db.delete("keyvalues", selection2, selectionArgs2);
                }
                break;

            case FAVORITES:
                rowsAffected = db.delete("favorites", selection, selectionArgs);
                break;

            case FAVORITES_ID:
                String favorid = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {favorid};
                    rowsAffected = db.delete("favorites", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{favorid});
                    rowsAffected = db.delete("favorites", selection2, selectionArgs2);
                }
                break;

            case MYADS:
                rowsAffected = db.delete("myads", selection, selectionArgs);
                break;

            case MYADS_ID:
                String sMyAdID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sMyAdID};
                    rowsAffected = db.delete("myads", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sMyAdID});
                    rowsAffected = db.delete("myads", selection2, selectionArgs2);
                }
                break;

            case CHATS:
                rowsAffected = db.delete("chats", selection, selectionArgs);
                break;

            case CHATS_ID:
                String sChatsID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sChatsID};
                    rowsAffected = db.delete("chats", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sChatsID});
                    rowsAffected = db.delete("chats", selection2, selectionArgs2);
                }
                break;

            case MESSAGES:
                rowsAffected = db.delete("messages", selection, selectionArgs);
                break;

            case MESSAGES_ID:
                String sMsgID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sMsgID};
                    rowsAffected = db.delete("messages", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sMsgID});
                    rowsAffected = db.delete("messages", selection2, selectionArgs2);
                }
                break;
            case CHAT_ADS:
                rowsAffected = db.delete("chat_ads", selection, selectionArgs);
                break;

            case CHAT_ADS_ID:
                String sChatAdID = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sChatAdID};
                    rowsAffected = db.delete("chat_ads", "_id= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "_id= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sChatAdID});
                    rowsAffected = db.delete("chat_ads", selection2, selectionArgs2);
                }
                break;
            case RECENT_ADS:
                rowsAffected = db.delete("recent_ads", selection, selectionArgs);
                break;

            // recent_ads rows are addressed by adid, so "recent_ads/55" deletes the rows whose
            // adid is 55, not the row whose _id is 55.
            case RECENT_ADS_ID:
                String sRECENT_ADSId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    String[] selectionArgs2 = {sRECENT_ADSId};
                    rowsAffected = db.delete("recent_ads", "adid= ?", selectionArgs2);
                } else {
                    String selection2 = selection + " AND " + "adid= ?";
                    String[] selectionArgs2 = concatArgs(selectionArgs, new String[]{sRECENT_ADSId});
                    rowsAffected = db.delete("recent_ads", selection2, selectionArgs2);
                }
                break;
            // The four services tables share one branch; servicesTable turns the code into the
            // table name and the caller's selection applies as given.
            case SERVICES_BOOK_NOW:
            case SERVICES_PARTNERS:
            case SERVICES_EVALUATE:
            case SERVICES_SEARCH_HISTORY:
                rowsAffected = db.delete(servicesTable(type), selection, selectionArgs);
                break;
            // Ignores selection and selectionArgs and deletes every row of the book-now, partners
            // and evaluate tables, returning the sum of the three delete results. The notification
            // goes to the "services" Uri itself.
            case SERVICES_ALL:
                rowsAffected = db.delete("services_book_now", null, null) + db.delete("services_partners", null, null)
                        + db.delete("services_evaluate", null, null);
                break;
            case NOTIFICATIONS:
                rowsAffected = db.delete("notifications", selection, selectionArgs);
                break;
            case PULL_NOTIFICATIONS:
                rowsAffected = db.delete("pull_notifications", selection, selectionArgs);
                break;
            // Reached for ad_contacts, geofence_notifications, the root Uri and any unmatched Uri,
            // because no delete case exists for them.
            default:
                throw new SQLException("Failed to delete row " + uri);
        }
        // Sent after the delete for the Uri the caller passed, so cursors registered on that Uri,
        // or on a parent with descendant notification, re-query.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsAffected;
    }

    /**
     * Gives a MIME type for the table and row codes that have one, for the content resolver and
     * for intent resolution on these Uris.
     */
    @Override
    public String getType(Uri uri) {
        String type;
        int uriType = matcher.match(uri);
        switch (uriType) {
            case FEEDS:
                type = FEEDS_CONTENT_TYPE;
                break;

            case FEEDS_ID:
                type = FEEDS_CONTENT_ITEM_TYPE;
                break;

            case TEST_MODULE:
                type = TEST_MODULE_CONTENT_TYPE;
                break;

            case TEST_MODULE_ID:
                type = TEST_MODULE_CONTENT_ITEM_TYPE;
                break;

            case SEARCH_BROWSE:
                type = SEARCH_BROWSE_CONTENT_TYPE;
                break;

            case SEARCH_BROWSE_ID:
                type = SEARCH_BROWSE_CONTENT_ITEM_TYPE;
                break;
            case CATEGORY:
                type = CATEGORY_CONTENT_TYPE;
                break;

            case CATEGORY_ID:
                type = CATEGORY_CONTENT_ITEM_TYPE;
                break;
            case CITY:
                type = CITY_CONTENT_TYPE;
                break;

            case CITY_ID:
                type = CITY_CONTENT_ITEM_TYPE;
                break;

            case LOCATION:
                type = LOCATION_CONTENT_TYPE;
                break;
            case LOCATION_ID:
                type = LOCATION_CONTENT_ITEM_TYPE;
                break;
            case KEY_VALUE:
                type = KEY_VALUE_CONTENT_TYPE;
                break;
            case KEY_VALUE_ID:
                type = KEY_VALUE_CONTENT_ITEM_TYPE;
                break;
            case FAVORITES:
                type = FAVORITES_CONTENT_TYPE;
                break;
            case FAVORITES_ID:
                type = FAVORITES_CONTENT_ITEM_TYPE;
                break;
            case MYADS:
                type = MYADS_CONTENT_TYPE;
                break;
            case MYADS_ID:
                type = MYADS_CONTENT_ITEM_TYPE;
                break;

            case CHATS:
                type = CHATS_CONTENT_TYPE;
                break;

            case CHATS_ID:
                type = CHATS_CONTENT_ITEM_TYPE;
                break;

            case MESSAGES:
                type = MESSAGES_CONTENT_TYPE;
                break;

            case MESSAGES_ID:
                type = MESSAGES_CONTENT_ITEM_TYPE;
                break;

            case CHAT_ADS:
                type = CHAT_ADS_CONTENT_TYPE;
                break;

            case CHAT_ADS_ID:
                type = CHAT_ADS_CONTENT_ITEM_TYPE;
                break;

            case RECENT_ADS:
                type = RECENT_ADS_CONTENT_TYPE;
                break;

            case RECENT_ADS_ID:
                type = RECENT_ADS_CONTENT_ITEM_TYPE;
                break;

            case ALERTS:
                type = ALERTS_CONTENT_TYPE;
                break;

            case ALERTS_ID:
                type = ALERTS_CONTENT_ITEM_TYPE;
                break;

            // Notifications, pull notifications, ad contacts, geofence notifications, the services
            // Uris and unmatched Uris all fall here, so their type is null.
            default:
                type = null;
        }
        return type;
    }

    /**
     * Inserts one row into the table that getTable picks and returns the Uri with the new row id
     * appended. A row Uri or an unknown Uri throws SQLException from getTable before anything is
     * written.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = DatabaseHandler.getInstance(getContext()).getWritableDatabase();

        // Only whole-table codes map to a name, so insert cannot target "feeds/7"; the id comes
        // from SQLite, not from the Uri.
        String tablename = getTable(uri);

        // With CONFLICT_IGNORE, a row that breaks a unique or other constraint is skipped without
        // an exception, and insertWithOnConflict returns -1 for it, as it does on other failures.
        long value = db.insertWithOnConflict(tablename, null, values, SQLiteDatabase.CONFLICT_IGNORE);

        Uri incidentUri = ContentUris.withAppendedId(uri, value);
        // The change is reported on the appended Uri; cursors on the table Uri hear of it because
        // the cursor registration includes descendants.
        getContext().getContentResolver().notifyChange(incidentUri, null);
        return incidentUri;
    }

    /**
     * Maps a whole-table Uri to its table name for insert; row codes and the "services" code have
     * no case here, so they fall through to the exception.
     */
    private String getTable(Uri uri){
        int uriType = matcher.match(uri);

        String tablename = null;

        switch (uriType) {
            case FEEDS:
                tablename = "feeds";
                break;
            case ALERTS:
                tablename = "my_alerts";
                break;
            case TEST_MODULE:
                tablename = "test_module";
                break;
            case SEARCH_BROWSE:
                tablename = "search_browse";
                break;
            case CATEGORY:
                tablename = "category";
                break;
            case CITY:
                tablename = "city";
                break;
            case LOCATION:
                tablename = "location";
                break;
            case KEY_VALUE:
                tablename = "keyvalues";
                break;
            case FAVORITES:
                tablename = "favorites";
                break;
            case MYADS:
                tablename = "myads";
                break;
            case CHATS:
                tablename = "chats";
                break;
            case MESSAGES:
                tablename = "messages";
                break;
            case CHAT_ADS:
                tablename = "chat_ads";
                break;
            case RECENT_ADS:
                tablename = "recent_ads";
                break;
            case AD_CONTACTS:
                tablename = "ad_contacts";
                break;
            case SERVICES_BOOK_NOW:
            case SERVICES_PARTNERS:
            case SERVICES_EVALUATE:
            case SERVICES_SEARCH_HISTORY:
                // Reuses servicesTable so that the services names live in one place for getTable,
                // query and delete.
                tablename = servicesTable(uriType);
                break;
            case GEOFENCE_NOTIFICATIONS:
                tablename = "geofence_notifications";
                break;
            case NOTIFICATIONS:
                tablename = "notifications";
                break;
            case PULL_NOTIFICATIONS:
                tablename = "pull_notifications";
                break;
            default:
                break;
        }

        // A null name means the code had no case, which is how row Uris, the root Uri and
        // unmatched Uris are rejected.
        if (tablename == null)
            throw new SQLException("Invalid URI " + uri);

        return tablename;
    }

    /**
     * Builds a SQLiteQueryBuilder on the table picked from the Uri, adds a key test for row Uris,
     * and runs the caller's projection, selection, arguments and sort order against a readable
     * handle. The returned cursor is registered on the Uri so that later writes reach it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        int uriType = matcher.match(uri);
        String tablename = null;
        // The builder collects the table and any row condition before setTables runs; the query
        // does not run until after the switch.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (uriType) {
            case FEEDS:
                tablename = "feeds";
                break;
            case FEEDS_ID:
                tablename = "feeds";
                // appendWhere inserts the last segment as literal SQL text; "/#" makes it digits,
                // so "feeds/7" yields "_id=7", which the builder ANDs with the caller's selection.
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;

            case ALERTS:
                tablename = "my_alerts";
                break;
            case ALERTS_ID:
                tablename = "my_alerts";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;

            case TEST_MODULE:
                tablename = "test_module";
                break;
            case TEST_MODULE_ID:
                tablename = "test_module";
                // The module value is written unquoted into the SQL, so it compares as a number
                // against the module column.
                queryBuilder.appendWhere("module" + "=" + uri.getLastPathSegment());
                break;

            case SEARCH_BROWSE:
                tablename = "search_browse";
                break;
            case SEARCH_BROWSE_ID:
                tablename = "search_browse";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case CATEGORY:
                tablename = "category";
                break;
            case CATEGORY_ID:
                tablename = "category";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case CITY:
                tablename = "city";
                break;
            case CITY_ID:
                tablename = "city";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case LOCATION:
                tablename = "location";
                break;
            case LOCATION_ID:
                tablename = "location";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case KEY_VALUE:
                tablename = "keyvalues";
                break;
            case KEY_VALUE_ID:
                tablename = "keyvalues";
                // thekey is compared with an unquoted number here, while delete and update bind
                // the same segment as a string argument.
                queryBuilder.appendWhere("thekey" + "=" + uri.getLastPathSegment());
                break;
            case FAVORITES:
                tablename = "favorites";
                break;
            case FAVORITES_ID:
                tablename = "favorites";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case MYADS:
                tablename = "myads";
                break;
            case MYADS_ID:
                tablename = "myads";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case CHATS:
                tablename = "chats";
                break;
            case CHATS_ID:
                tablename = "chats";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case MESSAGES:
                tablename = "messages";
                break;
            case MESSAGES_ID:
                tablename = "messages";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case CHAT_ADS:
                tablename = "chat_ads";
                break;
            case CHAT_ADS_ID:
                tablename = "chat_ads";
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case RECENT_ADS:
                tablename = "recent_ads";
                break;
            case AD_CONTACTS:
                tablename = "ad_contacts";
                break;
            case SERVICES_BOOK_NOW:
            case SERVICES_PARTNERS:
            case SERVICES_EVALUATE:
            case SERVICES_SEARCH_HISTORY:
                // Same mapping as getTable and delete; the "services" code has no case here and is
                // rejected below.
                tablename = servicesTable(uriType);
                break;
            case GEOFENCE_NOTIFICATIONS:
                tablename = "geofence_notifications";
                break;
            case NOTIFICATIONS:
                tablename = "notifications";
                break;
            case PULL_NOTIFICATIONS:
                tablename = "pull_notifications";
                break;
            // Case order does not matter in a switch. This row case keys on adid, the same column
            // that delete and update use for recent_ads rows.
            case RECENT_ADS_ID:
                tablename = "recent_ads";
                queryBuilder.appendWhere("adid" + "=" + uri.getLastPathSegment());
                break;
            default:
                break;
        }

        // Unlisted codes leave tablename null, so an unknown Uri fails here before the database is
        // opened.
        if (tablename == null)
            throw new SQLException("Invalid URI " + uri);

        queryBuilder.setTables(tablename);

        // A readable handle is enough for a query; DatabaseHandler's singleton supplies the
        // SQLiteDatabase.
        SQLiteDatabase db = DatabaseHandler.getInstance(getContext()).getReadableDatabase();
        // The two nulls leave out GROUP BY and HAVING; no limit is applied.
        Cursor c = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registering the Uri on the cursor ties it to the notifyChange calls in insert, update
        // and delete, which makes loaders re-query.
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    /**
     * Updates rows of the table that the code selects and returns the number of rows
     * SQLiteDatabase.update changed. Directory Uris pass the selection through, and row Uris
     * prepend their key test. The services, ad contacts and geofence codes and unmatched Uris
     * throw without notifying anyone.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int type = matcher.match(uri);
        int rowsAffected;
        SQLiteDatabase db = DatabaseHandler.getInstance(getContext()).getWritableDatabase();

        switch (type) {
            case FEEDS:
                rowsAffected = db.update("feeds", values,
                        selection, selectionArgs);
                break;
            // Unlike delete, which appends the key test after the caller's clause, update puts the
            // key test first, so the argument order is reversed as well.
            case FEEDS_ID:
                String idStr = uri.getLastPathSegment();
                // The key clause comes first, so the id from the Uri, bound first, fills its "?".
                // The caller's selection, when present, is ANDed after it, its arguments after the id.
                StringBuilder where = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    where.append(" AND " + selection);
                }
                // With id "7", selection "seen=?" and args {"1"}, the SQL is "_id= ? AND seen=?",
                // bound to {"7","1"}; with no selection it is "_id= ?" bound to {"7"}.
                rowsAffected = db.update("feeds", values, where.toString(), concatArgs(new String[]{idStr + ""}, selectionArgs));
                break;

            case ALERTS:
                rowsAffected = db.update("my_alerts", values,
                        selection, selectionArgs);
                break;
            case ALERTS_ID:
                String alertids = uri.getLastPathSegment();
                StringBuilder alertsSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    alertsSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("my_alerts", values, alertsSelection.toString(), concatArgs(new String[]{alertids + ""}, selectionArgs));
                break;


            case TEST_MODULE:
                rowsAffected = db.update("test_module", values,
                        selection, selectionArgs);
                break;
            // The test_module row is matched on module, and the segment is bound as the first
            // argument.
            case TEST_MODULE_ID:
                String moduleStr = uri.getLastPathSegment();
                StringBuilder variantSelection = new StringBuilder("module" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    variantSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("test_module", values, variantSelection.toString(), concatArgs(new String[]{moduleStr}, selectionArgs));
                break;

            case SEARCH_BROWSE:
                rowsAffected = db.update("search_browse", values,
                        selection, selectionArgs);
                break;
            case SEARCH_BROWSE_ID:
                String searchIdStr = uri.getLastPathSegment();
                StringBuilder variantSelection2 = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    variantSelection2.append(" AND " + selection);
                }
                rowsAffected = db.update("search_browse", values, variantSelection2.toString(), concatArgs(new String[]{searchIdStr}, selectionArgs));
                break;
            case CATEGORY:
                rowsAffected = db.update("category", values,
                        selection, selectionArgs);
                break;
            case CATEGORY_ID:
                String categoryId = uri.getLastPathSegment();
                StringBuilder categorySelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    categorySelection.append(" AND " + selection);
                }
                rowsAffected = db.update("category", values, categorySelection.toString(), concatArgs(new String[]{categoryId}, selectionArgs));
                break;
            case CITY:
                rowsAffected = db.update("city", values,
                        selection, selectionArgs);
                break;
            case CITY_ID:
                String cityId = uri.getLastPathSegment();
                StringBuilder citySelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    citySelection.append(" AND " + selection);
                }
                rowsAffected = db.update("city", values, citySelection.toString(), concatArgs(new String[]{cityId}, selectionArgs));
                break;
            case LOCATION:
                rowsAffected = db.update("location", values,
                        selection, selectionArgs);
                break;
            case LOCATION_ID:
                String locId = uri.getLastPathSegment();
                StringBuilder locSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    locSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("location", values, locSelection.toString(), concatArgs(new String[]{locId}, selectionArgs));
                break;
            case KEY_VALUE:
                rowsAffected = db.update("keyvalues", values,
                        selection, selectionArgs);
                break;
            // The keyvalues row is matched on thekey with the segment bound as a string, as in
            // delete.
            case KEY_VALUE_ID:
                String keyId = uri.getLastPathSegment();
                StringBuilder keySelection = new StringBuilder("thekey" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    keySelection.append(" AND " + selection);
                }
                rowsAffected = db.update("keyvalues", values, keySelection.toString(), concatArgs(new String[]{keyId}, selectionArgs));
                break;
            case FAVORITES:
                rowsAffected = db.update("favorites", values,
                        selection, selectionArgs);
                break;
            case FAVORITES_ID:
                String favorId = uri.getLastPathSegment();
                StringBuilder favorSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    favorSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("favorites", values, favorSelection.toString(), concatArgs(new String[]{favorId}, selectionArgs));
                break;
            case MYADS:
                rowsAffected = db.update("myads", values,
                        selection, selectionArgs);
                break;
            case MYADS_ID:
                String sMyAdsID = uri.getLastPathSegment();
                StringBuilder sMyAdsSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    sMyAdsSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("myads", values, sMyAdsSelection.toString(), concatArgs(new String[]{sMyAdsID}, selectionArgs));
                break;

            case CHATS:
                rowsAffected = db.update("chats", values,
                        selection, selectionArgs);
                break;
            case CHATS_ID:
                String sChatsID = uri.getLastPathSegment();
                StringBuilder sChatsSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    sChatsSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("chats", values, sChatsSelection.toString(), concatArgs(new String[]{sChatsID}, selectionArgs));
                break;

            case MESSAGES:
                rowsAffected = db.update("messages", values,
                        selection, selectionArgs);
                break;
            case MESSAGES_ID:
                String sMsgID = uri.getLastPathSegment();
                StringBuilder sMsgSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    sMsgSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("messages", values, sMsgSelection.toString(), concatArgs(new String[]{sMsgID}, selectionArgs));
                break;
            case CHAT_ADS:
                rowsAffected = db.update("chat_ads", values,
                        selection, selectionArgs);
                break;
            case CHAT_ADS_ID:
                String sChatAdID = uri.getLastPathSegment();
                StringBuilder sChatAdSelection = new StringBuilder("_id" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    sChatAdSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("chat_ads", values, sChatAdSelection.toString(), concatArgs(new String[]{sChatAdID}, selectionArgs));
                break;
            case RECENT_ADS:
                rowsAffected = db.update("recent_ads", values,
                        selection, selectionArgs);
                break;
            // The recent_ads row is matched on adid, so "recent_ads/55" updates the rows for ad
            // 55.
            case RECENT_ADS_ID:
                String sRECENT_ADSID = uri.getLastPathSegment();
                StringBuilder sRECENT_ADSSelection = new StringBuilder("adid" + "= ?");
                if (!TextUtils.isEmpty(selection)) {
                    sRECENT_ADSSelection.append(" AND " + selection);
                }
                rowsAffected = db.update("recent_ads", values, sRECENT_ADSSelection.toString(), concatArgs(new String[]{sRECENT_ADSID}, selectionArgs));
                break;
            // Both notification tables take only the caller's selection, since they have no row
            // pattern.
            case NOTIFICATIONS:
                rowsAffected = db.update("notifications", values, selection, selectionArgs);
                break;
            case PULL_NOTIFICATIONS:
                rowsAffected = db.update("pull_notifications", values, selection, selectionArgs);
                break;
            // Reached for the services Uris, ad_contacts, geofence_notifications, the root and
            // unmatched Uris, because none of them has an update case.
            default:
                throw new SQLException("Invalid URI " + uri);
        }
        // Sent only after a successful update, even when no row changed, so cursors on the Uri
        // re-query regardless.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsAffected;
    }


    /** Joins two argument arrays, either of which may be null, keeping their order. */
    private static String[] concatArgs(String[] first, String[] second) {
        // Returns the other array itself rather than a copy; when both are null the result is
        // null, which SQLite treats as no arguments.
        if (first == null) return second;
        if (second == null) return first;
        // copyOf allocates the full length and copies first, then arraycopy fills the tail: {"7"}
        // and {"1","2"} give {"7","1","2"}.
        String[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /** The table of a services Uri code. */
    private static String servicesTable(int type) {
        // Called only from the four services cases in delete, getTable and query, so the switch
        // covers those four codes.
        switch (type) {
            case SERVICES_BOOK_NOW:
                return "services_book_now";
            case SERVICES_PARTNERS:
                return "services_partners";
            case SERVICES_EVALUATE:
                return "services_evaluate";
            // SERVICES_SEARCH_HISTORY takes this default branch, and so would any other code
            // passed in.
            default:
                return "services_search_history";
        }
    }
}
