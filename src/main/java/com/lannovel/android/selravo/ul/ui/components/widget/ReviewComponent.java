/*
 * A collapsible list of attribute reviews. The list starts hidden, and a ReviewToggleListener
 * built with the list, title and indicator icon is attached to the title holder. The adapter's
 * listener is an AttributeReviewClickListener for this component, and setOnItemClickListener only
 * stores its argument in the public itemClickListener field.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import listeners.AttributeReviewClickListener;

import callbacks.ReviewToggleListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.ul.ui.components.adapter.AttributeReviewAdapter;

public class ReviewComponent extends LinearLayout {

    public AttributeReviewAdapter reviewAdapter;

    public View.OnClickListener itemClickListener;

    public ReviewComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final RelativeLayout titleHolder = findViewById(R.id.review_title_holder);
        final View titleView = findViewById(R.id.review_title);
        final ImageView indicator = findViewById(R.id.review_icon_indicator);
        RecyclerView attributeReviewList = findViewById(R.id.items_rv);

        // The adapter is created once here and kept in reviewAdapter so callers can fill it after
        // inflation.
        this.reviewAdapter = new AttributeReviewAdapter();
        this.reviewAdapter.context = getContext();
        this.reviewAdapter.listener = new AttributeReviewClickListener(this, 10);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        attributeReviewList.setLayoutManager(layoutManager);
        attributeReviewList.setAdapter(reviewAdapter);
        attributeReviewList.setHasFixedSize(true);
        attributeReviewList.setNestedScrollingEnabled(false);
        // The list starts collapsed with GONE, and this class itself never shows it again.
        attributeReviewList.setVisibility(GONE);

        ReviewToggleListener toggleListener = new ReviewToggleListener(this, attributeReviewList, titleView, indicator);
        titleHolder.setOnClickListener(toggleListener);
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        this.itemClickListener = l;
    }
}
