package bikeshome;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.old.models.SNBAdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of the bikes home page: the popular bikes (trending brands and models) give the count
 * of the search box ("Search from N Bikes"); the recently posted bikes fill the recent carousel.
 */
public class AdsResponseCallback implements CarsTrendingResponseListener, CarsRecentAdsResponseListener {

    public final BikesHomescreenNew fragment;

    public AdsResponseCallback(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTrendingResponse(String status, ArrayList items) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideShimmerByKey("popsh");
        if (!"Success".equalsIgnoreCase(status) || items == null) {
            return;
        }
        int count = 0;
        for (Object item : items) {
            Integer itemCount = ((TrendingAttribute) item).getCount();
            count += itemCount == null ? 0 : itemCount;
        }
        fragment.updateSearchCount(count);
    }

    @Override
    public void onRecentAdsResponse(String status, List<CNBRecentAd> recentAds) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideShimmerByKey("recentsh");
        fragment.getRecentDataList().clear();
        if (!"Success".equalsIgnoreCase(status) || recentAds == null || recentAds.isEmpty()) {
            fragment.getRecentFrame().setVisibility(View.GONE);
            return;
        }
        for (CNBRecentAd recentAd : recentAds) {
            SNBAdModel ad = new SNBAdModel();
            ad.id = recentAd.getId();
            ad.title = recentAd.getTitle();
            JsonObject attributes = new JsonObject();
            attributes.addProperty("Kms Driven", recentAd.getKms_Driven());
            attributes.addProperty("Fuel Type", recentAd.getAttributeFuelType());
            ad.attributes = attributes;
            fragment.getRecentDataList().add(ad);
        }
        fragment.getRecentFrame().setVisibility(View.VISIBLE);
        CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
        adapter.items = fragment.getRecentDataList();
        RecyclerView recycler = fragment.getRecentRecycler();
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }
}
