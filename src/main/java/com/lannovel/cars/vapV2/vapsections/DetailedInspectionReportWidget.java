package com.lannovel.cars.vapV2.vapsections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.GetSummary;

/**
 * The detailed inspection report block of a car ad page: the car, its overall rating, how many
 * points were checked and by whom; each of its links opens the full report.
 */
public class DetailedInspectionReportWidget extends LinearLayout {

    public TextView modelText, priceText, ratingText, pointsText, inspectorText, reportLink, reviewLink;

    public DetailedInspectionReportWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        modelText = findViewById(R.id.modelTextView);
        priceText = findViewById(R.id.priceTextView);
        ratingText = findViewById(R.id.overall_rating_text);
        pointsText = findViewById(R.id.inspection_points_text);
        inspectorText = findViewById(R.id.inspector_text);
        reportLink = findViewById(R.id.review_detailed_report_text);
        reviewLink = findViewById(R.id.read_review_outlet_tv);
    }

    /**
     * Shows the report of the car (title and price as the ad gives them); the links go to the
     * listener.
     */
    public void bind(String title, String price, GetSummary summary, View.OnClickListener listener) {
        modelText.setText(title);
        priceText.setText(price);
        ratingText.setText(summary.getOverallRating() == null ? "" : getContext().getString(R.string.inspection_overall_rating, String.valueOf(summary.getOverallRating())));
        pointsText.setText(summary.getInspectionPointsCount() == null ? "" : getContext().getString(R.string.inspection_points_checked, summary.getInspectionPointsCount()));
        inspectorText.setText(summary.getInspectorDetails() == null || summary.getInspectorDetails().getName() == null ? ""
                : getContext().getString(R.string.inspection_inspected_by, summary.getInspectorDetails().getName()));
        modelText.setOnClickListener(listener);
        priceText.setOnClickListener(listener);
        reportLink.setOnClickListener(listener);
        reviewLink.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }
}
