package com.lannovel.ui.adapter;

import android.view.View;

import com.lannovel.ui.assured.AssuredHelper;

/** A click on a carousel cell of the assured page opens its deep link. */
public class LannovelAssuredCaraouselClickListener implements View.OnClickListener {

    public final LannovelAssuredCaraouselAdapter adapter;
    public final LannovelAssuredCaraouselAdapter.LannovelAssuredCaraouselItem item;

    public LannovelAssuredCaraouselClickListener(LannovelAssuredCaraouselAdapter adapter, LannovelAssuredCaraouselAdapter.LannovelAssuredCaraouselItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AssuredHelper.openDeeplink(adapter.context, item.content.getCtaUrl());
    }
}
