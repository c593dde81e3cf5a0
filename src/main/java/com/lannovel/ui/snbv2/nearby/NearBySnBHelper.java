/*
 * Adapts the horizontal search-and-browse helper for near-by users. It turns off the near-by entry
 * point, hides the card view, and supplies no menu. It lists ads in a plain list through a near-by
 * adapter built over the inherited adList. Initialization is left wholly to the parent.
 */
package com.lannovel.ui.snbv2.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.lannovel.R;
import com.lannovel.old.adapters.NearByAdsCoreAdapter;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.snbv2.SnBActivityInterface;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;

public class NearBySnBHelper extends HorizontalSnBHelper {

    @Override
    public void init(Intent intent, SnBActivityInterface snbActivity) {
        super.init(intent, snbActivity);
    }

    @Override
    public boolean isNearByEnabled() {
        // never show near-by in near-by
        return false;
    }

    @Override
    public Menu initMenu(Activity activity) {

        // no menu in near-by
        activity.findViewById(R.id.card_view).setVisibility(View.GONE);
        return null;
    }

    @Override
    public BaseAdapter createAdListAdapter(Context appContext) {
        // Wraps the inherited adList, so the adapter reflects whatever the parent later loads into
        // that list.
        NearByAdsCoreAdapter adsCoreAdapter = new NearByAdsCoreAdapter(appContext, 0, adList);
        adsCoreAdapter.setOnlineStatusFlag(1);
        return adsCoreAdapter;
    }

    @Override
    public ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;
    }
}
