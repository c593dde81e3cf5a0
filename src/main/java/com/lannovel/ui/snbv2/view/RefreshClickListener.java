package com.lannovel.ui.snbv2.view;

import android.view.View;

import com.lannovel.ui.widget.LannovelEmptyLayout;

/** The enable-location button of the listing's no-ads-here state: the user's location is asked for. */
public class RefreshClickListener implements LannovelEmptyLayout.ButtonClickListener {

    public final ListViewProvider provider;

    public RefreshClickListener(ListViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        provider.activity.requestLocation();
    }
}
