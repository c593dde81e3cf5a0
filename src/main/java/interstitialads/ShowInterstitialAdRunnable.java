package interstitialads;

import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.ui.InterstitialAdsUtility;

/**
 * Shows the app-launch interstitial: asks the ad utility for the interstitial unit and notes in
 * the manager whether an ad is ready. The targeting data names the launch event.
 */
public class ShowInterstitialAdRunnable implements Runnable {

    public static final String AD_UNIT = "/NETWORK_CODE/Android_Interstitial_1";

    private final InterstitialAdsUtility adsUtility;
    private final InterstitialAdsManager adsManager;
    public final Object[] targetData;

    public ShowInterstitialAdRunnable(InterstitialAdsUtility adsUtility, InterstitialAdsManager adsManager, Object[] targetData) {
        this.adsUtility = adsUtility;
        this.adsManager = adsManager;
        this.targetData = targetData;
    }

    @Override
    public void run() {
        adsManager.adReady = adsUtility.loadAdUnit(AD_UNIT);
    }
}
