package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.ui.vapv2.VapSection;

import org.json.JSONObject;

/**
 * Recommendations from other categories, below the ad.
 */
public class CrossCategoryRecommendationSection extends VapSection {

    public CrossCategoryRecommendationComponent component;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void bindData() {
        FrameLayout container = (FrameLayout) getView();
        if (container == null || component != null) {
            return;
        }
        JSONObject data = new JSONObject();
        component = createComponent(data);
        View view = component.onCreateView(getContext(), container, data);
        if (view != null) {
            component.onViewCreated(view);
            container.addView(view);
        }
    }

    public CrossCategoryRecommendationComponent createComponent(JSONObject data) {
        return new CrossCategoryRecommendationComponent(getContext(), data, null);
    }

    @Override
    public void onDestroyView() {
        if (component != null) {
            component.onDetach();
            component = null;
        }
        super.onDestroyView();
    }
}
