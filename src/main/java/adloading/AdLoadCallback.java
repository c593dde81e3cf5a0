package adloading;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;

/**
 * The banner ad of the bikes home page (6): its container shows once an ad loaded, and hides
 * when none came.
 */
public class AdLoadCallback extends AdListener {

    public final BikesHomescreenNew fragment;
    public final int type;

    public AdLoadCallback(BikesHomescreenNew fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        if (fragment.getAdContainer() != null) {
            fragment.getAdContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (fragment.getAdContainer() != null) {
            fragment.getAdContainer().setVisibility(View.GONE);
        }
    }
}
