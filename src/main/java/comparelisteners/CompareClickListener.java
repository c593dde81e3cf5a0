package comparelisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.comparenewcars.NewcarsComparisonFragment;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;

/**
 * The add buttons (and empty areas) of the comparison's two car slots: open the car picker, with
 * request code 1 for the first slot and 2 for the second, as onActivityResult reads them.
 */
public class CompareClickListener implements View.OnClickListener {

    public final NewcarsComparisonFragment fragment;

    public CompareClickListener(NewcarsComparisonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int slot;
        if (v == fragment.firstEmptyLayout || v == fragment.firstAddButton) {
            slot = 1;
        } else if (v == fragment.secondEmptyLayout || v == fragment.secondAddButton) {
            slot = 2;
        } else {
            return;
        }
        fragment.startActivityForResult(new Intent(v.getContext(), NewcarsCompareSelectActivity.class), slot);
    }
}
