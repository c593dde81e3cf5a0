package adcallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.ui.vapv2.adIdListLoaders.SimilarAdsIdListLoader;

import java.util.ArrayList;

/**
 * 10 - a page of ads similar to the ad page's first ad arrived: they are appended to the ad page's
 * list, so the user can swipe on to them.
 */
public class CompareResponseCallback implements Callback<SimilarAdsResponse> {

    public final SimilarAdsIdListLoader loader;
    public final int type;

    public CompareResponseCallback(SimilarAdsIdListLoader loader, int type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<SimilarAdsResponse> response) {
        ArrayList<String> adIds = new ArrayList<>();
        ArrayList<String> categoryIds = new ArrayList<>();
        SimilarAdsResponse body = response.body;
        if (body != null && body.getSimilarAdsApplicationResponse() != null
                && body.getSimilarAdsApplicationResponse().getSimilarAdsApplication() != null
                && body.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds() != null) {
            for (Ad ad : body.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds()) {
                adIds.add(ad.getId());
                categoryIds.add(ad.getMetacategory() != null ? ad.getMetacategory().gid : "");
            }
        }
        loader.session.appendAdIds(adIds, categoryIds);
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
