package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.ui.vapv2.VapSection;

/**
 * Why buy this assured (or preferred seller) vehicle: the offering's badge title and description
 * on the cars ad page.
 */
public class WhyQAssuredSection extends VapSection {

    public TextView titleView;
    public TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.why_assured_section, container, false);
        titleView = (TextView) view.findViewById(R.id.why_assured_title);
        descriptionView = (TextView) view.findViewById(R.id.why_assured_description);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adHolder == null || adHolder.getAd() == null || adHolder.getAd().getCity() == null) {
            return;
        }
        long cityId = 0;
        try {
            cityId = Long.parseLong(adHolder.getAd().getCity().getId());
        } catch (NumberFormatException e) {
            cityId = 0;
        }
        titleView.setText(CarsCcmConfigHelper.getBadgeTitle(cityId, adHolder.getAd().getSubcategory().getGid()));
        descriptionView.setText(CarsCcmConfigHelper.getBadgeDescription(adHolder.getAd()));
    }
}
