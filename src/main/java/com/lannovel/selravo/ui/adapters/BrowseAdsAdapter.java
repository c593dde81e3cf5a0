package com.lannovel.selravo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.OtherServicesModel;

import java.util.ArrayList;

/** The service categories to browse ads of, one row each with the category's name. */
public class BrowseAdsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList ads;

    @Override
    public int getCount() {
        return ads == null ? 0 : ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((OtherServicesModel) ads.get(position)).getGlobalId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.services_browse_ads_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.browse_ads_name)).setText(((OtherServicesModel) ads.get(position)).getName());
        return convertView;
    }
}
