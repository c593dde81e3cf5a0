package com.lannovel.cars.homepage.homepagewidgets;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.old.models.SNBAdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The used-car listings recently posted in the user's city: on "Success" they fill the recent ads
 * carousel of the used-cars part; otherwise (or with none) the carousel hides.
 */
public class UsedCarsListingsCallback implements CarsRecentAdsResponseListener {

    public final UsedCarsHomePageWidgetHelper helper;

    public UsedCarsListingsCallback(UsedCarsHomePageWidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRecentAdsResponse(String status, List<CNBRecentAd> recentAds) {
        helper.hideShimmer("persh");
        if (!"Success".equalsIgnoreCase(status) || recentAds == null || recentAds.isEmpty()) {
            helper.recentFrame.setVisibility(View.GONE);
            return;
        }
        ArrayList<SNBAdModel> ads = new ArrayList<>();
        for (CNBRecentAd recentAd : recentAds) {
            SNBAdModel ad = new SNBAdModel();
            ad.id = recentAd.getId();
            ad.title = recentAd.getTitle();
            JsonObject attributes = new JsonObject();
            attributes.addProperty("Kms Driven", recentAd.getKms_Driven());
            attributes.addProperty("Fuel Type", recentAd.getAttributeFuelType());
            ad.attributes = attributes;
            ads.add(ad);
        }
        helper.recentFrame.setVisibility(View.VISIBLE);
        CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
        adapter.items = ads;
        RecyclerView recycler = helper.recentRecycler;
        if (recycler.getLayoutManager() == null) {
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, false));
        }
        recycler.setAdapter(adapter);
    }
}
