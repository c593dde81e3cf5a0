package adlisteners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.lannovel.monetize.externalads.AppListingFragment;
import com.lannovel.monetize.externalads.AppListingHelper;
import com.lannovel.monetize.externalads.ModelApplistingFacebook;

import java.util.ArrayList;

/**
 * A Facebook native app ad load ended. A loaded ad that the listing does not hold yet joins it
 * and the next one is asked for; a failure ends the Facebook ads of the app listing.
 */
public class NativeAdLoadedListener implements NativeAdListener {
    public final AppListingHelper helper;
    public final ArrayList ids;
    public final AppListingFragment fragment;
    public final NativeAd nativeAd;

    public NativeAdLoadedListener(AppListingHelper helper, ArrayList ids, AppListingFragment fragment, NativeAd nativeAd) {
        this.helper = helper;
        this.ids = ids;
        this.fragment = fragment;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        helper.facebookAdRequestCount++;
        String id = nativeAd.getAdHeadline();
        if (id == null || !ids.contains(id)) {
            ids.add(id);
            ModelApplistingFacebook model = new ModelApplistingFacebook();
            model.nativeAd = nativeAd;
            fragment.addAd(model);
        }
        if (helper.facebookAdRequestCount < AppListingFragment.MAX_ADS_PER_NETWORK) {
            helper.loadFacebookAd(fragment, ids);
        } else {
            fragment.onNetworkDone(true);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        fragment.onNetworkDone(true);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
