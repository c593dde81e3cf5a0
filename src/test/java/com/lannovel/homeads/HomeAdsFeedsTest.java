package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ListAdapter;

import com.lannovel.R;
import com.lannovel.chatpush.ChatPushStore;
import com.lannovel.database.DataProvider;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.AutoScrollListView;
import com.lannovel.old.models.KeyValue;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * The feeds screen: the visible feeds stored on the device are listed newest first; hidden ones
 * are left out; the bar's menu lists the fixed feeds and the stored alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsFeedsTest {

    /**
     * The menu of the screen is a spinner: let it tell of a selection only when it changes, as on a
     * device. The screen lists every feed and alert stored: the test starts from an empty store (the
     * app's one database helper outlives a test and would hand on what earlier tests stored).
     */
    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ChatPushStore.fresh();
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

        ContentValues alert = new ContentValues();
        alert.put("_id", 77L);
        alert.put("title", "Sofa alert");
        alert.put("small_tile", "Sofas");
        alert.put("intent", "Buy");
        alert.put("city_name", "Pune");
        alert.put("meta_category", 40L);
        alert.put("is_paid_alert", "1");
        RuntimeEnvironment.getApplication().getContentResolver().insert(DataProvider.URI_ALERTS, alert);
        // an alert the user deleted, listed before the sofa alert, is left out of the menu
        alert.put("_id", 78L);
        alert.put("intent", "Sell");
        alert.put("city_name", "Goa");
        alert.put("created", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DataProvider.URI_ALERTS, alert);
        KeyValue.insertKeyValue(RuntimeEnvironment.getApplication(), "deleted_needs", "78");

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

        // the bar's menu lists the feeds, then the alerts: a paid alert with its premium mark
        Spinner menu = find(activity.getWindow().getDecorView(), Spinner.class);
        menu.performClick();
        ShadowLooper.idleMainLooper();
        ListView rows = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView text = row.findViewById(R.id.feeds_menu_text);
            shown.add(((TextView) row.findViewById(R.id.feeds_menu_title)).getText() + (text.isShown() ? " / " + text.getText() : "")
                    + (row.findViewById(R.id.feeds_menu_premium_indicator).isShown() ? " (premium)" : ""));
        }
        assertEquals(Arrays.asList("In my feed", "Replies", "In my circles", "Alerts", "Sofas / Buy in Pune (premium)"), shown);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
