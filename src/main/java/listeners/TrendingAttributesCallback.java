package listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.homepagev2.search.CarsAssuredCarouselAdapter;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.vapV2.vapsections.AssuredSection;

import java.util.ArrayList;

/**
 * The assured cars trending in the ad's city arrived for a car ad page's assured block: with some,
 * the block shows the category's assured badge and title and the trending cars; otherwise it
 * stays hidden.
 */
public class TrendingAttributesCallback implements CarsTrendingResponseListener {

    public final AssuredSection section;

    public TrendingAttributesCallback(AssuredSection section) {
        this.section = section;
    }

    @Override
    public void onTrendingResponse(String status, ArrayList items) {
        if (section.getView() == null || !"Success".equalsIgnoreCase(status) || items == null || items.isEmpty()) {
            return;
        }
        long cityId = Long.parseLong(section.cityId);
        section.iconImage.setImageResource(CarsCcmConfigHelper.getCertifiedBadgeIcon(cityId, section.subcategoryGid));
        section.titleText.setText(CarsCcmConfigHelper.getBadgeTitle(cityId, section.subcategoryGid));
        section.subtitleText.setText(section.getString(R.string.cnb_assured_cars_title));
        CarsAssuredCarouselAdapter adapter = new CarsAssuredCarouselAdapter();
        adapter.items = items;
        adapter.activity = section.getActivity();
        adapter.sourcePage = "MarketCars_VAP";
        section.offersRecyclerView.setLayoutManager(new LinearLayoutManager(section.getContext(), RecyclerView.HORIZONTAL, false));
        section.offersRecyclerView.setAdapter(adapter);
        section.containerLayout.setVisibility(View.VISIBLE);
    }
}
