/*
 * Custom LinearLayout that fills a child container with an inspection summary: a score row with an
 * animated circular progress bar, one row per summary item, and a closing "download manually" row.
 * summaryContainer is looked up in onFinishInflate, so showSummary has to be called after the
 * widget is inflated from XML. Each showSummary call clears the container first, so repeated calls
 * replace the content rather than append to it. The caller's listener is stored in clickListener,
 * while the download row's click goes to a BackClickListener built over this widget.
 */
package com.lannovel.cars.vapV2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.cars.vapV2.vapmodels.InspectionSummaryItem;
import com.lannovel.sync_n_scan.CircularProgressBar;

import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import progress.IdentifierClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectionSummaryWidget extends LinearLayout implements View.OnClickListener {
    public LinearLayout summaryContainer;
    public final LayoutInflater inflater;
    public View.OnClickListener clickListener;

    public InspectionSummaryWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each item's count field is passed as an image resource id, and its text goes to the row's
     * summary line.
     */
    private void setData(List<InspectionSummaryItem> snYItemsList) {
        for (int i = 0; i < snYItemsList.size(); i++) {
            // Inflated with a null parent, so the row's XML root layout params are not applied.
            View itemView = inflater.inflate(R.layout.inspection_summary_item, null);
            ((TextView) itemView.findViewById(R.id.summaryLine)).setText(snYItemsList.get(i).text);
            ((ImageView) itemView.findViewById(R.id.summaryImage)).setImageResource(snYItemsList.get(i).count);
            summaryContainer.addView(itemView);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        summaryContainer = findViewById(R.id.summaryContainer);
    }

    @Override
    public void onClick(View v) {
    }

    public void showSummary(ArrayList items, String score, int ratingCount, View.OnClickListener clickListener) {
        this.clickListener = clickListener;

        if (summaryContainer != null) {
            summaryContainer.removeAllViews();
        }

        // A score that is not a parsable number throws NumberFormatException here, before any row
        // is added.
        float rating = Float.parseFloat(score);

        // Example: a ratingCount of 120 gives "<rated_by> <b>120</b>  <cnb_users>", which
        // Html.fromHtml renders with the count in bold.
        String summaryLine =  getResources().getString(R.string.rated_by) + " <b>" + ratingCount+"</b>  " + getResources().getString(R.string.cnb_users);

        View scoreLayout = inflater.inflate(R.layout.inspection_score_in_summary, null);
        ((TextView) scoreLayout.findViewById(R.id.summaryLine)).setText(getResources().getString(R.string.compassView_score));
        ((TextView) scoreLayout.findViewById(R.id.userBasedRatingDetail)).setText(Html.fromHtml(summaryLine));
        View scoreRightArrow = scoreLayout.findViewById(R.id.summaryImage);
        // The score row reuses the item layout but hides its right-hand image and shows the
        // progress bar in its place.
        scoreRightArrow.setVisibility(GONE);
        CircularProgressBar progressBar = (CircularProgressBar) scoreLayout.findViewById(R.id.progressBar);
        progressBar.setVisibility(VISIBLE);



        summaryContainer.addView(scoreLayout);
        // System display density converts a 3dp stroke to pixels; for example, density 2.0 gives a
        // 6px stroke.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        progressBar.setStrokeAndColors((int) (3 * density), getResources().getColor(R.color.colorProgressBack), getResources().getColor(R.color.colorProgressFront), getResources().getColor(R.color.colorTextHeader));
        // The score is rounded before scaling: "7.6" rounds to 8 and animates to 80, while the
        // listener receives the unrounded 7.6.
        progressBar.animateProgress(Math.round(rating) * 10, new IdentifierClickListener(progressBar, rating));

        setData(items);
        // The download row reuses the item layout and is added after setData, so it sits below
        // every summary item.
        View printManuallyView = inflater.inflate(R.layout.inspection_summary_item, null);

        printManuallyView.findViewById(2131298609).setVisibility(VISIBLE);
        ((TextView) printManuallyView.findViewById(R.id.summaryLine)).setText((getContext().getString(R.string.download_manually_inspection_pdf_text)));
        ((TextView) printManuallyView.findViewById(R.id.summaryLine)).setPadding(0,20,0,20);
        ((TextView) printManuallyView.findViewById(R.id.summaryLine)).setTextColor(Color.parseColor("#FF007EBE"));
        ((TextView) printManuallyView.findViewById(R.id.summaryLine)).setGravity(Gravity.CENTER_HORIZONTAL);
        summaryContainer.addView(printManuallyView);
        ((TextView) printManuallyView.findViewById(R.id.summaryLine)).setOnClickListener(new BackClickListener(this, 5));



    }
}
