package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.AutoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feeds screen: the visible feeds stored on the device are listed newest first; hidden ones
 * are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsFeedsTest {

    /** The menu of the screen is a spinner: let it tell of a selection only when it changes, as on a device. */
    @Before
    public void setUp() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static void storeFeed(long id, String title, String visible) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("type", 1);
        values.put("item_id", id + 100);
        values.put("time_stamp", 1700000000000L + id);
        values.put("is_visible", visible);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DataProvider.URI_FEEDS, values);
    }

    @Test
    public void visibleFeedsAreListedNewestFirst() {
        storeFeed(9001, "Red bicycle", "Y");
        storeFeed(9002, "Blue sofa", "Y");
        storeFeed(9003, "Hidden lamp", "N");

        FeedsActivity activity = Robolectric.buildActivity(FeedsActivity.class).setup().get();

        ListAdapter adapter = ((AutoScrollListView) activity.findViewById(R.id.screen_feeds_list)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            if (row != null) {
                titles.add(row.getString(row.getColumnIndexOrThrow("title")));
            }
        }
        assertEquals(Arrays.asList("Blue sofa", "Red bicycle"), titles);
        assertEquals(View.GONE, activity.findViewById(R.id.screen_feeds_no_data_layout).getVisibility());
    }
}
