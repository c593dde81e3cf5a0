/*
 * Shows recently picked products in an ExpandableListView as one header group whose children are
 * all the products, and opens a filtered browse search when a child is tapped. The group exists
 * only while the list is non-empty. Every child method reads the same recentProducts list by child
 * position and ignores the group position. The header's clear control empties both the stored
 * preference and the list, and the refresh that follows removes the group entirely.
 */
package com.lannovel.escrow.electronichomepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

public class RecentSearchAdapter extends BaseExpandableListAdapter {
    /**
     * Raw list; every element must be a Product. The header's clear action empties it in place.
     */
    public ArrayList recentProducts;
    /**
     * Optional; it is told about a tapped product only after the search screen has been started.
     */
    public RecentSearchListener selectionListener;

    public class ChildViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final View dividerView;
        public final TextView titleView;

        /**
         * Registers itself as the row's click handler, so each click arrives here with the tapped
         * row as the view.
         */
        public ChildViewHolder(View view) {
            this.iconView = (ImageView) view.findViewById(2131298431);
            this.titleView = (TextView) view.findViewById(2131298775);
            this.dividerView = view.findViewById(2131297835);
            view.setOnClickListener(this);
        }

        public final void onClick(View view) {
            // Reads the position that getChildView stored under this tag key. The holder sits in
            // the row's default tag, so the two tags do not overwrite each other.
            int intValue = ((Integer) view.getTag(2131493448)).intValue();
            Context context = view.getContext();
            long subCategoryId = ((Product) RecentSearchAdapter.this.recentProducts.get(intValue)).subCategoryId;
            String productType = ((Product) RecentSearchAdapter.this.recentProducts.get(intValue)).productType;
            // Browse parameters: filter on, search type 0, offer ads, the sub-category id as group
            // id, and the meta category that Category derives from that id.
            Bundle bundle = StaticHelper.createBundle(context, "browse", null);
            bundle.putString("filter", "1");
            bundle.putInt("srchtype", 0);
            bundle.putString("adType", "offer");
            bundle.putLong("catid_gId", subCategoryId);
            bundle.putLong("catId", Category.getMetaCategoryFromSubCat(context, subCategoryId));
            // Passes a builder holding the sub-category id and a dash, along with the session city
            // id, for the catid key.
            com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(subCategoryId).append("-"),
                    LannovelApplication.session._lCityId, bundle, "catid");
            bundle.putString("adListHeader", Category.getCategoryNameByGid(context, subCategoryId));
            Intent createSearchV3Intent = SearchAndBrowseActivity.createSearchV3Intent(context);
            // SINGLE_TOP reuses the search screen if it is already on top of the task, instead of
            // stacking another copy.
            createSearchV3Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            createSearchV3Intent.putExtra("params", bundle);
            createSearchV3Intent.putExtra("self", false);
            createSearchV3Intent.putExtra("subcatid", subCategoryId);
            createSearchV3Intent.putExtra("subcat", subCategoryId);
            createSearchV3Intent.putExtra("from", "search");
            createSearchV3Intent.putExtra("searchword", "");
            createSearchV3Intent.putExtra("sender_name", "localytics");
            // Only products with a type add a checkbox filter. The type names the attribute, and
            // the product's serverValue is its single selected value; the filter is sent as a JSON
            // string.
            if (!TextUtils.isEmpty(productType)) {
                JsonObject createAttributes = JsonHelper.createAttributes();
                JsonHelper.addAttribute(createAttributes, productType, "CheckboxDialog", new String[]{((Product) RecentSearchAdapter.this.recentProducts.get(intValue)).serverValue});
                createSearchV3Intent.putExtra("new_filter_data", createAttributes.toString());
            }
            context.startActivity(createSearchV3Intent);
            // The listener runs only after the activity has been started, and is skipped when no
            // listener is set.
            RecentSearchListener recentSearchListener = RecentSearchAdapter.this.selectionListener;
            if (recentSearchListener != null) {
                recentSearchListener.onProductClicked((Product) RecentSearchAdapter.this.recentProducts.get(intValue));
            }
        }
    }

    public class GroupViewHolder implements View.OnClickListener {
        public GroupViewHolder(View view) {
            TextView titleView = (TextView) view.findViewById(2131300466);
            ((TextView) view.findViewById(2131297307)).setOnClickListener(this);
        }

        /**
         * Clears the persisted recent-product string and the in-memory list. After
         * notifyDataSetChanged, getGroupCount returns 0, so the header disappears.
         */
        public final void onClick(View view) {
            String[][][] data = DataProvider.productData;
            SharedPreferenceManager.putString(LannovelApplication.context, "electronics_recent_data", "");
            RecentSearchAdapter.this.recentProducts.clear();
            RecentSearchAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * There is only one group, so the child position alone picks the product.
     */
    public final Object getChild(int groupPosition, int childPosition) {
        return this.recentProducts.get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // Rows are recycled: a new row is inflated and given a holder only when there is no view
        // to reuse.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493457, (ViewGroup) null);
            childViewHolder = new ChildViewHolder(view);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        childViewHolder.titleView.setText(((Product) this.recentProducts.get(childPosition)).productName);
        // The divider shows only under the last child. For example, with 3 products child 2 shows
        // it and children 0 and 1 hide it. Visibility is set in both cases because a recycled row
        // may still carry the state from another position.
        if (childPosition == this.recentProducts.size() - 1) {
            childViewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.dividerView.setVisibility(View.GONE);
        }
        // The tag is rewritten on every bind, so a recycled row reports its current position when
        // clicked.
        view.setTag(2131493448, Integer.valueOf(childPosition));
        return view;
    }

    public final int getChildrenCount(int groupPosition) {
        return this.recentProducts.size();
    }

    public final Object getGroup(int groupPosition) {
        return null;
    }

    public final int getGroupCount() {
        // One header group while any product exists, none when the list is empty.
        return this.recentProducts.size() > 0 ? 1 : 0;
    }

    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Expands the group every time it is drawn, so the children stay visible after a redraw. The
     * cast requires this adapter to be attached to an ExpandableListView.
     */
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131494155, (ViewGroup) null);
            view.setTag(new GroupViewHolder(view));
        } else {
            GroupViewHolder groupViewHolder = (GroupViewHolder) view.getTag();
        }
        ((ExpandableListView) viewGroup).expandGroup(groupPosition);
        return view;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
