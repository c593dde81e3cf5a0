/*
 * Grid adapter for inspection items, each shown as a label with an image. The caller fills the
 * public items, layoutResourceId and activity fields before the grid asks for views. getCount
 * reads items, and getView inflates layoutResourceId with the activity's inflater, reusing
 * recycled rows through the InspectionItemHolder kept in the row tag.
 */
package com.lannovel.cars.vapV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.vapV2.vapsections.CarsInspectionActivity;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.widget.LannovelImageView;

import inspection.InspectionItemHolder;

import java.util.ArrayList;
import java.util.List;

public class CNBInspectionGVAdapter extends ArrayAdapter {
    public int layoutResourceId;
    public ArrayList items;
    public ArrayList descriptions;
    public CarsInspectionActivity activity;

    public CNBInspectionGVAdapter(Context context, int layoutResourceId, List objects) {
        super(context,layoutResourceId,objects);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        InspectionItemHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = (activity.getLayoutInflater());
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new InspectionItemHolder();
            holder.image = (LannovelImageView) row.findViewById(R.id.img);
            holder.label = (TextView) row.findViewById(R.id.text);
            row.setTag(holder);
        } else {
            holder = (InspectionItemHolder) row.getTag();
        }
        // Each item is a String of the form label##image, and underscores in the label become
        // spaces. For "Front_Bumper##img" the label is "Front Bumper" and "img" is passed to
        // loadImage. An item without "##" has no second part, and reading it throws
        // ArrayIndexOutOfBoundsException.
        String item1 = (String) items.get(position);
        String[] label_values = item1.split("##");
        holder.label.setText(label_values[0].replace("_", " "));
        holder.image.placeholderResId = R.drawable.listing_placeholder;
        holder.image.errorImageResId = R.drawable.listing_placeholder;
        holder.image.loadImage(label_values[1]);
        holder.image.setTagGlideSafe(position);
        holder.image.setOnClickListener(
                new BackClickListener(this, 2)
        );
        return row;
    }
}
