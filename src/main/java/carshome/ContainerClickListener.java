package carshome;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.search.NewCarsSearchActivity;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the new-cars panel of the cars home page opens the new-cars search in the picked
 * price range.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final CarsHomescreenNew fragment;

    public ContainerClickListener(CarsHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_hp", "_new_search");
        Intent intent = new Intent(v.getContext(), NewCarsSearchActivity.class);
        intent.putExtra("minPrice", fragment.getMinPrice());
        intent.putExtra("maxPrice", fragment.getMaxPrice());
        fragment.startActivity(intent);
    }
}
