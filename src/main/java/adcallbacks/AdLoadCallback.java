package adcallbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lannovel.selravo.utils.ServicesInterstitialAdsUtility;

/**
 * The services listing's interstitial ad: a loaded ad is kept by the shared utility for showing
 * (state 1); a failed load leaves it without one (state 2), so no ad shows.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final ServicesInterstitialAdsUtility utility;

    public AdLoadCallback(ServicesInterstitialAdsUtility utility) {
        this.utility = utility;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        utility.interstitialAd = ad;
        utility.adState = 1;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        utility.interstitialAd = null;
        utility.adState = 2;
        utility.onAdFailedToLoad(error);
    }
}
