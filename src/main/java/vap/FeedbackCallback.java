package vap;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.ad.similarads.FollowerAdsResponse;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.old.ui.SimilarAdsManagerV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a similar-ads section's request. Kind 0: the similar ads of the ad (owner is the
 * SimilarAdsManagerV2), shown in its carousel. Kind 1: the follower ads (owner is the
 * FollowerAdsHandler). A failed request hides the section.
 */
public class FeedbackCallback<T> implements Callback<T> {
    public final Object owner;
    public final int kind;

    public FeedbackCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<T> response) {
        Object body = response != null ? response.body : null;
        if (kind == 1 && owner instanceof FollowerAdsHandler) {
            ((FollowerAdsHandler) owner).onFollowerAds(body instanceof FollowerAdsResponse ? (FollowerAdsResponse) body : null);
        } else if (owner instanceof SimilarAdsManagerV2) {
            List<SimilarAd> ads = null;
            if (body instanceof SimilarAdsResponse) {
                SimilarAdsResponse similar = (SimilarAdsResponse) body;
                if (similar.getSimilarAdsApplicationResponse() != null
                        && similar.getSimilarAdsApplicationResponse().getSimilarAdsApplication() != null
                        && similar.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds() != null) {
                    ads = similar.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getSimilarAdsList();
                }
            }
            SimilarAdsManagerV2.onAdsLoaded((SimilarAdsManagerV2) owner, ads != null ? ads : new ArrayList<SimilarAd>());
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (owner instanceof FollowerAdsHandler) {
            ((FollowerAdsHandler) owner).onFailed();
        } else if (owner instanceof SimilarAdsManagerV2) {
            SimilarAdsManagerV2.onAdsLoaded((SimilarAdsManagerV2) owner, new ArrayList<SimilarAd>());
        }
    }
}
