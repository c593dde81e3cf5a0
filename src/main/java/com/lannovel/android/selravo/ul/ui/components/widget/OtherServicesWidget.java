package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.ul.ui.components.adapter.OtherServicesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's other services under a title; a tap opens one. Hidden while there are none.
 */
public class OtherServicesWidget extends LinearLayout {

    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final OtherServicesAdapter adapter = new OtherServicesAdapter();

    public OtherServicesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.context = context;
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
        setVisibility(GONE);
    }

    public void setData(String title, List services) {
        if (services == null || services.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(title);
        adapter.title = title;
        adapter.services = new ArrayList(services);
        adapter.notifyDataSetChanged();
    }
}
