package I3;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.fragments.CarsVariantFragment;
import com.lannovel.ui.controls.CitySelectionActivity;

/**
 * Taps of the variant page: 0 - the city button opens the city picker (request code 701);
 * 1 - the toolbar's back arrow closes the page.
 */
public class ClickDelegateListener implements View.OnClickListener {

    public final CarsVariantFragment fragment;
    public final int type;

    public ClickDelegateListener(CarsVariantFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            fragment.startActivityForResult(new Intent(v.getContext(), CitySelectionActivity.class), 701);
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
