package com.lannovel.selravo.instaconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;

import java.util.ArrayList;

/** The InstaConnect notifications, one row of text each. */
public class NotificationsAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instaconnect_notification_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.notification_text)).setText(String.valueOf(items.get(position)));
        return convertView;
    }
}
