package loadercallbacks;

import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.vapv2.adIdListLoaders.SnBAdIdListLoader;

import java.util.ArrayList;

/**
 * The next page of the listing the ad page was opened from: its ads (ids and categories) are
 * appended to the ad page's list, so the user can swipe on; the fetcher is told whether more
 * pages follow.
 */
public class SnBAdListCallback implements LannovelNetworkRequest.Callback<AdResponse> {

    public final SnBAdIdListLoader loader;

    public SnBAdListCallback(SnBAdIdListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(AdResponse response) {
        ArrayList<String> adIds = new ArrayList<>();
        ArrayList<String> categoryIds = new ArrayList<>();
        if (response != null && response.getAds() != null) {
            for (Object item : response.getAds()) {
                SNBAdModel ad = (SNBAdModel) item;
                adIds.add(ad.id);
                categoryIds.add(ad.metacategory != null ? ad.metacategory.gid : "");
            }
        }
        if (loader.fetcher != null) {
            loader.fetcher.onFetchError(response != null ? response.getHasNext() : 0, null);
        }
        loader.applyAdIds(adIds, categoryIds);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (loader.fetcher != null) {
            loader.fetcher.onFetchError(1, null);
        }
    }
}
