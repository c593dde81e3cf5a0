package adlisteners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.lannovel.monetize.externalads.FBNativeAdsAdapter;

/**
 * The load that FBNativeAdsAdapter.scheduleLoad posts: it requests one native ad. A loaded ad
 * joins the adapter's queue and the next load is scheduled; a failure counts a retry and
 * schedules the next try, until scheduleLoad stops at three.
 */
public class AdLoadRetryRunnable implements Runnable, NativeAdListener {
    public static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    public final FBNativeAdsAdapter adapter;
    public NativeAd nativeAd;

    public AdLoadRetryRunnable(FBNativeAdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.handler == null || adapter.activity == null) {
            adapter.loadState = 0;
            return;
        }
        nativeAd = new NativeAd(adapter.activity, PLACEMENT_ID);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.loadState = 3;
        adapter.retryCount = 0;
        adapter.adQueue.addLast(nativeAd);
        adapter.scheduleLoad();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adapter.loadState = 4;
        adapter.retryCount++;
        adapter.scheduleLoad();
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
