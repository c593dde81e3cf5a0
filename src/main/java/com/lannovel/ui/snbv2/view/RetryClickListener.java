package com.lannovel.ui.snbv2.view;

import android.view.View;

import com.lannovel.ui.widget.LannovelEmptyLayout;

/** The retry button of the listing's server-error state: the listing loads again. */
public class RetryClickListener implements LannovelEmptyLayout.ButtonClickListener {

    public final ListViewProvider provider;

    public RetryClickListener(ListViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        provider.hideEmptyView();
        provider.activity.reloadAds();
    }
}
