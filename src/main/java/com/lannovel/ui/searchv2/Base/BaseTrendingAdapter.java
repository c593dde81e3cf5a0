/*
 * Displays trending items as one-line text rows. Each row's text comes from joinAttributes, which
 * the trending click handler also reuses as its search-history key.
 */
package com.lannovel.ui.searchv2.Base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.pml.PMLItem;

import java.util.List;

public class BaseTrendingAdapter extends BaseAdapter {

    public List items;
    public LayoutInflater inflater;

    /**
     * Joins the non-empty attribute values with single spaces, in the map's iteration order; null
     * or empty attrs give "". For example, the values "Honda", "" and "City" give "Honda City".
     */
    public static String joinAttributes(PMLItem item) {
        if (item.attrs == null || item.attrs.isEmpty()) return "";
        StringBuilder attrBuilder = new StringBuilder();
        for (String attr : item.attrs.values()) {
            if (!TextUtils.isEmpty(attr)) {
                if (attrBuilder.length() > 0) {
                    attrBuilder.append(" ");
                }
                attrBuilder.append(attr);
            }
        }

        return attrBuilder.toString();
    }

    @Override
    public int getCount() {
        // Without a list the count is 0, so the list view asks for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendingViewHolder holder;
        // Rows are recycled: a row is inflated and given a holder only when none is passed in;
        // otherwise the holder is read back from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_tv_item, null);
            holder = new TrendingViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.your_textview);
            convertView.setTag(holder);
        } else {
            holder = (TrendingViewHolder) convertView.getTag();
        }

        PMLItem item = (PMLItem)items.get(position);

        holder.textView.setText(joinAttributes(item));
        return convertView;
    }
}
