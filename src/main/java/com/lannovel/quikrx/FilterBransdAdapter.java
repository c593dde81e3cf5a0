/*
 * Backs a checkbox list with an ArrayAdapter of strings. Each row is inflated from a row layout,
 * and its checkbox is cached in a FilterBransdViewHolder that is stored as the view's tag.
 */
package com.lannovel.quikrx;

import adapterhelpers.CheckedChangeListener;
import adapterhelpers.FilterBransdViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;

public class FilterBransdAdapter extends ArrayAdapter<String> {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FilterBransdViewHolder holder = new FilterBransdViewHolder();
        // A null convertView means no recycled row is available, so the layout is inflated and a
        // new holder is attached. Otherwise the holder comes back from the tag, and the holder
        // created above is replaced.
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.filter_sub_category_row_layout, null);
            TextViewCustom tvSubCategoryName = (TextViewCustom) view.findViewById(R.id.childtext);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
            holder.checkBox.setClickable(true);
            view.setTag(holder);
        } else {
            holder = (FilterBransdViewHolder) view.getTag();
        }
        // The listener is set again on every bind because a recycled row still carries the
        // listener for the position it showed before. Each CheckedChangeListener gets this adapter
        // and the current position.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        throw null;
    }

    protected FilterBransdAdapter() {
        super(null, 0);
    }
}
