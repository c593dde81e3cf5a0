package com.lannovel.homepage.helper;

import android.view.View;

/**
 * A tap on the "more" card of a home ads carousel goes to the carousel's more listener.
 */
public class MoreItemClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;

    public MoreItemClickListener(HomeCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.moreListener != null) {
            adapter.moreListener.onMoreClick();
        }
    }
}
