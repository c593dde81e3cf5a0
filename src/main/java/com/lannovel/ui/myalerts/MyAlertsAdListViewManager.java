/*
 * Adds alert-specific behaviour to the shared ad list view manager: a create-alert menu entry,
 * notification cleanup once the view is ready, and a post-load hook. Choosing the menu item runs
 * the CREATE_ALERT handler's onClick with a null view. After each load it tells the adapter
 * whether the session holds any alerts for this list's tag, and stops an active pull-to-refresh.
 */
package com.lannovel.ui.myalerts;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.utils.Generic_Popup_Util;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.utils.PullToRefreshUtility;

import java.util.ArrayList;

public class MyAlertsAdListViewManager extends BaseAdListViewManager {
    public ArrayList pendingAlerts;
    public PullToRefreshUtility pullToRefresh;

    public MyAlertsAdListViewManager(View view, FragmentActivity activity, String adsListTag) {
        super(view, activity, adsListTag);
    }


    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.create_alert_menu, menu);
    }

    @Override
    public void onMenuItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.create_alert) {
            useCaseProvider.createHandler(AdsListFactory.UseCaseTAG.CREATE_ALERT).onClick(null);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        try {
            // Cancels the notification with id 33 when the list opens. A SecurityException is
            // swallowed so the screen still loads.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(33);
        } catch (SecurityException s) {
        }

        // context must be an AppCompatActivity for these casts to succeed.
        boolean isComingFromNotification = ((AppCompatActivity)context).getIntent().getBooleanExtra("fromNotification", false);
        final String interstitialtemplate =  SharedPreferenceManager.getString(LannovelApplication.context, "pull_notification_preference", "start_popup", null);
        // The popup appears only when the screen was opened from a notification and a stored
        // start_popup template exists.
        if (isComingFromNotification && !TextUtils.isEmpty(interstitialtemplate)) {
            Generic_Popup_Util.dispGenericNotification((AppCompatActivity)context, LannovelThreadPools.INSTANCE.UiThreadExecutor.handler, interstitialtemplate);
        }

    }

    @Override
    public void onDataLoaded(int parserType, boolean initialdata)
    {
        super.onDataLoaded(parserType, initialdata);
        // Passes true only when the session list for adListTag is non-null and non-empty.
        adapter.onDataAvailable(session.getData(adListTag)!=null &&
                session.getData(adListTag).size()>0);
        // pullToRefresh and its layout may be unset, so both are checked before stopping the
        // spinner.
        if(pullToRefresh != null && pullToRefresh.refreshLayout != null && pullToRefresh.refreshLayout.isRefreshing())
            pullToRefresh.stopRefreshing();
    }



}
