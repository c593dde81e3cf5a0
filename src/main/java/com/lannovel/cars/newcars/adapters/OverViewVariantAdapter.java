/*
 * Renders VariantOverviewModel entries from the public items field using the view-holder pattern.
 * A new row is inflated from layoutResId through activity's inflater, and its icon, title and
 * subtitle views are cached in an OverViewVariantHolder stored as the row's tag. Recycled rows
 * reuse that holder, so only the bound data changes per position. The constructor passes just
 * context and resource to the superclass, so items, activity and layoutResId must be set before
 * use.
 */
package com.lannovel.cars.newcars.adapters;

import viewholders.OverViewVariantHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.cars.newcars.VariantOverviewModel;

import java.util.ArrayList;

public class OverViewVariantAdapter extends ArrayAdapter {
    public int layoutResId;
    public FragmentActivity activity;
    public ArrayList items;

    public OverViewVariantAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }


    @Override
    public final int getCount() {
        // Throws NullPointerException while items is still null.
        return this.items.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup) {
        OverViewVariantHolder holder;
        // A holder is created only when a row is inflated; a recycled view must come from this
        // adapter so that getTag returns an OverViewVariantHolder.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(layoutResId, viewGroup, false);

            holder = new OverViewVariantHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.main_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sub_title);

            convertView.setTag(holder);
        } else {
            holder = (OverViewVariantHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(((VariantOverviewModel) this.items.get(position)).imageResId);
        holder.titleView.setText(((VariantOverviewModel) this.items.get(position)).title);
        holder.subtitleView.setText(((VariantOverviewModel) this.items.get(position)).subtitle);

        // Stores the boxed row position on the image view's tag; it is rewritten on every bind, so
        // a recycled row always carries its current position.
        holder.imageView.setTag(Integer.valueOf(position));
        return convertView;
    }
}
