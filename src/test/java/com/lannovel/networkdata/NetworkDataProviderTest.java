package com.lannovel.networkdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.lannovel.database.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The content provider of the app's database, reached through the ContentResolver by the
 * authority the manifest registers it under.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDataProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues favorite(long id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("time_stamp", 1000L);
        return values;
    }

    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void servesInsertQueryUpdateAndDeleteOfItsTables() {
        int before = count(DataProvider.URI_FAVORITES);
        Uri inserted = resolver.insert(DataProvider.URI_FAVORITES, favorite(501, "Sofa"));
        // the new row's id (SQLite's row id) under the table's Uri
        assertEquals(DataProvider.URI_FAVORITES, Uri.parse(inserted.toString().substring(0, inserted.toString().lastIndexOf('/'))));
        assertTrue(Long.parseLong(inserted.getLastPathSegment()) > 0);
        // observers hear of the new item
        ShadowContentResolver shadow = shadowOf(resolver);
        assertTrue(shadow.getNotifiedUris().stream().anyMatch(n -> n.uri.equals(inserted)));

        Uri item = Uri.withAppendedPath(DataProvider.URI_FAVORITES, "501");
        try (Cursor cursor = resolver.query(item, new String[]{"title"}, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            assertEquals("Sofa", cursor.getString(0));
        }

        ContentValues change = new ContentValues();
        change.put("title", "Blue sofa");
        assertEquals(1, resolver.update(item, change, null, null));
        try (Cursor cursor = resolver.query(DataProvider.URI_FAVORITES, new String[]{"title"}, "_id=?", new String[]{"501"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Blue sofa", cursor.getString(0));
        }

        assertEquals(1, resolver.delete(item, null, null));
        assertEquals(before, count(DataProvider.URI_FAVORITES));
    }

    @Test
    public void itemUriOfKeyValuesSelectsByTheKeyAndAndsTheCallersSelection() {
        int before = count(DataProvider.URI_KEY_VALUE);
        ContentValues pair = new ContentValues();
        pair.put("thekey", "42");
        pair.put("thevalue", "answer");
        resolver.insert(DataProvider.URI_KEY_VALUE, pair);
        Uri item = Uri.withAppendedPath(DataProvider.URI_KEY_VALUE, "42");

        try (Cursor cursor = resolver.query(item, new String[]{"thevalue"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("answer", cursor.getString(0));
        }
        // both the key and the caller's selection must hold
        try (Cursor cursor = resolver.query(item, null, "thevalue=?", new String[]{"other"}, null)) {
            assertEquals(0, cursor.getCount());
        }
        assertEquals(1, resolver.delete(item, null, null));
        assertEquals(before, count(DataProvider.URI_KEY_VALUE));
    }

    @Test
    public void aRowWhoseKeyExistsIsIgnoredNotAnError() {
        resolver.insert(DataProvider.URI_FAVORITES, favorite(7, "Chair"));
        resolver.insert(DataProvider.URI_FAVORITES, favorite(7, "Table"));
        try (Cursor cursor = resolver.query(DataProvider.URI_FAVORITES, new String[]{"title"}, "_id=?", new String[]{"7"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Chair", cursor.getString(0));
        }
    }

    @Test
    public void typesAndUnknownUris() {
        assertEquals(ContentResolver.CURSOR_DIR_BASE_TYPE + "/location", resolver.getType(DataProvider.URI_LOCATION));
        assertEquals(ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + DataProvider.URI_CITY,
                resolver.getType(Uri.withAppendedPath(DataProvider.URI_CITY, "3")));
        Uri unknown = Uri.parse("content://" + DataProvider.AUTHORITY + "/nothing");
        assertNull(resolver.getType(unknown));
        try {
            resolver.query(unknown, null, null, null, null);
            fail("an unknown table is refused");
        } catch (SQLException expected) {
        }
        try {
            // rows go into a table's directory Uri, not an item Uri
            resolver.insert(Uri.withAppendedPath(DataProvider.URI_FAVORITES, "9"), favorite(9, "Lamp"));
            fail("insert into an item Uri is refused");
        } catch (SQLException expected) {
        }
    }
}
