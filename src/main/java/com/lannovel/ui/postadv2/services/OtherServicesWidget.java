/*
 * Inflates a titled list of other categories, centers it inside this layout, and wires it to an
 * AdsCategoryAdapter that starts with no data. The owner fills the list by assigning
 * categoryAdapter.categories and calling notifyDataSetChanged, as ServicesListingAdapter does.
 * Item clicks arrive at this widget first and are passed on to whatever listener was set through
 * setListItemClickListener.
 */
package com.lannovel.ui.postadv2.services;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class OtherServicesWidget extends RelativeLayout implements AdapterView.OnItemClickListener {

    /**
     * Holds the categories the owner last handed over; the constructor does not assign it.
     */
    public ArrayList otherCategories;
    public final View rootView;
    public final ListView listView;
    public final ViewGroup emptyContainer;
    public final AdsCategoryAdapter categoryAdapter;
    public AdapterView.OnItemClickListener listItemClickListener;
    private static final String TAG = LogUtils.buildTag("OtherServicesWidget");

    public OtherServicesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.services_other_services_widget, null);
        RelativeLayout headerContainer = (RelativeLayout) rootView.findViewById(R.id.other_category_header);
        listView = (ListView) rootView.findViewById(R.id.child_cat_list_container);
        emptyContainer = (ViewGroup) rootView.findViewById(R.id.empty_child_cat_container);
        TextView emptyTextView = (TextView) rootView.findViewById(R.id.empty_list_text);
        LayoutParams rootParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT plus CENTER_IN_PARENT keeps the inflated content centered, however large
        // this layout grows.
        rootParams.addRule(CENTER_IN_PARENT);
        addView(rootView, rootParams);
        categoryAdapter = new AdsCategoryAdapter();
        categoryAdapter.context = getContext();
        // otherCategories is still null at this point, so the adapter starts with null categories
        // and getCount returns 0 until the owner assigns a list.
        categoryAdapter.categories = otherCategories;
        listView.setAdapter(categoryAdapter);
        // The shared layout's icon is hidden, and its subheader is shown in bold as the section
        // title.
        rootView.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView titleTextView = ((TextView) rootView.findViewById(R.id.subheader));
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(getContext().getString(R.string.other_category_label));
        titleTextView.setTypeface(null, Typeface.BOLD);
        listView.setOnItemClickListener(this);
        // The empty-state container stays hidden, even when the list has no rows.
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Forwards the click unchanged; if no listener has been set, the click is dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listItemClickListener != null) {
            listItemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public void setListItemClickListener(AdapterView.OnItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }
}
