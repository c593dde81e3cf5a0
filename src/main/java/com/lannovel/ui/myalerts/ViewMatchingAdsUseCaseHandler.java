/*
 * Opens MatchingAdsActivity for the alert carried as the tapped view's tag. The alert id and
 * category id are sent as long extras when they can be read and parsed. The lifecycle and result
 * callbacks do nothing.
 */
package com.lannovel.ui.myalerts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.myads.UseCaseHandler;

public class ViewMatchingAdsUseCaseHandler implements UseCaseHandler
{
    public final FragmentActivity activity;

    public ViewMatchingAdsUseCaseHandler(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    /**
     * The view's tag is expected to be an AlertData, as on the alert list rows.
     */
    @Override
    public final void onClick(View view)
    {
        Activity act = activity;
        Intent intent = new Intent(activity, MatchingAdsActivity.class);

        try
        {
            // A null or non-AlertData tag, or an id that is not a decimal number, lands in the
            // catch.
            intent.putExtra("alertid", Long.valueOf(((MyAlertsResponse.AlertData) view.getTag()).getId()));
            GATracker.trackEvent("lannovel", "lannovel_alert", "_view_matchingads_click");
        }
        catch (Exception ignored)
        {
            // On that failure the event is the "all matching ads" one and alertid is set to 0, so
            // the activity still opens without a specific alert.
            GATracker.trackEvent("lannovel","lannovel_alert","_view_allmatchingads_click");
            intent.putExtra("alertid", 0);
        }

        try
        {
            // The category extra is left out entirely when it cannot be read or parsed.
            intent.putExtra("catId", Long.valueOf(((MyAlertsResponse.AlertData) view.getTag()).getGCatId()));
        }
        catch (Exception ignored){}

        act.startActivity(intent);
    }

    @Override
    public final void onDestroy()
    {
    }

    @Override
    public final void onPause()
    {
    }

    @Override
    public final void onEvent(String eventName)
    {
    }

    @Override
    public final void onResume()
    {
    }
}
