/*
 * Lists WidgetTitleItem category titles in a RecyclerView that also supports filtering and,
 * through INameableAdapter, a letter for each row for the fast-scroll bar. items holds the rows
 * being shown, and allItems is a separate list field. getFilter builds a new CategoryFilter from
 * this adapter and 3 on every call. Each row sends its clicks to a ContainerClickListener built
 * from this adapter and its holder.
 */
package com.lannovel.selravo.component.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetTitleItem;
import com.lannovel.selravo.ui.CategoryHelper;
import com.lannovel.selravo.ui.ViewAllCategoryActivity;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.ArrayList;
import java.util.List;

import filters.CategoryFilter;
import views.ViewInflater;

public class ViewAllCategoryRecyclerAdapter extends RecyclerView.Adapter<ViewAllCategoryRecyclerAdapter.ViewHolder> implements INameableAdapter, Filterable {

    /**
     * This is a raw list; its elements are cast to WidgetTitleItem wherever they are read.
     */
    public List items;
    public ArrayList allItems;

    public CategoryHelper categoryHelper;
    public ViewAllCategoryActivity activity;


    @Override
    public Filter getFilter() {
        return new CategoryFilter(this, 3);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Character getCharacterForElement(int position) {

        // This is the default letter when no usable title exists. For example, an empty title
        // gives 'a', while "Plumbing" gives 'P'.
        String name = 'a' + "";

        // The list is checked for null, then the title for null, then the title for empty text, so
        // charAt(0) never runs on an empty string.
        if ((items != null) && (((WidgetTitleItem) items.get(position)).getTitle() != null) && !((WidgetTitleItem) items.get(position)).getTitle().isEmpty()) {
            name = ((WidgetTitleItem) items.get(position)).getTitle();
        }
        return name.charAt(0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

        WidgetTitleItem item = (WidgetTitleItem) items.get(i);

        holder.title.setText(item.getTitle());
        // A new click listener is built on each bind from this adapter and the current holder.
        holder.itemView.setOnClickListener(new ContainerClickListener(this, holder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.category_list_item_view_all, viewGroup, false);
        ViewHolder h = new ViewHolder(view);
        h.title = (TextView) view.findViewById(R.id.titleText);
        return h;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
