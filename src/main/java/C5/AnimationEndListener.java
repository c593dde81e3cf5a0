package C5;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.BannerAdDetailsModel;
import com.lannovel.jobs.vapv2.section.JobsVAPsection;

/**
 * Shows the personal offer of a job ad's page when the server has one: badge, label and value,
 * with the offer's link kept as the row's tag.
 */
public class AnimationEndListener implements Callback<BannerAdDetailsModel> {

    public final JobsVAPsection section;

    public AnimationEndListener(JobsVAPsection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<BannerAdDetailsModel> response) {
        BannerAdDetailsModel offer = response.body;
        if (!section.isAdded() || section.views == null || offer == null || offer.getData() == null
                || TextUtils.isEmpty(offer.getData().getLabel())) {
            return;
        }
        BannerAdDetailsModel.Data data = offer.getData();
        section.views.loadingText.setText(data.getLabel());
        section.views.loadingSecondText.setText(data.getValue());
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            section.views.loadingImage.loadImage(data.getImageUrl());
        }
        section.views.alertsLayout.setTag(data.getLink());
        section.views.alertsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
