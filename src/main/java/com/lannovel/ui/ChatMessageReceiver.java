package com.lannovel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.chat.activities.ChatBaseFragment;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import tasks.FragmentAsyncTask;

/**
 * A broadcast receiver that hands what it receives to the screen that registered it; the type
 * given with the owner says which screen and which broadcast it is:
 * 12 - real-estate home page, "home_city_changed": the page is rebuilt for the user's new city;
 * 14 - search and browse, "home_city_changed": the listing follows the user's new city;
 * 7 - chat screen, an actionable message's progress: "showProgress" shows or hides its progress bar.
 */
public class ChatMessageReceiver extends BroadcastReceiver {

    public final Object owner;
    public final int type;

    public ChatMessageReceiver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 12: {
                REHomePageFragment fragment = (REHomePageFragment) owner;
                if (fragment.isAdded() && fragment.cityId != UserUtils.getUserCityId()) {
                    fragment.cityId = UserUtils.getUserCityId();
                    fragment.cityName = UserUtils.getUserCity();
                    new FragmentAsyncTask(fragment, 3).execute();
                }
                break;
            }
            case 14: {
                SearchAndBrowseActivity activity = (SearchAndBrowseActivity) owner;
                long cityId = intent.getLongExtra("cityId", UserUtils.getCityId());
                if (activity.userIdWatcher != null) {
                    activity.userIdWatcher.cityId = cityId;
                }
                if (activity.snBHelper != null) {
                    activity.snBHelper.onCityChanged(cityId);
                }
                break;
            }
            case 7: {
                ChatBaseFragment fragment = (ChatBaseFragment) owner;
                fragment.progressBar.setVisibility(intent.getBooleanExtra("showProgress", false) ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
