package com.lannovel.cars.homepage.homepagev2.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;

import java.util.List;

/**
 * A titled list of the cars search (suggestions, recent searches, trending): one row per entry,
 * a tap goes to the item listener with the row's entry as the view's tag; the optional action
 * (e.g. "clear") goes to the action listener.
 */
public class CarsSearchWidget extends LinearLayout {

    public final TextView titleView;
    public final TextView actionView;
    public final LinearLayout listLayout;
    public View.OnClickListener itemClickListener;

    public CarsSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cars_search_widget, this, true);
        titleView = (TextView) findViewById(R.id.widget_title);
        actionView = (TextView) findViewById(R.id.widget_action);
        listLayout = (LinearLayout) findViewById(R.id.widget_list);
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(values.getString(0));
        values.recycle();
    }

    public void setItemCLickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setActionClickListener(View.OnClickListener listener) {
        actionView.setVisibility(listener == null ? GONE : VISIBLE);
        actionView.setOnClickListener(listener);
    }

    /** Shows the entries, one row each. */
    public void bindData(List<? extends ICarsSearchListItem> items) {
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ICarsSearchListItem item : items) {
            View row = inflater.inflate(R.layout.cars_search_widget_item, listLayout, false);
            ((TextView) row.findViewById(R.id.item_name)).setText(item.getName());
            row.setTag(item);
            row.setOnClickListener(itemClickListener);
            listLayout.addView(row);
        }
    }
}
