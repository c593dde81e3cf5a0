/*
 * Feeds a ListView with two kinds of rows. The first rows show one ServicesBusinessListingWidget
 * for each business listing, and one final OtherServicesWidget row holds all other categories,
 * present only when that list is non-empty. getView pushes each listing's child details into the
 * widget's expandable adapter and attaches fresh group listeners. It then makes the widget's
 * expanded groups match each detail's isExpanded flag, so a recycled widget does not keep another
 * listing's state.
 */
package com.lannovel.ui.postadv2.services;

import listeners.IdentifierClickListener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannovel.R;
import com.lannovel.selravo.model.listing.ChildCatDetails;
import com.lannovel.selravo.model.listing.EvaluateAndChoose;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

import postadservices.AuthCallbackHandler;
import postadservices.ContainerClickListener;
import postadservices.EmptyButtonListener;
import postadservices.DialogHost;

public class ServicesListingAdapter extends BaseAdapter {
    public final ArrayList businessListings;
    public final ArrayList otherCategories;
    public final LayoutInflater inflater;
    public final EmptyButtonListener childClickListener;
    public final DialogHost otherCategoryClickListener;
    private final String TAG = LogUtils.buildTag("ServicesListingAdapter");

    public ServicesListingAdapter(ArrayList businessListings, ArrayList otherCategories, LayoutInflater inflater, EmptyButtonListener childClickListener, DialogHost otherCategoryClickListener) {
        this.businessListings = businessListings;
        this.otherCategories = otherCategories;
        this.inflater = inflater;
        this.childClickListener = childClickListener;
        this.otherCategoryClickListener = otherCategoryClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the last business listing are type 1; with 3 listings, positions 0 to 2
        // are type 0 and position 3 is type 1.
        return position > (sizeOf(businessListings) - 1) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A null list counts as empty, so either list may be null.
     */
    public static int sizeOf(ArrayList list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getCount() {
        // The other categories take one row in total, not one row each; 3 listings plus 5 other
        // categories give 4 rows.
        return sizeOf(businessListings) + (sizeOf(otherCategories) > 0 ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The last row returns the whole otherCategories list rather than one element.
        return position > sizeOf(businessListings) - 1 ? otherCategories : businessListings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (null == convertView) {
            // The casts further down need the root view of each layout to be the matching widget
            // class, or getView throws ClassCastException.
            if (type == 0) {
                convertView = inflater.inflate(R.layout.services_business_listing_item, null);
            } else {
                convertView = inflater.inflate(R.layout.services_other_category_item, null);
            }
        } else {
            convertView.toString();
        }
        Objects.toString(convertView);
        if (type == 0) {
            ServicesBusinessListingWidget widget = (ServicesBusinessListingWidget) convertView;
            widget.setChildClickListener(childClickListener);
            ArrayList<ChildCatDetails> data = ((EvaluateAndChoose) businessListings.get(position)).getChildCatDetails();
            String catName = ((EvaluateAndChoose) businessListings.get(position)).getCatName();
            // The list's tag carries the same child details that are given to the collapse and
            // expand listeners.
            widget.listView.setTag(data);
            widget.listView.setOnGroupCollapseListener(new IdentifierClickListener(2, widget, data));
            widget.listView.setOnGroupExpandListener(new AuthCallbackHandler(widget, data));
            widget.listView.setOnChildClickListener(new ContainerClickListener(widget));
            // The widget's adapter now reads this listing's details directly, so later changes to
            // data show after the next notify.
            widget.adapter.groups = data;
            widget.adapter.notifyDataSetChanged();
            Utils.fitExpandableListHeight(widget.listView);
            widget.titleView.setText("");
            // The name and its tag are set for a non-empty name and cleared otherwise.
            if (!TextUtils.isEmpty(catName)) {
                widget.categoryNameView.setTag(catName);
                widget.categoryNameView.setText(catName);
            } else {
                widget.categoryNameView.setTag(null);
                widget.categoryNameView.setText("");
            }
            // The data's isExpanded flag decides each group's state: a flagged group that is
            // closed is expanded, and an open group that is not flagged is collapsed, while
            // matching groups are left alone.
            for (int groupPos = 0; groupPos < data.size(); groupPos++) {
                if ((data.get(groupPos)).isExpanded() && !widget.listView.isGroupExpanded(groupPos)) {
                    widget.listView.expandGroup(groupPos);
                } else if (widget.listView.isGroupExpanded(groupPos) && !data.get(groupPos).isExpanded()) {
                    widget.listView.collapseGroup(groupPos);
                }
            }

        } else {
            OtherServicesWidget widget = (OtherServicesWidget) convertView;
            widget.otherCategories = otherCategories;
            // getCount adds this row only when otherCategories is non-empty, so the check normally
            // passes. If it fails, the widget keeps its previous adapter data.
            if (widget.otherCategories != null && widget.otherCategories.size() > 0) {
                widget.categoryAdapter.categories = widget.otherCategories;
                widget.categoryAdapter.notifyDataSetChanged();
                Utils.fitListViewHeight(widget.listView);
            }
            widget.setListItemClickListener(otherCategoryClickListener);
        }
        return convertView;
    }
}
