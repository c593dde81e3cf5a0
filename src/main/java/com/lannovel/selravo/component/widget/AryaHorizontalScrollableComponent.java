/*
 * Shows a titled, horizontally scrolling list. After inflation the title and list views are looked
 * up, setTitle fills the title, and bindItems either hides the whole widget when it gets no items
 * or builds a fresh AryaHorizontalListAdapter over them. In the second case it wires that adapter
 * into the list with a horizontal layout manager and spacing decoration. Both setters use views
 * found in onFinishInflate, so they must run after inflation.
 */
package com.lannovel.selravo.component.widget;

import listeners.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.adapters.AryaHorizontalListAdapter;
import com.lannovel.selravo.component.contract.WidgetItemComponent;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.selravo.ui.HorizontalSeparatorDecoration;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

public class AryaHorizontalScrollableComponent extends LinearLayout implements WidgetItemComponent
{
    public final String tag = LogUtils.buildTag(PartialBannerWithListComponent.class.getSimpleName());
    public TextViewRobotoMedium titleView;
    public RecyclerView recyclerView;

    public AryaHorizontalScrollableComponent(Context context, @Nullable AttributeSet attrs)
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
    public final void bindItems(ArrayList items, View.OnClickListener clickListener)
    {
        Objects.toString(items);
        // A null or empty list hides the widget and leaves any earlier adapter in place; a later
        // bind with items makes it visible again.
        if (items == null || items.isEmpty())
        {
            setVisibility(GONE);
            LogUtils.truncateTag(tag);
            return;
        }
        setVisibility(VISIBLE);
        final Context context = getContext();
        AryaHorizontalListAdapter adapter = new AryaHorizontalListAdapter();
        adapter.context = context;
        adapter.items = items;
        // The click listener passed in must really be an ImageLoader2, otherwise this cast throws
        // ClassCastException.
        adapter.listener = (ImageLoader2) clickListener;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        float leftDecoration = getResources().getDimension(R.dimen.hori_decoration);
        float rightDecoration = getResources().getDimension(R.dimen.hori_decoration);
        HorizontalSeparatorDecoration decoration = new HorizontalSeparatorDecoration(leftDecoration, rightDecoration);
        // The decoration is added only when the list has none, so binding the same widget
        // repeatedly does not stack extra spacing between items.
        if (recyclerView.getItemDecorationCount() == 0)
        {
            recyclerView.h(decoration);
        }
        recyclerView.setAdapter(adapter);
        // The list's own size is declared independent of its contents, and nested scrolling is
        // switched off so the list does not share its scroll with a nested-scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
