package com.lannovel.homepage.helper;

import android.content.Context;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;

import org.json.JSONObject;

/**
 * The cross-category recommendations of the default home page: the personalized home page's
 * component, hosted by NewCrossCategoryModule.
 */
public class CrossCategoryComponent extends CrossCategoryRecommendationComponent {
    /** Whether the home page that hosts the component is paused. */
    public boolean paused;

    public CrossCategoryComponent(Context context, JSONObject jsonObject, BaseCommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
    }
}
