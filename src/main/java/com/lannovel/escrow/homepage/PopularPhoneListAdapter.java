/*
 * Binds PopularPhone items as brand tiles, each showing the brand name and a logo loaded by URL
 * over a white placeholder. Each holder gets a ContainerClickListener once, at creation. Each bind
 * stores the position as the container's tag.
 */
package com.lannovel.escrow.homepage;

import helpers.ViewInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.ad.PopularPhone;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class PopularPhoneListAdapter extends RecyclerView.Adapter<PopularPhoneListAdapter.ViewHolder> {

    /**
     * Every element must be a PopularPhone, since each bind casts it, and its size is the item
     * count.
     */
    public List phones;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout container;
        public final TextView brandName;
        public final LannovelImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            brandName = itemView.findViewById(R.id.brand_name);
            logo=itemView.findViewById(R.id.logo);
            // The listener goes on the container rather than the item view and is given the
            // holder.
            container.setOnClickListener(new ContainerClickListener(ViewHolder.this)) ;
        }
    }

    public PopularPhoneFragment fragment;

    public interface PopularPhoneListener {
    }

    /**
     * The list is kept by reference, so changes made by the caller show up after the next bind or
     * notify.
     */
    public PopularPhoneListAdapter(Context context, List phones, PopularPhoneFragment fragment) {
        this.phones = phones;
        this.fragment = fragment;
    }

    @Override
    public final PopularPhoneListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_popular_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.brandName.setText(((PopularPhone)phones.get(position)).brandName);
        // The tag is rewritten on every bind, so a recycled container always carries its current
        // position.
        holder.container.setTag(position);
        // The placeholder is set before loadImage so that it shows until the logo arrives.
        holder.logo.setPlaceHolderResId(R.drawable.placeholder_background_white);
        holder.logo.loadImage(((PopularPhone)phones.get(position)).logoURL);
    }

    @Override
    public final int getItemCount() {
        return phones.size();
    }
}
