package com.lannovel.selravo.instaconnect.adapter.cityLocality;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.LocalityItem;

import java.util.ArrayList;

/**
 * The localities of the city, one row each: displayedItems are the rows shown (the screen filters
 * them in place by its search), allItems every locality the city has.
 */
public class LocalityAdapter extends BaseAdapter {

    public ArrayList allItems;
    public ArrayList displayedItems;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((LocalityItem) displayedItems.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instaconnect_locality_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.locality_name)).setText(((LocalityItem) displayedItems.get(position)).location);
        return convertView;
    }
}
