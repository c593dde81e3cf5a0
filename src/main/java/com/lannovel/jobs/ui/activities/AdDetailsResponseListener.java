package com.lannovel.jobs.ui.activities;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.GetAdModel;

/**
 * Answer of the ad request of an applicants screen opened by a link: the ad's title and style set
 * up its tabs; a failure leaves the progress and says so.
 */
public class AdDetailsResponseListener implements Callback<GetAdModel> {

    public final ApplicantsActivity activity;

    public AdDetailsResponseListener(ApplicantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<GetAdModel> response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        GetAdModel model = response.body;
        GetAdModel.GetAd ad = model != null ? model.getAd() : null;
        if (ad == null) {
            Toast.makeText(activity, R.string.error_common, Toast.LENGTH_LONG).show();
            return;
        }
        activity.title = ad.getTitle();
        activity.adStyle = ad.getAdStyle();
        activity.setupViewPager();
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.error_common, Toast.LENGTH_LONG).show();
    }
}
