/*
 * Shows a titled horizontal carousel of service providers. onFinishInflate binds the title and
 * list views and gives the list a horizontal layout manager with a separator decoration sized from
 * spacing_20. setProviders then hides the whole component for null or empty input. Otherwise it
 * shows the component and installs a new TSPHorizontalAdapter built from the given list and
 * listener.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.TSPHorizontalAdapter;
import com.lannovel.android.selravo.ul.ui.utils.HorizontalSeparatorDecoration;

import java.util.List;

public class TopServiceProviderComponent extends LinearLayout {

    public TextView titleView;
    public RecyclerView recyclerView;

    public TopServiceProviderComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalSeparatorDecoration
                horizontalSeparatorDecoration = new HorizontalSeparatorDecoration(
                getResources().getDimension(R.dimen.spacing_20),
                getResources().getDimension(R.dimen.spacing_20));

        recyclerView.addItemDecoration(horizontalSeparatorDecoration);
    }

    /**
     * The raw provider list goes to the adapter by reference. A non-null clickListener that is not
     * a BaseActivity throws ClassCastException at the cast below.
     */
    public final void setProviders(String title, List providers, View.OnClickListener clickListener) {
        if (providers == null || providers.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
        // Each call builds a new adapter, and setAdapter replaces any earlier one.
        TSPHorizontalAdapter adapter = new TSPHorizontalAdapter();
        adapter.context = getContext();
        adapter.items = providers;
        // The listener passed in is expected to be the hosting activity
        adapter.activity = (BaseActivity) clickListener;

        recyclerView.setAdapter(adapter);
    }

}
