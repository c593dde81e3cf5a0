/*
 * Shows a horizontal strip of filter items in a RecyclerView. When inflation finishes,
 * onFinishInflate finds the list and gives it a horizontal layout manager, a separator decoration
 * sized from spacing_12 and a new adapter. That adapter's item click listener is built around this
 * component. Callers then push items through setData and register an OnSmartFilterClickListener,
 * which is kept in the public clickListener field.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.ul.ui.components.adapter.SmartFilterHorizontalAdapter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.utils.HorizontalSeparatorDecoration;

import java.util.List;

public class SmartFilterComponent extends LinearLayout {

    public RecyclerView recyclerView;
    public SmartFilterHorizontalAdapter adapter;
    public OnSmartFilterClickListener clickListener;

    public SmartFilterComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must hold a child with id recyclerView, or the setLayoutManager call
        // below fails on null.
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new SmartFilterHorizontalAdapter();
        adapter.context = getContext();
        LinearLayoutManager linearLayoutManger = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManger);
        HorizontalSeparatorDecoration
                horizontalSeparatorDecoration = new HorizontalSeparatorDecoration(
                getResources().getDimension(R.dimen.spacing_12),
                getResources().getDimension(R.dimen.spacing_12));

        recyclerView.addItemDecoration(horizontalSeparatorDecoration);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new SmartFilterItemClickListener(this);
    }

    /**
     * The adapter only exists after onFinishInflate, so data passed before then is dropped without
     * error.
     */
    public void setData(List<? extends LeftPaneItem> data) {
        if (adapter != null) {
            // The caller's list is stored as a reference, not copied, and notifyDataSetChanged
            // rebinds every row from it.
            adapter.items = data;
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnSmartFilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSmartFilterClickListener {
        void onItemClick(int index);
    }
}
