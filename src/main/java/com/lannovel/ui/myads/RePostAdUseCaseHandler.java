/*
 * Starts VAPActivity for an ad of the user's list and refreshes lists once that activity returns.
 * onClick requires a logged-in user and launches the activity with request code 200.
 * onActivityResult for that code refreshes this list and sets reposted. The next onResume then
 * posts a refresh event and clears the flag.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VAPActivity;

import org.greenrobot.eventbus.EventBus;

public class RePostAdUseCaseHandler implements UseCaseHandler {

    public FragmentActivity activity;

    public BaseAdListViewManager viewManager;

    public AdListFragment fragment;

    /**
     * Set when VAPActivity returns and cleared once the event is posted, so each return produces a
     * single refresh event.
     */
    public boolean reposted;

    @Override
    public final void onClick(View view) {

        FragmentActivity acivity = this.activity;
        if (!UserUtils.isLoggedIn(acivity)) {
            Toast.makeText(acivity, R.string.login_required, Toast.LENGTH_SHORT).show();
            return;
        }

        final String adId = ((MyAdsResponse.MyAdsApplication.Ad) view.getTag()).id;
        Intent intent;
        intent = new Intent(acivity, VAPActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("from", "myads");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The activity is launched from the fragment, so the result for code 200 is delivered to
        // the fragment's onActivityResult.
        this.fragment.startActivityForResult(intent, 200);
    }

    @Override
    public final void onEvent(String eventType) {
        //do nothing
    }

    @Override
    public final void onResume() {
        if (reposted) {
            // This event string is the same one RePostAdForActiveAdsUseCaseHandler.onEvent checks
            // before refreshing its list.
            EventBus.getDefault().post(new Event("refresh_active_ad_list_after_repost_ad"));
            reposted = false;
        }
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            viewManager.refresh();
            reposted = true;
        }
    }
}
