package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Intent;
import android.view.View;

import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;
import com.lannovel.android.selravo.ul.ui.activity.OtherServiceExpandedViewActivity;

/**
 * A tapped service of a provider opens its details ("serviceModel").
 */
public class ServiceClickListener implements View.OnClickListener {

    public final OtherServicesAdapter adapter;
    public final OtherServicesAdapter.ViewHolder holder;

    public ServiceClickListener(OtherServicesAdapter adapter, OtherServicesAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == -1 || adapter.services == null) {
            return;
        }
        Intent intent = new Intent(adapter.context, OtherServiceExpandedViewActivity.class);
        intent.putExtra("serviceModel", (Service) adapter.services.get(position));
        adapter.context.startActivity(intent);
    }
}
