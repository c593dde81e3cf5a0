/*
 * Renders the list of sort options. Each row shows an option's display name, a tick when the row's
 * position equals the outer helper's selectedIndex, and an extra view shown only on the first row.
 * The adapter is an inner class, so it reads selectedIndex live from the helper instance that
 * created it.
 */
package com.lannovel.ui.snbv3.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;

import java.util.ArrayList;

public class CnbSortListHelperV3
{
    /**
     * Position of the chosen sort option, compared against each row's position in getView.
     * ArrayAdapter does not watch this field, so a change shows only after the list redraws, for
     * example after notifyDataSetChanged.
     */
    public int selectedIndex;
    public SearchAndBrowseActivity activity;

    public class SortItemAdapter extends ArrayAdapter<FilterModelNew>
    {
        public final ArrayList<FilterModelNew> items;
        public final Context context;

        public SortItemAdapter(Context context, ArrayList<FilterModelNew> items)
        {
            super(context, R.layout.row_list_item_selection_layout, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public final int getCount()
        {
            return items.size();
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call, so each visibility below is set explicitly in
            // both branches rather than relying on a reused row.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.cnb_sort_list_row_layout, null);
            TextView tvSortItem = (TextView) rowView
                    .findViewById(R.id.sort_item_text);
            ImageView tickImgTv = (ImageView) rowView
                    .findViewById(R.id.sort_selected_imgview);
            tvSortItem.setText(items.get(position).attrDispName);

            if (position == selectedIndex)
            {
                tickImgTv.setVisibility(View.VISIBLE);
            }
            else
            {
                tickImgTv.setVisibility(View.GONE);
            }
            if (position == 0)
            {
                rowView.findViewById(R.id.view_sort_item_as).setVisibility(View.VISIBLE);
            }
            else
            {
                rowView.findViewById(R.id.view_sort_item_as).setVisibility(View.GONE);
            }
            return rowView;
        }
    }

    public interface onSortItemClickListener
    {
    }
}
