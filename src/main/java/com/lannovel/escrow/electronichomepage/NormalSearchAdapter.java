package com.lannovel.escrow.electronichomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * The product groups of a category list (e.g. "Popular" and "Others"), each product a row that
 * the click listener opens. A search result list (expandAll) shows its groups opened.
 */
public class NormalSearchAdapter extends BaseExpandableListAdapter {
    public final ArrayList categories;
    /** Told of a tap on a product row; the row's tag is its Product. */
    public final View.OnClickListener productClickListener;
    public final boolean expandAll;

    public NormalSearchAdapter(ArrayList categories, View.OnClickListener productClickListener, boolean expandAll) {
        this.categories = categories;
        this.productClickListener = productClickListener;
        this.expandAll = expandAll;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList products = ((ProductCategory) categories.get(groupPosition)).subCategories;
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ProductCategory) categories.get(groupPosition)).subCategories.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_categories_group_view, parent, false);
            holder = new CategoryGroupViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.indicator = (ImageView) convertView.findViewById(R.id.img_indicator);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryGroupViewHolder) convertView.getTag();
        }
        holder.titleView.setText(((ProductCategory) categories.get(groupPosition)).categoryName);
        holder.indicator.setImageResource(isExpanded ? R.drawable.ic_arrow_up_grey : R.drawable.ic_arrow_down_grey);
        if (expandAll && !isExpanded) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_categories_child_product_item, parent, false);
            convertView.setOnClickListener(productClickListener);
        }
        Product product = (Product) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txt_product_name)).setText(product.name);
        convertView.setTag(product);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
