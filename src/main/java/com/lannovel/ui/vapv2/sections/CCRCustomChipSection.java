package com.lannovel.ui.vapv2.sections;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.homepage.personalizedhp.components.NewCCRComponent;

import org.json.JSONObject;

/**
 * Recommendations from other categories as chips, below the ad.
 */
public class CCRCustomChipSection extends CrossCategoryRecommendationSection {

    @Override
    public CrossCategoryRecommendationComponent createComponent(JSONObject data) {
        return new NewCCRComponent(getContext(), data, null);
    }
}
