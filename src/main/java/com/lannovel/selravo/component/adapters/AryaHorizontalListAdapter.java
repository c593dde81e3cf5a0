/*
 * Fills a RecyclerView with category buttons built from a list of WidgetItem, each showing the
 * item title and an image loaded from its URL. onCreateViewHolder inflates a cell and stores its
 * title and image views in the holder once, and onBindViewHolder refills both on every bind. There
 * is no constructor, so callers assign items, context and imageLoader directly.
 */
package com.lannovel.selravo.component.adapters;

import widgets.ImageLoader2;
import views.ViewInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetItem;
import com.lannovel.selravo.ui.NetworkImageCallback;
import com.lannovel.selravo.ui.ServicesNetworkView;

import java.util.ArrayList;

public class AryaHorizontalListAdapter extends RecyclerView.Adapter<AryaHorizontalListAdapter.ViewHolder> {

    public ArrayList<WidgetItem> items;
    public Context context;
    public ImageLoader2 imageLoader;

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind reads items before it has been assigned.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

        holder.title.setText(items.get(i).getTitle());

        ServicesNetworkView image = holder.image;
        // The placeholder is set again on every bind because holders are reused across positions.
        image.getDefaultPlaceHolderView().setImageResource(R.drawable.placeholder);
        String url = items.get(i).getUrl();
        // A null URL becomes an empty string before loadUrl is called.
        if (url == null) {
            url = "";
        }
        image.imageView.loadUrl(url, new NetworkImageCallback(image));

        // A new click listener is built on each bind from this adapter and the current holder.
        holder.itemView.setOnClickListener(new CardFormWatcher(this, holder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.service_category_button_div, viewGroup, false);
        ViewHolder h = new ViewHolder(view);
        h.title = (TextView) view.findViewById(R.id.catName);
        h.image = (ServicesNetworkView) view.findViewById(R.id.catImage);
        return h;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ServicesNetworkView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
