/*
 * Shows an assured-program header section whose clickable container starts hidden. It fetches
 * trending attributes for the ad when its subcategory and city are in the feature program.
 * onCreateView binds the views and sends container clicks to an AssuredContainerClickListener that
 * holds this section. onActivityCreated runs after onCreateView in the fragment lifecycle, and it
 * starts the request with a TrendingAttributesCallback that also holds this section. onDetach
 * cancels that request if one was started.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

import listeners.AssuredContainerClickListener;
import listeners.TrendingAttributesCallback;

public class AssuredSection extends VapSection
{
    public ImageView iconImage;
    public TextView  titleText, subtitleText;
    public String subcategoryGid, cityId;
    public RelativeLayout containerLayout;
    public RecyclerView offersRecyclerView;
    public LannovelRequest offersRequest;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(adModel!=null) {
            // Once adModel is set, its ad, subcategory and city must all be non-null, or this
            // throws a NullPointerException.
            subcategoryGid = adModel.getAd().getSubcategory().getGid();
            cityId = adModel.getAd().getCity().getId();

            // String.valueOf turns a null gid into the text "null" instead of failing.
            String subCatId = String.valueOf(subcategoryGid);
            // The city id must be a decimal number, or Long.parseLong throws a
            // NumberFormatException.
            long trendingCityId = Long.parseLong(cityId);

            if (CarsCcmConfigHelper.isCityInFeatureProgram(trendingCityId, subCatId)) {
                // Kept so onDetach can cancel it; the request gets the raw gid and city id
                // strings, not the parsed values.
                offersRequest = CNBRestHelper.fetchTrendingAttributes(subcategoryGid, cityId, new TrendingAttributesCallback(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2131493174, null);
        FrameLayout scrollableContainer = view.findViewById(R.id.scrollable_container);
        offersRecyclerView = scrollableContainer.findViewById(R.id.assuredFeatureRecyclerView);
        iconImage = view.findViewById(R.id.ic_content_header);
        titleText = view.findViewById(R.id.tv_content_header_title);
        subtitleText = view.findViewById(R.id.tv_content_header_subtitle);
        containerLayout = view.findViewById(R.id.container_layout);
        // Starts hidden; no code in this class makes it visible again.
        containerLayout.setVisibility(View.GONE);
        containerLayout.setOnClickListener(new AssuredContainerClickListener(this));
        return view;
    }

    public AssuredSection() {
        new ArrayList<>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when adModel was null or the city was not in the program, because no request was
        // made.
        if(offersRequest != null) {
            offersRequest.cancel();
        }
    }
}
