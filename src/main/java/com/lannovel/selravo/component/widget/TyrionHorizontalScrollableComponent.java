/*
 * Shows a titled horizontal list of items with subtitles. bindSubtitleItems hides the widget when
 * the list is null or empty. Otherwise it builds a new TyrionHorizontalListAdapter holding the
 * items, context and ErrorRetryListener, and installs it with a horizontal layout manager and
 * spacing decoration. The title and list views are found in onFinishInflate, so setTitle and
 * binding must follow inflation.
 */
package com.lannovel.selravo.component.widget;

import listeners.ErrorRetryListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.adapters.TyrionHorizontalListAdapter;
import com.lannovel.selravo.component.contract.WidgetItemWithSubtitleComponent;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.selravo.ui.HorizontalSeparatorDecoration;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

public class TyrionHorizontalScrollableComponent extends LinearLayout implements WidgetItemWithSubtitleComponent
{
    public final String tag = LogUtils.buildTag(TyrionHorizontalScrollableComponent.class.getSimpleName());
    public TextViewRobotoMedium titleView;
    public RecyclerView recyclerView;

    public TyrionHorizontalScrollableComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextViewRobotoMedium) findViewById(2131301539);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    @Override
    public final void bindSubtitleItems(ArrayList items, ErrorRetryListener errorRetryListener)
    {
        Objects.toString(items);
        // With no items the widget is hidden and the method returns early, keeping any earlier
        // adapter.
        if (items == null || items.isEmpty())
        {
            LogUtils.truncateTag(tag);
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        final Context context = getContext();
        TyrionHorizontalListAdapter adapter = new TyrionHorizontalListAdapter();
        adapter.items = items;
        adapter.context = context;
        adapter.listener = errorRetryListener;
        // A new layout manager and a new adapter are made on every bind, replacing the previous
        // ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        float leftDecoration = getResources().getDimension(R.dimen.hori_decoration);
        float rightDecoration = getResources().getDimension(R.dimen.hori_decoration);
        final HorizontalSeparatorDecoration decoration = new HorizontalSeparatorDecoration(leftDecoration, rightDecoration);
        // Decoration is added only when the list has none, so repeated binds don't add the spacing
        // again.
        if (recyclerView.getItemDecorationCount() == 0)
        {
            recyclerView.h(decoration);
        }
        // The adapter is set last, once layout manager and decoration are in place; fixed size and
        // nested scrolling keep their defaults here.
        recyclerView.setAdapter(adapter);
    }
}
