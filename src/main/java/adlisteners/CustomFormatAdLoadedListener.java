package adlisteners;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.lannovel.monetize.externalads.AppListingFragment;
import com.lannovel.monetize.externalads.AppListingHelper;
import com.lannovel.monetize.externalads.ModelApplistingDFP;

/**
 * A Google custom-format app ad has loaded: it joins the app listing, and the next one is asked
 * for until the page holds its maximum.
 */
public class CustomFormatAdLoadedListener implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    public final AppListingHelper helper;
    public final AppListingFragment fragment;

    public CustomFormatAdLoadedListener(AppListingHelper helper, AppListingFragment fragment) {
        this.helper = helper;
        this.fragment = fragment;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        helper.customAdRequestCount++;
        ModelApplistingDFP model = new ModelApplistingDFP();
        model.nativeAd = ad;
        fragment.addAd(model);
        if (helper.customAdRequestCount < AppListingFragment.MAX_ADS_PER_NETWORK) {
            helper.loadCustomAds(fragment, fragment.adIds);
        } else {
            fragment.onNetworkDone(false);
        }
    }
}
