/*
 * Shows one category name per row of a list. getCount reports zero while categories is null, and
 * getView reuses rows through a CategoryViewHolder kept in each row's tag, casting each entry to
 * OtherCategories to read its name. The owner must set context before any row is drawn, and may
 * swap categories and call notifyDataSetChanged to refresh.
 */
package com.lannovel.ui.postadv2.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.listing.OtherCategories;

import java.util.ArrayList;

import postadservices.CategoryViewHolder;

public class AdsCategoryAdapter extends BaseAdapter {

    public Context context;
    public ArrayList categories;

    @Override
    public int getCount() {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.services_list_item_button, null);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            // With the holder stored in the tag, a recycled row skips the findViewById lookup and
            // only gets new label text.
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        String catName = ((OtherCategories) categories.get(position)).getCatName();
        holder.label.setText(catName);
        return convertView;
    }
}
