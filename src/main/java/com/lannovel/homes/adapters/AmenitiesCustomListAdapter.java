/*
 * Shows a list of amenity names, each row with its name and an icon looked up from a map built by
 * Utils.buildAmenityIconMap(). Rows reuse recycled views through a ViewHolder kept in the view's
 * tag.
 */
package com.lannovel.homes.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AmenitiesCustomListAdapter extends ArrayAdapter<String> {

    public final ArrayList items;
    public final LayoutInflater inflater;
    public final HashMap iconResIds;

    public AmenitiesCustomListAdapter(Activity context, ArrayList list) {
        super(context, R.layout.list_item_amenities, list);
        this.items = list;
        // The map is built once per adapter; getView looks icons up in it by the item's
        // lower-cased name.
        iconResIds = Utils.buildAmenityIconMap();
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {

        View view;
        ViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused, so both lookups by id happen once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.list_item_amenities, null);
            viewHolder.title = (TextView) view.findViewById(R.id.amenity_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.amenity_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The lower-cased name is only the map key, while the title keeps the original text: an
        // item "Gym" is shown as "Gym" and its icon is read under "gym".
        String lowerCase = ((String) items.get(pos)).toLowerCase();

        viewHolder.title.setText((CharSequence) items.get(pos));
        viewHolder.icon.setImageResource((Integer) iconResIds.get(lowerCase));

        return view;
    }

    public static class ViewHolder {

        public TextView title;
        public ImageView icon;

    }

}
