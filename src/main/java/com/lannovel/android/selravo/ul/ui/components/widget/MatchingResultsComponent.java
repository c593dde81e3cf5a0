/*
 * A vertical results list with a title. Its adapter is created once on inflation and kept in
 * resultsAdapter for callers to fill, and the contact-us text gets an AttributeReviewClickListener
 * built with this component.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import listeners.AttributeReviewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.ul.ui.components.adapter.MatchingResultsAdapter;

public class MatchingResultsComponent extends LinearLayout {

    public TextView titleView;

    public RecyclerView resultsList;

    public MatchingResultsAdapter resultsAdapter;

    public View.OnClickListener clickListener;

    public MatchingResultsComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.component_title);
        resultsList = findViewById(R.id.items_rv);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        TextView contactUsText = findViewById(R.id.contact_us_text);
        contactUsText.setOnClickListener(new AttributeReviewClickListener(this, 8));

        resultsAdapter = new MatchingResultsAdapter();
        resultsAdapter.context = getContext();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultsAdapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size. Turning off nested scrolling stops the list from taking scroll gestures as a
        // nested child.
        resultsList.setHasFixedSize(true);
        resultsList.setNestedScrollingEnabled(false);

        // A default title is set at inflation, and setTitle can replace it later.
        setTitle("Best Match Interior Designer");
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
