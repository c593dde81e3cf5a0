package I3;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.fragments.CarsVariantFragment;
import com.lannovel.ui.controls.CitySelectionActivity;

/**
 * The change-city label of the variant page: opens the city picker, whose pick comes back to the
 * page's onActivityResult (request code 701).
 */
public class OnRoadDetailsClickListener implements View.OnClickListener {

    public final CarsVariantFragment fragment;

    public OnRoadDetailsClickListener(CarsVariantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(v.getContext(), CitySelectionActivity.class), 701);
    }
}
