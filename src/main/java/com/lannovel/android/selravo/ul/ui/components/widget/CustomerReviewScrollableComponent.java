/*
 * A horizontal review strip. onFinishInflate sets up a horizontal list with separator spacing.
 * setData then shows the testimonials under a fixed "Customer Reviews" title, or hides the whole
 * component when there are none.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Testimonial;
import com.lannovel.android.selravo.ul.ui.components.adapter.CustomerReviewHorizontalAdapter;
import com.lannovel.android.selravo.ul.ui.utils.HorizontalSeparatorDecoration;

import java.util.List;

public class CustomerReviewScrollableComponent extends LinearLayout {

    public TextView titleView;

    public RecyclerView reviewList;

    public CustomerReviewScrollableComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.component_title);
        reviewList = findViewById(R.id.items_rv);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        reviewList.setLayoutManager(layoutManager);

        // Both the separator width and its margin come from the same component_margin dimension.
        float width = getResources().getDimension(R.dimen.component_margin);
        float margin = getResources().getDimension(R.dimen.component_margin);

        HorizontalSeparatorDecoration itemDecoration = new HorizontalSeparatorDecoration(width, margin);
        reviewList.addItemDecoration(itemDecoration);
    }

    public void setData(List<Testimonial> data) {
        // A null or empty list hides the component with GONE, so it takes no space in the layout.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            titleView.setText("Customer Reviews");
            titleView.setVisibility(VISIBLE);

            reviewList.setVisibility(VISIBLE);
            // Each call builds a new adapter over the given list instead of updating the previous
            // one.
            CustomerReviewHorizontalAdapter adapter = new CustomerReviewHorizontalAdapter();
            adapter.testimonials = data;
            reviewList.setAdapter(adapter);
        }
    }
}
