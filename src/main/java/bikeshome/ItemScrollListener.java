package bikeshome;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.old.utils.GATracker;

/**
 * The browse button of the bikes home page opens the bikes listing (category 72) with the picked
 * brand and model.
 */
public class ItemScrollListener implements View.OnClickListener {

    public final BikesHomescreenNew fragment;

    public ItemScrollListener(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelCnB", "lannovelCnB_bikes_hp", "_browse_click");
        BikesHomescreenNew.Companion.setCategoryGid("72");
        fragment.openBrowseResults();
    }
}
