package checks;

import android.widget.CompoundButton;

import com.lannovel.homepage.helper.HomeAdsNearYouHelper;
import com.lannovel.utils.LocationFetcherFragment;

/**
 * 7: the ads-near-you switch. Turned on, the module asks for the location (and the permission
 * when needed); turned off, it shows its placeholder.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object host;
    public final int type;

    public CheckedChangeListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 7 && host instanceof HomeAdsNearYouHelper && buttonView.isPressed()) {
            HomeAdsNearYouHelper helper = (HomeAdsNearYouHelper) host;
            if (isChecked) {
                helper.showLoading();
                LocationFetcherFragment.findOrCreate(helper.activity).checkPermission(true);
            } else {
                helper.showEmptyState();
            }
        }
    }
}
