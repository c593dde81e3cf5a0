/*
 * Feeds a dropdown with locality suggestions. count, getItem and getView all read the public items
 * field of Datum objects, not the list given to the superclass. getItem returns each entry's title
 * string. The caller must assign inflater and items before the dropdown asks for views.
 */
package com.lannovel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.postad.homes.localities.Datum;

import java.util.ArrayList;
import java.util.List;

public class LocalitiesAutoSuggestAdapter extends ArrayAdapter {

    public LayoutInflater inflater;
    public ArrayList     items;

    /**
     * The list passed here goes only to ArrayAdapter and is not stored in items, so items has to
     * be assigned separately.
     */
    public LocalitiesAutoSuggestAdapter(Context context, int textViewResourceId, List items) {
        super(context, textViewResourceId, items);
    }

    @Override
    public int getCount() {

        if(items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int pos) {

        // The dropdown item is the locality title, or an empty string when items is null.
        return items != null ? ((Datum) items.get(pos)).getTitle() : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if(convertView == null) {

            holder = new ViewHolder();
            // Uses the caller-set inflater, inflating with a null parent.
            convertView = inflater.inflate(R.layout.search_dropdown_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // A position past the end of items falls back to the first entry. For example, if items
        // shrinks to 3 while position 4 is drawn, that row shows items[0]'s title.
        if(position < items.size()) {
            holder.title.setText(((Datum) items.get(position)).getTitle());
        }else {
            holder.title.setText(((Datum) items.get(0)).getTitle());
        }

        return convertView;
    }

    /**
     * Stored in the row's tag, so a recycled row reuses its title view.
     */
    public static class ViewHolder {
        public TextView title;
    }
}
