package com.lannovel.ui;

import android.app.Activity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.lannovel.R;

/**
 * The collapsing header of MessagesAndNotificationsActivity: once the app bar is fully collapsed
 * the toolbar shows the screen's title, while it is expanded the header shows it instead.
 */
public class ToolbarOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener
{
    public final Activity activity;
    public final CollapsingToolbarLayout collapsingToolbar;

    public ToolbarOffsetChangeListener(Activity activity, CollapsingToolbarLayout collapsingToolbar)
    {
        this.activity = activity;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset == 0;
        collapsingToolbar.setTitle(collapsed ? activity.getString(R.string.messages_and_notifications) : " ");
    }
}
