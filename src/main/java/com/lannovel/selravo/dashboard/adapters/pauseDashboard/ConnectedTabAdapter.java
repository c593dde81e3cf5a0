package com.lannovel.selravo.dashboard.adapters.pauseDashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.helpers.AttributesHelper;
import com.lannovel.selravo.instaconnect.models.SmeProvider;

import java.util.ArrayList;

/**
 * The providers a paused search reached, one row each: the provider's name and year, its owner,
 * and its number (hidden in the connect mode, where the service calls for the user).
 */
public class ConnectedTabAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<SmeProvider> providers;
    public boolean lannovelConnectMode;

    public ConnectedTabAdapter(Context context, ArrayList<SmeProvider> providers) {
        this.context = context;
        this.providers = providers;
    }

    @Override
    public int getCount() {
        return providers.size();
    }

    @Override
    public Object getItem(int position) {
        return providers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return providers.get(position).smeId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.connected_tab_item, parent, false);
        }
        SmeProvider provider = providers.get(position);
        ((TextView) convertView.findViewById(R.id.provider_title)).setText(AttributesHelper.getProviderTitle(context, provider));
        ((TextView) convertView.findViewById(R.id.provider_owner)).setText(AttributesHelper.getOwnerName(provider));
        TextView phone = convertView.findViewById(R.id.provider_phone);
        phone.setText(provider.phoneNumber);
        phone.setVisibility(lannovelConnectMode || TextUtils.isEmpty(provider.phoneNumber) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
