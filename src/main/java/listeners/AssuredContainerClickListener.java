package listeners;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.vapV2.vapsections.AssuredSection;

/**
 * A tap on the assured block of a car ad page: the listing of the ad's category opens.
 */
public class AssuredContainerClickListener implements View.OnClickListener {

    public final AssuredSection section;

    public AssuredContainerClickListener(AssuredSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.subcategoryGid != null) {
            Utils.openVehicleListing(v.getContext(), section.subcategoryGid, "", "");
        }
    }
}
