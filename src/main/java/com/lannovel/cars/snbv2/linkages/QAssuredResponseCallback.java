package com.lannovel.cars.snbv2.linkages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.old.models.SNBAdModel;

import java.util.ArrayList;

/**
 * The assured cars for the listing's assured block arrived: with some, the block shows the
 * category's assured badge and title and the cars as a carousel; with none (or on an error) the
 * block stays hidden.
 */
public class QAssuredResponseCallback implements Callback<JsonObject> {

    public final QAssuredExternalAdapter adapter;
    public final QAssuredExternalAdapter.QAssuredHolder holder;

    public QAssuredResponseCallback(QAssuredExternalAdapter adapter, QAssuredExternalAdapter.QAssuredHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        ArrayList<SNBAdModel> ads = new ArrayList<>();
        JsonObject body = response.body;
        JsonArray array = body != null && body.has("ads") && body.get("ads").isJsonArray() ? body.getAsJsonArray("ads") : null;
        if (array != null) {
            Gson gson = new Gson();
            for (JsonElement element : array) {
                ads.add(gson.fromJson(element, SNBAdModel.class));
            }
        }
        if (ads.isEmpty()) {
            QAssuredExternalAdapter.hideAllViews(holder);
            return;
        }
        long cityId = Long.parseLong(adapter.subCategoryId);
        holder.iconView.setImageResource(CarsCcmConfigHelper.getCertifiedBadgeIcon(cityId, adapter.categoryId));
        holder.titleView.setText(CarsCcmConfigHelper.getBadgeTitle(cityId, adapter.categoryId));
        holder.subtitleView.setText(CarsCcmConfigHelper.getBadgeLabel(cityId, adapter.categoryId));
        CnbPersonalisedAdsCarouselAdapter carousel = new CnbPersonalisedAdsCarouselAdapter();
        carousel.items = ads;
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setAdapter(carousel);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.dividerView.setVisibility(View.VISIBLE);
        holder.containerLayout.setVisibility(View.VISIBLE);
        holder.footerLayout.setVisibility(View.VISIBLE);
        holder.ctaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        QAssuredExternalAdapter.hideAllViews(holder);
    }
}
