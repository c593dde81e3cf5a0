package com.lannovel.old;

import android.view.View;

import com.lannovel.events.GoToHomeEvent;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The button of the shortlist screen's empty view: without network it retries loading the
 * shortlist; on an empty shortlist ("start browsing") it asks for the home screen.
 */
public class EmptyLayoutButtonListener implements LannovelEmptyLayout.ButtonClickListener {
    public final MyShortlistActivity activity;

    public EmptyLayoutButtonListener(MyShortlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        if (mode == LannovelEmptyLayout.MODE.NO_INTERNET_MODE || mode == LannovelEmptyLayout.MODE.ERROR_MODE) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.migrateAndLoad();
        } else {
            EventBus.getDefault().post(new GoToHomeEvent("myshortlist"));
        }
    }
}
