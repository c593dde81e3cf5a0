package carcompare;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareListFragment;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;

/**
 * The two car slots of the compare list: an empty slot opens the car picker (request code 1 for
 * the first slot, 2 for the second, as onActivityResult reads them); a slot's remove button empties
 * it again.
 */
public class IdentifierClickListener implements View.OnClickListener {

    public final NewcarsCompareListFragment fragment;

    public IdentifierClickListener(NewcarsCompareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.firstCarAddLayout) {
            fragment.startActivityForResult(new Intent(v.getContext(), NewcarsCompareSelectActivity.class), 1);
        } else if (v == fragment.secondCarAddLayout) {
            fragment.startActivityForResult(new Intent(v.getContext(), NewcarsCompareSelectActivity.class), 2);
        } else if (v == fragment.firstCarRemoveButton) {
            fragment.firstCarDetailsLayout.setVisibility(View.GONE);
            fragment.firstCarAddLayout.setVisibility(View.VISIBLE);
            fragment.firstCarSelected = false;
            fragment.firstBrand = "";
            fragment.firstModel = "";
            fragment.firstVariant = "";
        } else if (v == fragment.secondCarRemoveButton) {
            fragment.secondCarDetailsLayout.setVisibility(View.GONE);
            fragment.secondCarAddLayout.setVisibility(View.VISIBLE);
            fragment.secondCarSelected = false;
            fragment.secondBrand = "";
            fragment.secondModel = "";
            fragment.secondVariant = "";
        }
    }
}
