package com.lannovel.selravo.instaconnect.adapter.cityLocality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.CityItem;
import com.lannovel.selravo.instaconnect.quickscroll.QuickScroll;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The cities to pick from, one row each under a header of their first letter; the quick scroll
 * shows the same letter.
 */
public class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter, QuickScroll.Indexer {

    public final ArrayList cities;
    public final LayoutInflater inflater;

    public CityAdapter(ArrayList cities, Context context) {
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((CityItem) cities.get(position)).babelCityId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instaconnect_city_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name)).setText(((CityItem) cities.get(position)).cityName);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instaconnect_city_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_header)).setText(getIndicatorForPosition(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String letter = getIndicatorForPosition(position);
        return letter.isEmpty() ? 0 : letter.charAt(0);
    }

    @Override
    public String getIndicatorForPosition(int position) {
        String name = ((CityItem) cities.get(position)).cityName;
        return name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }
}
