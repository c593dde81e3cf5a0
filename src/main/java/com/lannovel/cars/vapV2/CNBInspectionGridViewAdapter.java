/*
 * Grid adapter that shows one image per entry of the URL list given to the constructor, using the
 * fixed inspection_grid_row_layout_headless row. Rows are inflated once and reused through the
 * InspectionImageHolder stored in each row's tag. Every bind sets the placeholder and error
 * images, loads the URL, tags the view with its position and attaches a BackClickListener built
 * from this adapter and the value 3.
 */
package com.lannovel.cars.vapV2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.R;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.widget.LannovelImageView;

import inspection.InspectionImageHolder;

import java.util.ArrayList;

public class CNBInspectionGridViewAdapter extends ArrayAdapter {
    /**
     * Cast to Activity to get a layout inflater, so it must be an Activity context or getView
     * throws ClassCastException.
     */
    public final Context context;
    public final int layoutResourceId;
    public final ArrayList imageUrls;

    public CNBInspectionGridViewAdapter(Context context , ArrayList imageUrls) {
        super(context,R.layout.inspection_grid_row_layout_headless,imageUrls);
        new ArrayList<>();
        this.layoutResourceId = R.layout.inspection_grid_row_layout_headless;
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        InspectionImageHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new InspectionImageHolder();
            holder.image = (LannovelImageView) row.findViewById(R.id.img);
            row.setTag(holder);
        } else {
            holder = (InspectionImageHolder) row.getTag();
        }
        holder.image.placeholderResId = R.drawable.listing_placeholder;
        holder.image.errorImageResId = R.drawable.listing_placeholder;
        // Each entry must be a String; any other type fails this cast.
        holder.image.loadImage((String)imageUrls.get(position));
        holder.image.setTagGlideSafe(position);
        holder.image.setOnClickListener(
                new BackClickListener(this, 3)
        );
        return row;
    }
}
