package com.lannovel.old;

import android.database.DataSetObserver;
import android.view.View;

/**
 * Watches the shortlist screen's pages: with no page (nothing shortlisted) the empty view shows,
 * otherwise the tabs and pages do.
 */
public class ShortlistPagerListener extends DataSetObserver {
    public final MyShortlistActivity activity;

    public ShortlistPagerListener(MyShortlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        boolean empty = activity.pagerAdapter == null || activity.pagerAdapter.getCount() == 0;
        if (activity.emptyLayout != null) {
            activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (activity.tabLayout != null) {
            activity.tabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (activity.viewPager != null) {
            activity.viewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
