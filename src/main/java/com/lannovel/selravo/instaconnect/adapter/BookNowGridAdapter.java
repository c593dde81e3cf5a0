package com.lannovel.selravo.instaconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;

import java.util.ArrayList;

/**
 * The services that can be booked now, one cell each with the service's name; a cell is itemSize
 * pixels high.
 */
public class BookNowGridAdapter extends BaseAdapter {

    public final Context context;
    public ArrayList models;
    public float itemSize;

    public BookNowGridAdapter(Context context, ArrayList models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((BookNowModel) models.get(position)).getLinkId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.services_book_now_grid_item, parent, false);
            if (itemSize > 0) {
                convertView.setMinimumHeight((int) itemSize);
            }
        }
        ((TextView) convertView.findViewById(R.id.book_now_name)).setText(((BookNowModel) models.get(position)).getLinkName());
        return convertView;
    }
}
