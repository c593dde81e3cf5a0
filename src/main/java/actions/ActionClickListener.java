package actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.homepage.helper.HomeAdsNearYouHelper;
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.LocationFetcherFragment;

/**
 * Clicks of the home modules. 17: the ads-near-you placeholder card asks for the location
 * permission. 19: "more" of the spotlight module lists the selected category's ads.
 */
public class ActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int action;

    public ActionClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 17:
                if (host instanceof HomeAdsNearYouHelper) {
                    HomeAdsNearYouHelper helper = (HomeAdsNearYouHelper) host;
                    GATracker.trackEvent("lannovel", "lannovel_hp", "_ads_near_you_enable");
                    LocationFetcherFragment.findOrCreate(helper.activity).checkPermission(true);
                }
                break;
            case 19:
                if (host instanceof SpotlightAdsHelper) {
                    SpotlightAdsHelper helper = (SpotlightAdsHelper) host;
                    Bundle params = new Bundle();
                    params.putLong("catid_gId", Long.parseLong(helper.selectedId));
                    params.putLong("cityid", UserUtils.getCityId());
                    Intent intent = new Intent(v.getContext(), SearchAndBrowseActivity.class);
                    intent.putExtra("params", params);
                    intent.putExtra("from", "spotlight");
                    v.getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
