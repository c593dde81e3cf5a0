/*
 * A use case handler whose taps and lifecycle callbacks do nothing. It only reacts to the
 * "refresh_active_ad_list_after_repost_ad" event, by refreshing its stored list view manager.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

public class RePostAdForActiveAdsUseCaseHandler implements UseCaseHandler {

    public BaseAdListViewManager listViewManager;

    public RePostAdForActiveAdsUseCaseHandler(AdListViewManger listViewManager) {
        // The constructor casts to BaseAdListViewManager, so passing any other AdListViewManger
        // implementation throws ClassCastException here.
        this.listViewManager = (BaseAdListViewManager) listViewManager;
    }

    @Override
    public final void onClick(View v) {
        //nothing to do
    }

    @Override
    public final void onEvent(String eventType) {
        if ("refresh_active_ad_list_after_repost_ad".equals(eventType)) {
            listViewManager.refresh();
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
