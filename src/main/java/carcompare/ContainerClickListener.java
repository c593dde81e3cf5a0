package carcompare;

import android.view.View;

import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareListFragment;

/**
 * A tap on a popular comparison card: its pair key ("brand_model_variant::brand_model_variant",
 * at the card's index in comparisonKeys) fills both slots and opens the comparison.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final NewcarsCompareListFragment fragment;
    public final int position;

    public ContainerClickListener(NewcarsCompareListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position >= fragment.comparisonKeys.size()) {
            return;
        }
        String[] cars = fragment.comparisonKeys.get(position).split("::");
        if (cars.length < 2) {
            return;
        }
        String[] first = cars[0].split("_", 3);
        String[] second = cars[1].split("_", 3);
        if (first.length < 3 || second.length < 3) {
            return;
        }
        fragment.firstBrand = first[0];
        fragment.firstModel = first[1];
        fragment.firstVariant = first[2];
        fragment.secondBrand = second[0];
        fragment.secondModel = second[1];
        fragment.secondVariant = second[2];
        fragment.firstCarSelected = true;
        fragment.secondCarSelected = true;
        fragment.launchComparisonIfReady();
    }
}
