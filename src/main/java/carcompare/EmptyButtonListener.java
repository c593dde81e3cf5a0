package carcompare;

import android.view.View;

import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;

/**
 * The back arrow of the compare picker's bar: leaves the picker as Back does (no car picked).
 */
public class EmptyButtonListener implements View.OnClickListener {

    public final NewcarsCompareSelectActivity activity;

    public EmptyButtonListener(NewcarsCompareSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
