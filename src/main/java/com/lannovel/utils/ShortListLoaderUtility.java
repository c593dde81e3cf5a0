/*
 * Keeps a toolbar shortlist action showing how many favourites rows have is_ad_removed equal to 0.
 * The constructor starts loader 333 on the activity's LoaderManager. Each finished load stores the
 * row count in cursorCount and repaints the badge. setupMenu may run before or after the first
 * load; because the view and the count are both kept in fields, whichever comes second paints the
 * badge.
 */
package com.lannovel.utils;

import menulisteners.ShortListClickListener;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.ui.snbv2.SnBActivityInterface;

public class ShortListLoaderUtility implements LoaderManager.LoaderCallbacks<Cursor> {

    public final AppCompatActivity activity;
    public ViewGroup shortListView;
    public int cursorCount;

    public ShortListLoaderUtility(AppCompatActivity activity) {
        this.activity = activity;
        // Loader callbacks can arrive before setupMenu has set shortListView. In that case
        // updateBadge does nothing, and setupMenu later paints the stored count.
        LoaderManager.getInstance(activity).initLoader(333, null, this);
    }

    public void setupMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_snb_shortlist);
        // An existing item is reused, so a menu rebuild does not add a duplicate. Only a newly
        // added item gets order 2, the icon and the action layout.
        if (item == null) {
            item = menu.add(Menu.NONE, R.id.menu_snb_shortlist, 2, "ShortList");
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (activity instanceof PersonalizedHomePageActivity)
                item.setIcon(R.drawable.short_list2);
            else
                item.setIcon(R.drawable.short_list);
            item.setActionView(R.layout.snb_short_list_layout_menu_item);
        }
        // The root of the action layout must be a FrameLayout for this cast.
        shortListView = (FrameLayout) item.getActionView();

        // The click listener is set again on every call, even for a reused item, and the badge is
        // repainted with the last loaded count.
        shortListView.setOnClickListener(new ShortListClickListener(this, 8));
        updateBadge(shortListView, cursorCount);
    }

    /**
     * A null view is ignored. The branch is chosen from the cursorCount field, while the text
     * shows the count argument; both callers pass cursorCount. A count of 3 shows "3" with the
     * selected icon, and 0 makes the badge INVISIBLE. On PersonalizedHomePageActivity the icon is
     * short_list2 in both states. The badge view must be a TextView.
     */
    public void updateBadge(ViewGroup view, int count) {
        if (view != null) {
            try {
                View shortListBadge = view.findViewById(R.id.shortlist_badge);
                final ImageView shortlistIcon = (ImageView) view.findViewById(R.id.shortlistIcon);
                if (cursorCount != 0) {
                    if (shortlistIcon != null) {
                        if (activity instanceof PersonalizedHomePageActivity)
                            shortlistIcon.setImageResource(R.drawable.short_list2);
                        else
                            shortlistIcon.setImageResource(R.drawable.short_list_selected);
                    }
                    if (shortListBadge != null) {
                        shortListBadge.setVisibility(View.VISIBLE);
                        TextView tvBadge = (TextView) shortListBadge;
                        tvBadge.setText(String.valueOf(count));
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.after_fade_in);
                        tvBadge.setAnimation(anim);
                    }
                } else {
                    if (shortlistIcon != null) {
                        if (activity instanceof PersonalizedHomePageActivity)
                            shortlistIcon.setImageResource(R.drawable.short_list2);
                        else
                            shortlistIcon.setImageResource(R.drawable.short_list);
                    }
                    if (shortListBadge != null)
                        shortListBadge.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String count = Long.toString(0);
        String[] columns = new String[]{"_id"};
        return new CursorLoader(activity, DataProvider.URI_FAVORITES, columns, "is_ad_removed= ?", new String[]{count}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor counts as zero rows.
        cursorCount = cursor == null ? 0 : cursor.getCount();
        updateBadge(shortListView, cursorCount);

        // An activity that implements SnBActivityInterface has its loader hidden once the count is
        // known.
        if (activity instanceof SnBActivityInterface) {
            ((SnBActivityInterface) activity).hideLoader();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

}
