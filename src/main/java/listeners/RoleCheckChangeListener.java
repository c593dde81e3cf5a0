package listeners;

import android.view.View;

import com.lannovel.homes.ui.REProjectDetailFragment;
import com.lannovel.homes.ui.RENearByFacilityActivity;

/**
 * The location row of the real-estate project page: shows the schools and hospitals near the
 * project.
 */
public class RoleCheckChangeListener implements View.OnClickListener {

    public final REProjectDetailFragment fragment;
    public final double latitude;
    public final double longitude;

    public RoleCheckChangeListener(REProjectDetailFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            RENearByFacilityActivity.start(latitude, longitude, fragment.projectName, fragment.localityName, fragment.getActivity());
        }
    }
}
