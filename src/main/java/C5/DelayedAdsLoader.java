package C5;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.R;
import com.lannovel.jobs.vapv2.section.JobsVAPsection;
import com.lannovel.ui.vapv2.VapBannerAdProvider;

/**
 * kind 0: the job ad's page has been laid out: the banner at its bottom is loaded, and shows once
 * an ad has come.
 */
public class DelayedAdsLoader implements Runnable {

    public final JobsVAPsection section;
    public final int kind;

    public DelayedAdsLoader(JobsVAPsection section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0 || section.getView() == null) {
            return;
        }
        final AdManagerAdView banner = section.getView().findViewById(R.id.vap_dfp_banner);
        if (banner == null) {
            return;
        }
        if (banner.getAdUnitId() == null) {
            banner.setAdSizes(AdSize.BANNER);
            banner.setAdUnitId(VapBannerAdProvider.AD_UNIT_ID);
        }
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }
        });
        banner.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
