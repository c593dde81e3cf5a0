package loadercallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.vapv2.adIdListLoaders.MatchingAdsIdListLoader;

import java.util.ArrayList;

/**
 * The ads matching the user's alert arrived: they are appended to the ad page's list once; on an
 * error the loader may ask again.
 */
public class MatchingAdsCallback implements Callback<RecommendedAdsResponse> {

    public final MatchingAdsIdListLoader loader;

    public MatchingAdsCallback(MatchingAdsIdListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Response<RecommendedAdsResponse> response) {
        ArrayList<String> adIds = new ArrayList<>();
        ArrayList<String> categoryIds = new ArrayList<>();
        if (response.body != null && response.body.getAds() != null) {
            for (Object item : response.body.getAds()) {
                SNBAdModel ad = (SNBAdModel) item;
                adIds.add(ad.id);
                categoryIds.add(ad.metacategory != null ? ad.metacategory.gid : "");
            }
        }
        loader.loaded = true;
        loader.session.appendAdIds(adIds, categoryIds);
    }

    @Override
    public void onError(NetworkException exception) {
        loader.requested = false;
    }
}
