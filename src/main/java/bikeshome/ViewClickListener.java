package bikeshome;

import android.content.Intent;
import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.old.utils.GATracker;

/**
 * The taps of the bikes home page: 0 the experience center card (calls Lannovel to book a visit),
 * 1 the clear button of the search box, 2 the service widgets (certified bikes, insurance,
 * financing, RTO), 3 the sell-to-Lannovel entry (dials the missed-call number).
 */
public class ViewClickListener implements View.OnClickListener {

    public final BikesHomescreenNew fragment;
    public final int type;

    public ViewClickListener(BikesHomescreenNew fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                GATracker.trackEvent("lannovelCnB", "lannovelCnB_bikes_hp", "_experience_center_click");
                Utils.dialLannovelSupport(v.getContext());
                break;
            case 1:
                fragment.clearSearch();
                break;
            case 2: {
                int id = v.getId();
                if (id == R.id.certified_cars_cta_ly) {
                    BikesHomescreenNew.Companion.setCategoryGid("72");
                    fragment.openBrowseResults();
                } else if (id == R.id.rto_widget) {
                    Intent intent = new Intent(v.getContext(), RTOServicesActivity.class);
                    intent.putExtra("subCategoryId", "72");
                    fragment.startActivity(intent);
                } else if (id == R.id.bike_insurance_widget) {
                    BikesHomescreenNew.Companion.showServicesDialog(fragment, v.getContext().getString(R.string.bike_insurnace),
                            v.getContext().getString(R.string.bike_insurnace_description), v.getContext().getString(R.string.cnb_insurance_url));
                } else if (id == R.id.bike_financing_widget) {
                    BikesHomescreenNew.Companion.showServicesDialog(fragment, v.getContext().getString(R.string.bike_financing),
                            v.getContext().getString(R.string.finance_description), v.getContext().getString(R.string.cnb_bike_finance_url));
                }
                break;
            }
            case 3:
                GATracker.trackEvent("lannovelCnB", "lannovelCnB_bikes_hp", "_sellToLannovel_click");
                Utils.dialMissedCallNumber(v.getContext());
                break;
        }
    }
}
