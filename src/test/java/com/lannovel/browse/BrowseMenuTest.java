package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The action bar of the listing screens (Sort, Filter ...): items drawn side by side, taps
 * handed to the screen or opening the item's options.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseMenuTest {

    static class Recorder implements Menu.MenuClickListener {
        final ArrayList<MenuItem> clicked = new ArrayList<>();

        @Override
        public void onMenuItemClick(MenuItem menuItem) {
            clicked.add(menuItem);
        }

        @Override
        public void selectSortItem(MenuItem menuItem, int position) {
            clicked.add(menuItem);
        }
    }

    static class OptionsItem extends MenuItem<String> {
        OptionsItem() {
            title = "Sort";
        }

        @Override
        public Dialog createDialog(Context context, ArrayList<String> options) {
            return new AlertDialog.Builder(context).setItems(new String[]{"Newest"}, null).create();
        }
    }

    @Test
    public void drawsItemsByWeightAndHandsTapsToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);
        FilterMenuItem filter = new FilterMenuItem();
        filter.weight = 0.27f;
        builder.add(filter);
        Recorder recorder = new Recorder();
        Menu menu = builder.menu;
        menu.setMenuClickListener(recorder);
        LinearLayout row = new LinearLayout(activity);
        menu.attachTo(row);

        assertEquals(1, row.getChildCount());
        assertSame(filter.view, row.getChildAt(0));
        assertEquals(0.27f, row.getWeightSum(), 0.001f);
        assertEquals(activity.getString(R.string.menu_filter),
                ((TextView) filter.view.findViewById(R.id.menu_item_text)).getText().toString());

        filter.view.performClick();
        assertEquals(1, recorder.clicked.size());
        assertSame(filter, recorder.clicked.get(0));

        menu.highlight(filter.view);
        assertTrue(filter.view.isSelected());
        menu.clearHighlights();
        assertFalse(filter.view.isSelected());
    }

    @Test
    public void itemWithOptionsOpensThemInsteadOfTellingTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);
        OptionsItem sort = new OptionsItem();
        builder.add(new FilterMenuItem()).add(sort);
        Recorder recorder = new Recorder();
        builder.menu.setMenuClickListener(recorder);
        LinearLayout row = new LinearLayout(activity);
        builder.menu.attachTo(row);

        // an item, a divider, an item
        assertEquals(3, row.getChildCount());
        sort.view.performClick();
        assertTrue(recorder.clicked.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        builder.menu.collapse();
        assertNull(builder.menu.dialog);
    }
}
