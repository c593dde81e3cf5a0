/*
 * On-road price section of the new-car model page. onCreateView wires click listeners onto the
 * heading and details views. When the host delivers data, onDataLoaded reads the model page
 * response from adHolder, takes the make and model names and the stored city, and adjusts the
 * layout; it hides the whole section when the response has no model page. onDestroyView cancels
 * any request tagged with requestTag.
 */
package com.lannovel.cars.newcars.fragments;

import I3.OnRoadPriceClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.newcars.model.NewCarsModelPage.ModelPage;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;

public class NewCarsOnRoadPriceSection extends VapSection {

    public TextView onRoadPriceView ;
    public TextView detailsView;
    public NewCarsModelPageResponse modelPageResponse;
    public String makeName = "";
    public String modelName = "";
    public String priceLabel = "";
    public String brandName = "";
    public String pageTitle;
    public long cityId = 0;
    public String cityName = "";
    public String stateName = "";
    public String variantDisplayName;
    public final Object requestTag = new Object();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View onRoadPriceSectionView = inflater.inflate(R.layout.new_cars_on_road_price,
                viewGroup, false);
        onRoadPriceView =(TextView)onRoadPriceSectionView.findViewById(R.id.onRoadPriceHeading);
        detailsView = (TextView)onRoadPriceSectionView.findViewById(R.id.onRoadPriceDetails);
        onRoadPriceView.setOnClickListener(new OnRoadPriceClickListener(this));
        detailsView.setOnClickListener(new BackNavigationListener(this, 21));
        return onRoadPriceSectionView;
    }

    @Override
    public final void onDataLoaded() {
        // The loaded response is cast to NewCarsModelPageResponse, so any other type throws
        // ClassCastException here.
        modelPageResponse = (NewCarsModelPageResponse) adHolder.GetAdResponse.GetAd;
       if (modelPageResponse != null &&
               modelPageResponse.getModelPageResponse() != null &&
               modelPageResponse.getModelPageResponse().getModelPage() != null) {
           ModelPage modelPage = modelPageResponse.getModelPageResponse().getModelPage();
           // The names change only when both make and model are present; otherwise they keep their
           // previous values, which are empty at first.
           if(modelPage.getCarMake() != null &&  modelPage.getCarModel() != null){
               makeName = modelPage.getCarMake().getMake();
               modelName = modelPage.getCarModel().getModel();
           }
           pageTitle = "";
           cityId = UserUtils.getCityId();
           cityName = UserUtils.getCityName();

           // Without a make or a stored city, the details view is hidden and the heading's weight
           // is set to 1.0 so it takes up the space the details view left.
           if(TextUtils.isEmpty(makeName) || cityId == 0){
               // Relies on onCreateView having already set both views.
               detailsView.setVisibility(View.GONE);
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) onRoadPriceView.getLayoutParams();
               params.weight = 1.0f;
               onRoadPriceView.setLayoutParams(params);
           }
       } else {
           // There may be no view if data arrives before onCreateView or after the view is
           // destroyed, so the check is needed before hiding.
           if (this.getView() != null) {
               this.getView().setVisibility(View.GONE);
           }
       }
    }

    @Override
    public final void onDestroyView() {
        LannovelNetwork.getInstance().cancel(requestTag);
        super.onDestroyView();
    }
}
