/*
 * Fills list rows with a rate item's name and its formatted price. Each row view is inflated only
 * once and then reused, with a holder kept in the view's tag so reuse skips the child lookups.
 */
package com.lannovel.selravo.booknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.RateItem;

import java.util.ArrayList;

/**
 * Adapter listing rate items with their prices.
 */

public class BookNowRateItemAdapter extends ArrayAdapter<RateItem> implements View.OnClickListener {

    private final String TAG = BookNowRateItemAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private int mResourceId;
    private ArrayList<RateItem> mList;
    private Context mContext;

    /**
     * Keeps the two text views found in a row so that a recycled row can be refilled without
     * calling findViewById again.
     */
    class Holder {
        TextView childTitle;
        TextView childRate;
    }

    public BookNowRateItemAdapter(Context context, int resourceId, ArrayList<RateItem> list) {
        super(context, resourceId, list);

        mInflater = LayoutInflater.from(context);
        mResourceId = resourceId;
        mList = list;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RateItem item = mList.get(position);

        Holder holder;
        // A null convertView means there is no recycled row, so one is inflated. Passing false for
        // attachToRoot gives the row the parent's layout params while leaving the list to add it.
        if (convertView == null) {
            holder = new Holder();

            convertView = mInflater.inflate(mResourceId, parent, false);
            holder.childTitle = (TextView) convertView.findViewById(R.id.child_title);
            holder.childRate = (TextView) convertView.findViewById(R.id.child_rate);
            convertView.setTag(holder);
        } else {
            // A recycled row must have come from the branch above, since only there is a Holder
            // set as its tag.
            holder = (Holder) convertView.getTag();
        }
        holder.childTitle.setText(item.getName());
        // The price is formatted through the R.string.price resource, with the item's price as the
        // format argument.
        holder.childRate.setText(mContext.getString(R.string.price, item.getPrice()));

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}
