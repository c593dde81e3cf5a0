package com.lannovel.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.ui.widget.drawer.ActionBarDrawerToggle;
import com.lannovel.ui.widget.drawer.BaseToggleDrawable;
import com.lannovel.ui.widget.drawer.BitmapToggle;

/**
 * Base of the screens with the app's navigation drawer (home screens, search and browse, ...):
 * the drawer of the layout (R.id.drawer_layout) is tied to the home button through
 * {@link #drawerToggle}; opening it tracks the menu launch; a chosen drawer item goes to
 * {@link #onNavDrawerItemSelected(NavDrawerItem)}.
 */
public class BaseDrawerActivity extends BaseJsonActivity {

    /** An entry of the navigation drawer. */
    public static class NavDrawerItem {
        public final int id;
        public final String title;

        public NavDrawerItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** Opens and closes the drawer from the home button; never null after onPostCreate. */
    public ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        DrawerLayout layout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, layout, createDrawerToggle());
        drawerToggle.openListener = this::trackMenuLaunch;
        if (layout != null) {
            layout.addDrawerListener(drawerToggle);
        }
        drawerToggle.syncState();
    }

    /** The home icon that follows the drawer; screens give their own. */
    public BaseToggleDrawable createDrawerToggle() {
        BitmapToggle toggle = new BitmapToggle(this);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.navigation_icon);
        if (icon != null) {
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(bitmap));
            toggle.bitmap = bitmap;
        }
        return toggle;
    }

    /** The search icon of the screens' action bar. */
    public Drawable getSearchIcon() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.search_txt);
        return icon == null ? null : icon.mutate();
    }

    /** Called when the drawer is opened. */
    public void trackMenuLaunch() {
    }

    /** Called when an item of the drawer is chosen. */
    public void onNavDrawerItemSelected(NavDrawerItem item) {
    }
}
