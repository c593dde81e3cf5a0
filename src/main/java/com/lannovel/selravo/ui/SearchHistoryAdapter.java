/*
 * ListView adapter that shows each search-history string as a row with a title and a subtitle,
 * recycling rows through a holder stored in the view tag. inflater and items are public fields
 * that must be set before the list asks for rows.
 */
package com.lannovel.selravo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannovel.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        IdentifierClickListener holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.services_search_history_item, viewGroup, false);
            holder = new IdentifierClickListener();
            holder.title = view.findViewById(R.id.search_history_title);
            holder.subtitle = view.findViewById(R.id.search_history_subtitle);
            view.setTag(holder);
        } else {
            holder = (IdentifierClickListener) view.getTag();
        }

        // Entries are stored as "title=subtitle"
        String data = items.get(position);
        // "Plumber=Pune" shows Plumber over Pune. "Plumber" alone clears the subtitle so a
        // recycled row doesn't keep old text. "a=b=c" shows only a and b.
        final String[] dataArray = data.split("=");

        holder.title.setText(dataArray[0]);
        if (dataArray.length > 1) {
            holder.subtitle.setText(dataArray[1]);
        } else {
            holder.subtitle.setText("");
        }

        return view;
    }
}
