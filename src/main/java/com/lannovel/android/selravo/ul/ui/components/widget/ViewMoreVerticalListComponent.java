/*
 * Shows a vertical list of at most maxSize items, with a view-more button when more exist. The
 * component starts hidden after inflation. setItems keeps the full list in items, shows the
 * component and hands only the leading maxSize entries, plus the caller's click listener, to a new
 * TitleVerticalListAdapter. The view-more button's click handler is built around this component in
 * onFinishInflate.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import handlers.InternalStorageTask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.ui.components.adapter.TitleVerticalListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewMoreVerticalListComponent extends LinearLayout {

    public final String TAG = LogUtils.makeLogTag("ViewMoreVerticalListComponent");

    public RecyclerView recyclerView;
    public TextView viewMoreButton;
    public TitleVerticalListAdapter adapter;
    public TextView headerView;
    public ArrayList items;
    /**
     * Defaults to 3. A value of 0 makes setItems hide the component, and a negative value makes
     * the subList call throw. setMaxSize only affects later setItems calls.
     */
    public int maxSize = 3;

    public ViewMoreVerticalListComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        viewMoreButton = findViewById(R.id.viewMoreButton);
        headerView = findViewById(R.id.headerView);
        recyclerView = findViewById(R.id.listRecyclerView);
        viewMoreButton.setOnClickListener(new InternalStorageTask(this));
        // Stays hidden until setItems receives a non-empty list.
        setVisibility(GONE);
    }

    public void setHeader(String header) {
        headerView.setText(header);
    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    public final void setItems(List newItems, View.OnClickListener listener) {

        Objects.toString(newItems);
        LogUtils.logDebug(TAG);

        // Null or empty input, or a maxSize of 0, hides the component and leaves the previous
        // items and adapter in place.
        if (newItems == null || newItems.isEmpty() || maxSize == 0) {
            setVisibility(GONE);
            LogUtils.logDebug(TAG);
            return;
        }

        // The cast needs an ArrayList, so other List types throw ClassCastException. The full list
        // is stored before trimming.
        items = (ArrayList) newItems;
        setVisibility(VISIBLE);

        // Only the first maxSize items are listed; the rest are reachable through the view-more button
        if (newItems.size() > maxSize) {
            // subList is a view over the caller's list rather than a copy. Example: five items
            // with maxSize 3 show three rows and the button. Exactly three items hide the button.
            newItems = newItems.subList(0, maxSize);
            viewMoreButton.setVisibility(VISIBLE);
        } else {
            viewMoreButton.setVisibility(GONE);
        }

        TitleVerticalListAdapter
                adapter = new TitleVerticalListAdapter();
        adapter.context = getContext();
        adapter.items = newItems;
        this.adapter = adapter;
        adapter.listener = listener;

        LinearLayoutManager linearLayoutManger = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManger);
        recyclerView.setAdapter(adapter);
        // Every call sets a fresh layout manager and adapter. Nested scrolling is turned off, so
        // this list does not join scrolling with its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
