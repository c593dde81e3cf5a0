/*
 * Hosts the alert list fragment and owns the data session that the fragment reads through
 * getDataSession. On first creation it adds a MyAlertsAdListFragment tagged with the MY_ALERTS
 * list type and creates a session with a page size of 20. On recreation the fragment manager
 * restores the fragment, and the session is read back from the saved state under "Session".
 * onStart records how the screen was opened, then tracks the screen view.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.myads.AdListActivity;
import com.lannovel.ui.myads.BaseDataSession;
import com.lannovel.ui.myads.DataSession;
import com.lannovel.ui.myads.MyAdsListFactoryProvider;

public class MyAlertsActivity extends BaseActivity implements AdListActivity
{
    public DataSession session;

    @Override
    public DataSession getDataSession() {
        return session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myalerts);
        if(savedInstanceState == null)
        {
            Fragment myAdFragment = new MyAlertsAdListFragment();
            Bundle myAdsArguments = new Bundle();
            myAdsArguments.putString("adListType", MyAdsListFactoryProvider.AdListType.MY_ALERTS.getStringTag());
            myAdFragment.setArguments(myAdsArguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.alert_container,myAdFragment, "MyAlertsActivity");
            ft.commit();
        }

        if(savedInstanceState == null)
        {
            BaseDataSession dataSession = new BaseDataSession<>();
            this.session = dataSession;
            dataSession.pageSize = 20;
        }else
        {
            // The session written in onSaveInstanceState under the same key is restored here, so
            // the fragment keeps reading the same session after recreation.
            this.session =savedInstanceState.getParcelable("Session");
        }
    }

   @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        savedInstanceState.putParcelable("Session", this.session);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();

        // Checks run in order: a VIEW intent with data wins, then the notification flag, then a
        // non-empty "from" extra. If none applies, the dimension is left unset.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            GATracker.setCustomDimension(5, "deeplink");
        } else {
            final boolean isComingFromNotification = intent.getBooleanExtra("fromNotification", false);
            if (isComingFromNotification) {
                GATracker.setCustomDimension(5, "notification");
            } else if(!TextUtils.isEmpty(intent.getStringExtra("from"))) {
                    GATracker.setCustomDimension(5, intent.getStringExtra("from"));
            }
        }
        GATracker.trackScreen("myalerts");

    }
}
