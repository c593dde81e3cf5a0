/*
 * Lists service names, one per row. Every bound row gets a click listener built from this adapter
 * and the row's holder. Dividers are coloured per position, so the last row's divider is painted
 * white while the others use a resource colour, and context must be set before binding.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;

import views.ViewInflater;

import java.util.ArrayList;

public class OtherServicesAdapter extends RecyclerView.Adapter<OtherServicesAdapter.ViewHolder> {

    public Context context;
    public String title;
    /**
     * Raw list cast to Service on bind; null gives zero rows.
     */
    public ArrayList services;

    @Override
    public final int getItemCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        holder.nameView.setText(((Service) services.get(position)).getServiceName());
        // A new listener is made on each bind, so a recycled row always holds one tied to its
        // current holder.
        holder.itemView.setOnClickListener(new ServiceClickListener(this, holder));

        // Only the final position gets the white divider. For example, with 3 services, position 2
        // is white and positions 0 and 1 take the resource colour.
        if (position == getItemCount() - 1) {
            holder.divider.setBackgroundColor(Color.WHITE);
        } else {
            holder.divider.setBackgroundColor(context.getResources().getColor(2131100546));
        }

    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, 2131494240, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.nameView = itemView.findViewById(2131301539);
        viewHolder.divider = itemView.findViewById(2131298876);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
