/*
 * Shows the ad's view count: onCreateView inflates the section layout, and populateViews writes
 * the views label followed by the count into the adviews text, then makes that text and the spacer
 * visible.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

public class AdViewsSection extends VapSection {

    @Override
    public final void populateViews() {
        // The cast requires the root of vap_adviews_section to be a LinearLayout.
        LinearLayout view = (LinearLayout) getView();
        TextView adviewsView = view.findViewById(R.id.adviews);
        adviewsView.setText(getResources().getString(R.string.views) + adHolder.getAd().getViewCount());
        view.findViewById(R.id.space).setVisibility(View.VISIBLE);
        view.findViewById(R.id.adviews).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_adviews_section, null);
    }
}
