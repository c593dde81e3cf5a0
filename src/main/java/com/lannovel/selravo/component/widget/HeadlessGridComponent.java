/*
 * Shows a grid of items that can be collapsed to the first defaultGridSize entries and expanded
 * again with a show more / show less toggle. updateItems picks the visible slice and pushes it
 * into the externally supplied adapter. The toggle container's tag stores the showAll value for
 * the next click, and onClick passes it back to updateItems. Grid taps wrap the tapped content in
 * the tag of a throwaway View and hand that View to itemClickListener.
 */
package com.lannovel.selravo.component.widget;

import listeners.CardFormWatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.widget.REExpandableHeightGridView;
import com.lannovel.selravo.component.adapters.HeadlessGridAdapter;
import com.lannovel.selravo.model.components.HeadlessGridComponentData;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class HeadlessGridComponent extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Static, so setDefaultGridSize changes the collapsed size for every instance, not just this
     * one.
     */
    public static int defaultGridSize = 4;
    private final static String tag = LogUtils.buildTag(HeadlessGridComponent.class.getSimpleName());
    public REExpandableHeightGridView gridView;
    public HeadlessGridAdapter adapter;
    public ArrayList items;
    public TextView toggleText;
    public LinearLayout toggleContainer;
    public CardFormWatcher itemClickListener;

    public HeadlessGridComponent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        gridView = findViewById(R.id.grid_view);
        toggleText = findViewById(R.id.toggle_text);
        toggleContainer = findViewById(R.id.toggle_container);
        // Initial value read by onClick; updateItems overwrites it whenever the toggle is shown.
        toggleContainer.setTag(true);
        toggleContainer.setOnClickListener(this);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(this);
    }

    /**
     * The adapter field must be assigned before this is called with items. Example with
     * defaultGridSize 4 and six items: showAll false shows items 0 to 3, shows the toggle with
     * show_more and stores true. The next click passes true, shows all six and stores false with
     * show_less.
     */
    public final void updateItems(ArrayList items, boolean showAll)
    {
        this.items = items;
        // A null or empty list returns before touching the adapter, so the grid keeps whatever it
        // showed before.
        if (items == null || items.isEmpty())
        {
            return;
        }
        ArrayList list = new ArrayList();
        if (this.items.size() > defaultGridSize && !showAll)
        {
            list.addAll(this.items.subList(0, defaultGridSize));
        }
        else
            list = this.items;

        adapter.items = list;
        adapter.notifyDataSetChanged();
        if (this.items!= null && this.items.size() <= defaultGridSize)
            toggleContainer.setVisibility(GONE);
        else
        {
            toggleContainer.setVisibility(VISIBLE);
            // The tag holds the value to pass on the next toggle click
            toggleContainer.setTag(!showAll);
            toggleText.setText(showAll ? R.string.show_less : R.string.show_more);
        }
    }

    @Override
    public final void onClick(View v)
    {
        int i = v.getId();
        if (i == R.id.toggle_container)
        {
            updateItems(items, (boolean) toggleContainer.getTag());
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HeadlessGridComponentData.Content content = (HeadlessGridComponentData.Content) parent.getItemAtPosition(position);
        if (content == null)
            return;

        if (itemClickListener != null)
        {
            View v = new View(getContext());
            v.setTag(content);
            itemClickListener.onClick(v);
        }

    }

    public void setDefaultGridSize(int defaultItemSize){
        defaultGridSize = defaultItemSize;
    }
}
