package com.lannovel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.AboutActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.ui.widget.drawer.ActionBarDrawerToggle;
import com.lannovel.ui.widget.drawer.BaseToggleDrawable;
import com.lannovel.ui.widget.drawer.BitmapToggle;

import java.util.ArrayList;

/**
 * Base of the screens with the app's navigation drawer (home screens, search and browse, ...):
 * the drawer of the layout (R.id.drawer_layout) is tied to the home button through
 * {@link #drawerToggle}; opening it tracks the menu launch; a chosen drawer item goes to
 * {@link #onNavDrawerItemSelected(NavDrawerItem)}.
 * The drawer pane (R.id.screen_home_page_left_drawer) lists the home drawer's menu
 * (layout_drawer_list_item rows, the drawer_bottom_icons row last) with the home page at id 2; the
 * ids are DrawerUtils.visibleItemIds. A row opens its screen and tracks its GATracker menu code.
 */
public class BaseDrawerActivity extends BaseActivity {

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

    /** The drawer's rows, in order: titles, icons, the screens they open and their menu codes. */
    public static final int[] DRAWER_TITLES = {R.string.my_ads, R.string.chat_page, R.string.drawer_home, R.string.alerts_plus_in_my_feed,
            R.string.shortlist, R.string.recently_viewed_ads, R.string.my_account, R.string.check_product_msp, R.string.about_lannovel};
    public static final int[] DRAWER_ICONS = {R.drawable.left_menu_my_ads, R.drawable.menu_chat_icon, R.drawable.navigation_icon, R.drawable.menu_recommended,
            R.drawable.menu_shorlist, R.drawable.menu_recently_viewed, R.drawable.left_menu_account, R.drawable.msp_calculator, R.drawable.left_menu_about};
    public static final Class[] DRAWER_SCREENS = {MyAdsActivity.class, MyChatsActivity.class, null, FeedsActivity.class,
            MyShortlistActivity.class, RecentAdsActivity.class, MyAccount.class, null, AboutActivity.class};
    public static final GATracker.CODE[] DRAWER_CODES = {GATracker.CODE.MYADS_MENU_LCLK, GATracker.CODE.CHAT_MENU_CLICK, GATracker.CODE.MENU_LEFT_HOME_CLK,
            GATracker.CODE.REC_MENU_CLK, GATracker.CODE.SHORTLIST_MENU_CLICK, GATracker.CODE.MENU_RECENTLY_VIEWED_CLK, GATracker.CODE.SET_MENU_LCLK,
            GATracker.CODE.MSP_MENU_INIT, GATracker.CODE.ABOUT_MENU_LCLK};

    /** The drawer's items (ids from DrawerUtils.visibleItemIds), filled when the layout has the pane. */
    public final DrawerUtils drawerUtils = new DrawerUtils();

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
        ListView pane = findViewById(R.id.screen_home_page_left_drawer);
        if (pane != null) {
            drawerUtils.items = new ArrayList<>();
            for (int i = 0; i < DRAWER_TITLES.length; i++) {
                drawerUtils.items.add(new NavDrawerItem(DrawerUtils.visibleItemIds[i], getString(DRAWER_TITLES[i])));
            }
            pane.setAdapter(new DrawerAdapter(this));
            pane.setOnItemClickListener((parent, view, position, id) -> {
                if (position < DRAWER_TITLES.length) {
                    openDrawerItem(position);
                }
            });
        }
    }

    /** The home button opens and closes the drawer, on screens whose layout has one. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawerToggle != null && drawerToggle.drawerLayout != null) {
            drawerToggle.toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A row of the drawer: its menu code is tracked, its screen opens, and the screen is told. */
    public void openDrawerItem(int position) {
        GATracker.trackGAExactValue(this, DRAWER_CODES[position]);
        if (DRAWER_SCREENS[position] != null) {
            startActivity(new Intent(this, DRAWER_SCREENS[position]).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (DRAWER_CODES[position] == GATracker.CODE.MSP_MENU_INIT) {
            DialogRepo.showMspDialog(this, true);
        }
        drawerToggle.drawerLayout.closeDrawer(GravityCompat.START);
        onNavDrawerItemSelected(drawerUtils.items.get(position));
    }

    /** The drawer's rows (layout_drawer_list_item) and, last, its bottom icons (rate us, share, feedback). */
    public static class DrawerAdapter extends ArrayAdapter<NavDrawerItem> {
        public final BaseDrawerActivity activity;

        public DrawerAdapter(BaseDrawerActivity activity) {
            super(activity, 0, activity.drawerUtils.items);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (position == DRAWER_TITLES.length) {
                View icons = inflater.inflate(R.layout.drawer_bottom_icons, parent, false);
                icons.findViewById(R.id.layout_drawer_rate_us_header).setOnClickListener(v -> {
                    DialogRepo.showRateUsDialog(activity);
                    GATracker.trackGAExactValue(activity, GATracker.CODE.RATEUS_CLK);
                });
                icons.findViewById(R.id.layout_drawer_share_header).setOnClickListener(v -> {
                    GATracker.trackGAExactValue(activity, GATracker.CODE.SHRAPP_CLK);
                    new IntentChooser(activity, "_app_", activity.getString(R.string.intent_chooser_msg1), "http://play.google.com/store/apps/details?id=com.lannovel", null);
                });
                icons.findViewById(R.id.layout_drawer_feedback_header).setOnClickListener(v -> {
                    GATracker.trackGAExactValue(activity, GATracker.CODE.FEED_MENU_LEFT_CLK);
                    // as the old home drawer does, a device without a mail app just stays on the drawer
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                                .putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"}));
                    } catch (android.content.ActivityNotFoundException e) {
                    }
                });
                return icons;
            }
            View row = inflater.inflate(R.layout.layout_drawer_list_item, parent, false);
            ((TextView) row.findViewById(R.id.layout_drawer_list_item_header)).setText(getItem(position).title);
            ((ImageView) row.findViewById(R.id.layout_drawer_list_item_icon)).setImageResource(DRAWER_ICONS[position]);
            row.findViewById(R.id.layout_drawer_list_item_email).setVisibility(View.GONE);
            return row;
        }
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
