/*
 * RecyclerView adapter that shows quick filter choices as text chips, where each row's view is a
 * single TextView. items holds MultiSelectionData entries. Each row shows its entry's dataName and
 * switches text colour and background between the selected and unselected styles according to
 * isSelected. Clicks go to an ItemClickListener bound to this adapter and the row's holder, and
 * refresh asks the owning widget to reload.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import helpers.ViewInflater;
import listeners.ItemClickListener;
import holders.QuickFilterHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.MultiSelectionData;

import java.util.List;

public class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterHolder> {

    /**
     * Raw list: each entry must be a MultiSelectionData, because onBindViewHolder casts without
     * checking.
     */
    public List items;
    public QuickFilterWidget widget;


    @Override
    public QuickFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = ViewInflater.inflate(parent, R.layout.filtered_list_quickfilter, parent, false);
        QuickFilterHolder viewHolder = new QuickFilterHolder(view);
        // The inflated layout root is used directly as the TextView, so the layout's root must be
        // a TextView or this cast fails.
        viewHolder.textView = (TextView) view;
        viewHolder.textView.setOnClickListener(new ItemClickListener(11, this, viewHolder, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(QuickFilterHolder holder, int position) {
        holder.textView.setText(((MultiSelectionData) items.get(position)).dataName);

        boolean isSelected = ((MultiSelectionData) items.get(position)).isSelected;

        // Both branches set the text colour and the background, so a recycled view never keeps the
        // previous row's style.
        if (isSelected) {
            holder.textView.setTextColor(LannovelApplication.context.getResources().getColor(R.color.quickfilter_filtered_text_color_selected));
            holder.textView.setBackgroundResource(R.drawable.silly_filter_box_selected_built_up);
        } else {
            holder.textView.setTextColor(LannovelApplication.context.getResources().getColor(R.color.quickfilter_filtered_text_color));
            holder.textView.setBackgroundResource(R.drawable.quickfilter_text_box_built_up);
        }
    }

    @Override
    public int getItemCount() {
        // refresh() and the widget keep items set; an adapter built alone starts empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /** The chips show the categories of the widget's session again. */
    public void refresh() {
        // With no widget attached, refresh does nothing.
        if (widget != null) {
            widget.reload();
        }
    }
}
