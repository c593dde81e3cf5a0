/*
 * Inflates a header, a category name label and an ExpandableListView backed by a
 * ServicesExpandableAdapter, then centers that content inside this layout. The adapter starts with
 * null groups, so the list is empty until an owner such as ServicesListingAdapter assigns
 * adapter.groups and calls notifyDataSetChanged. The footer and the empty-list text are hidden at
 * construction, and the header gets the services header color.
 */
package com.lannovel.ui.postadv2.services;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.utils.LogUtils;

public class ServicesBusinessListingWidget extends RelativeLayout {

    public final View rootView;
    public final ExpandableListView listView;
    public final ViewGroup headerContainer;
    public final ViewGroup footerContainer;
    public final TextView titleView;
    public final TextView categoryNameView;
    /**
     * Only stored by setChildClickListener; the list's own child click listener is set separately
     * by the owner.
     */
    public ExpandableListView.OnChildClickListener childClickListener;
    public final ServicesExpandableAdapter adapter;
    /**
     * Starts at -1, which is below any valid group position.
     */
    public int selectedGroupPosition = -1;

    private final String TAG = LogUtils.buildTag("ServicesBusinessListingWidget");

    public ServicesBusinessListingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null attribute set is rejected, so the view has to be built with attributes, as layout
        // inflation supplies.
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.services_business_listing_widget, null);
        LinearLayout dropHeaderContainer = (LinearLayout) rootView.findViewById(R.id.drop_header_container);
        listView = (ExpandableListView) rootView.findViewById(R.id.child_cat_list_container);
        headerContainer = (ViewGroup) rootView.findViewById(R.id.drop_up_header);
        footerContainer = (ViewGroup) rootView.findViewById(R.id.drop_down_footer);
        TextView emptyTextView = (TextView) rootView.findViewById(R.id.empty_list_text);
        emptyTextView.setVisibility(View.GONE);
        footerContainer.setVisibility(View.GONE);
        titleView = (TextView) rootView.findViewById(R.id.header_text);
        categoryNameView = (TextView) rootView.findViewById(R.id.category_name);
        headerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.services_category_list_header_color));
        // Looks up the same empty-list view as emptyTextView and hides it again.
        rootView.findViewById(R.id.empty_list_text).setVisibility(View.GONE);
        LayoutParams rootParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParams.addRule(CENTER_IN_PARENT);
        addView(rootView, rootParams);
        // The default group indicator is removed because getGroupView in the adapter draws its own
        // up or down arrow.
        listView.setGroupIndicator(null);
        listView.setDivider(getResources().getDrawable(R.drawable.services_listitem_bg));
        adapter = new ServicesExpandableAdapter();
        adapter.context = getContext();
        // With null groups, getGroupCount returns 0, so the list asks for no rows until data is
        // assigned.
        adapter.groups = null;
        listView.setAdapter(adapter);
    }

    public void setChildClickListener(ExpandableListView.OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
