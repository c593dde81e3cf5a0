package carsearch;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.search.BaseCarsSearchActivity;
import com.lannovel.cars.homepage.homepagev2.search.ICarsListItemClickListener;
import com.lannovel.cars.homepage.homepagev2.search.ICarsSearchListItem;

/**
 * A tap on a row of one of the three search lists (0 suggestions, 1 recent, 2 trending): the
 * row's entry goes to that list's item listener.
 */
public class CarsSearchItemClickListener implements View.OnClickListener {

    public final BaseCarsSearchActivity activity;
    public final int index;

    public CarsSearchItemClickListener(BaseCarsSearchActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ICarsListItemClickListener listener = index == 0 ? activity.firstItemListener
                : index == 1 ? activity.secondItemListener : activity.thirdItemListener;
        if (listener != null && v.getTag() instanceof ICarsSearchListItem) {
            listener.onItemClick((ICarsSearchListItem) v.getTag());
        }
    }
}
