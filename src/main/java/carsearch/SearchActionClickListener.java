package carsearch;

import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.cars.homepage.homepagev2.search.BaseCarsSearchActivity;
import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The actions of the search screen: 0 clears the recent searches (and hides their list), 1 clears
 * the search field.
 */
public class SearchActionClickListener implements View.OnClickListener {

    public final BaseCarsSearchActivity activity;
    public final int action;

    public SearchActionClickListener(BaseCarsSearchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            if (activity instanceof CarsSearchActivity) {
                SharedPreferenceManager.putString(LannovelApplication.context,
                        "cnb_recent_searches_" + ((CarsSearchActivity) activity).subcatId, "");
            }
            activity.secondSearchWidget.setVisibility(View.GONE);
        } else if (activity.searchEditText != null) {
            activity.searchEditText.setText("");
        }
    }
}
