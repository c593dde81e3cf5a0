package com.lannovel.homepage.helper;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lannovel.models.pml.PMLItem;
import com.lannovel.ui.widget.PriceMeterLayout;

import java.util.List;

/**
 * The price meter of the home page: one bar per sub-category of the user's interest, labelled
 * with its ad count.
 */
public class PriceMeterAdapter extends PriceMeterLayout.Adapter {
    public final Context context;
    public final List<PMLItem> items;

    public PriceMeterAdapter(Context context, List<PMLItem> items) {
        this.context = context;
        this.items = items;
    }

    public PMLItem getPmlItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public View createView(int position, int selectedPosition) {
        TextView view = new TextView(context);
        view.setText(Html.fromHtml(getHtmlLabel(position)));
        view.setSelected(position == selectedPosition);
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getDescription(int position, int selectedPosition) {
        return String.valueOf(items.get(position).count);
    }

    @Override
    public int getValue(int position) {
        return items.get(position).count;
    }

    @Override
    public String getHtmlLabel(int position) {
        return "<b>" + items.get(position).count + "</b>";
    }
}
