/*
 * Fills a horizontal RecyclerView with service cards, each showing a WidgetTitleSubtitleItem
 * title, subtitle and an image loaded from its URL. onCreateViewHolder inflates a card and stores
 * its three views in the holder. onBindViewHolder refills all three for each position, so recycled
 * holders show only current data. There is no constructor, so callers assign the public fields.
 */
package com.lannovel.selravo.component.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;
import com.lannovel.selravo.ui.NetworkImageCallback;
import com.lannovel.selravo.ui.ServicesNetworkView;

import java.util.ArrayList;

import views.ViewInflater;
import widgets.HorizontalItemHandler;

public class ServicesHorizontalRecyclerAdapter extends RecyclerView.Adapter<ServicesHorizontalRecyclerAdapter.ViewHolder> {

    public Context context;
    public ArrayList<WidgetTitleSubtitleItem> items;
    public HorizontalItemHandler imageLoader;

    @Override
    public int getItemCount() {
        // items must be assigned before the RecyclerView asks for the count, since it is read here
        // without a null check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

        holder.title.setText(items.get(i).getTitle());
        String subTitle = items.get(i).getSubTitle();
        // A null subtitle is passed straight to setText, which shows empty text.
        holder.subtitle.setText(subTitle);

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
        holder.itemView.setOnClickListener(new AuthCallbackHandler(this, holder));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int i) {

        View v = ViewInflater.inflate(parent, R.layout.services_component_carousel_below_item, parent, false);
        ViewHolder h = new ViewHolder(v);
        h.title = (TextView) v.findViewById(R.id.titleText);
        h.subtitle = (TextView) v.findViewById(R.id.subtitle);
        h.image = (ServicesNetworkView) v.findViewById(R.id.catImage);

        return h;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ServicesNetworkView image;
        public TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
