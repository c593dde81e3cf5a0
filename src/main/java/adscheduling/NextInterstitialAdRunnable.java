package adscheduling;

import com.lannovel.monetize.InterstitialAdsManager;

/**
 * Ends the app-launch window of the interstitials at its scheduled time: unless an ad was shown
 * since, the session is marked as no longer at launch (the stop watch restarts and is armed).
 */
public class NextInterstitialAdRunnable implements Runnable {

    private final InterstitialAdsManager adsManager;
    private final long scheduledTime;

    public NextInterstitialAdRunnable(InterstitialAdsManager adsManager, long scheduledTime) {
        this.adsManager = adsManager;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public void run() {
        if (adsManager.lastShownTime < scheduledTime - 20000L) {
            adsManager.markNotAtLaunch();
        }
    }
}
