package vap;

import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.ad.similarads.FollowerAdsResponse;
import com.lannovel.old.ui.SimilarAdsManagerV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The follower ads ("people who liked this also liked") of a similar-ads section: their ads fill the
 * section's carousel, and none hides it.
 */
public class FollowerAdsHandler {
    public final SimilarAdsManagerV2 manager;

    public FollowerAdsHandler(SimilarAdsManagerV2 manager) {
        this.manager = manager;
    }

    public void onFollowerAds(FollowerAdsResponse response) {
        List<SimilarAd> ads = null;
        if (response != null && response.getFollowerAdsApplicationResponse() != null
                && response.getFollowerAdsApplicationResponse().getFollowerAdsApplication() != null) {
            ads = response.getFollowerAdsApplicationResponse().getFollowerAdsApplication().getSimilarAdsList();
        }
        SimilarAdsManagerV2.onAdsLoaded(manager, ads != null ? ads : new ArrayList<SimilarAd>());
    }

    public void onFailed() {
        SimilarAdsManagerV2.onAdsLoaded(manager, new ArrayList<SimilarAd>());
    }
}
