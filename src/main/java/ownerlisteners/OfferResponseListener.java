package ownerlisteners;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.BannerAdDetailsModel;
import com.lannovel.homes.vapv2.REVapSectionAboutOwner;

/**
 * Shows the personal offer of the ad page's owner card when the server has one: badge, label and
 * value, with the offer's link kept as the row's tag.
 */
public class OfferResponseListener implements Callback<BannerAdDetailsModel> {

    public final REVapSectionAboutOwner section;

    public OfferResponseListener(REVapSectionAboutOwner section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response response) {
        BannerAdDetailsModel offer = (BannerAdDetailsModel) response.body;
        if (!section.isAdded() || offer == null || offer.getData() == null || TextUtils.isEmpty(offer.getData().getLabel())) {
            return;
        }
        BannerAdDetailsModel.Data data = offer.getData();
        section.labelText.setText(data.getLabel());
        section.valueText.setText(data.getValue());
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            section.badgeImage.loadImage(data.getImageUrl(), null);
        }
        section.contactLayout.setTag(data.getLink());
        section.contactLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
