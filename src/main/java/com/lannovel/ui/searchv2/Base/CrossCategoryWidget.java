package com.lannovel.ui.searchv2.Base;

import android.content.Context;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatPageType;

import org.json.JSONObject;

/**
 * The cross-category recommendations shown on the search screen.
 */
public class CrossCategoryWidget extends CrossCategoryRecommendationComponent {

    public CrossCategoryWidget(Context context, JSONObject jsonObject, BaseCommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
    }

    @Override
    public String getPageName() {
        return "Search";
    }

    @Override
    public CrossCatPageType getPageType() {
        return CrossCatPageType.SEARCH_BROWSE;
    }
}
