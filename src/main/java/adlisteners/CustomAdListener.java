package adlisteners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lannovel.monetize.externalads.AppListingFragment;
import com.lannovel.monetize.externalads.AppListingHelper;

import java.util.ArrayList;

/**
 * The ad-level callbacks of a Google custom-format app ad load. A failed load ends the Google
 * ads of the app listing.
 */
public class CustomAdListener extends AdListener {
    public final AppListingHelper helper;
    public final ArrayList ids;
    public final AppListingFragment fragment;

    public CustomAdListener(AppListingHelper helper, ArrayList ids, AppListingFragment fragment) {
        this.helper = helper;
        this.ids = ids;
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        helper.adRequestCount++;
        fragment.onNetworkDone(false);
    }
}
