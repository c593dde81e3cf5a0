/*
 * Lays out items as a two-column staggered image grid under a title. onFinishInflate appends a
 * horizontal container to the inflated views. bindItems clears that container, builds two vertical
 * columns, spreads the items between them and adds both columns. Each item view carries its
 * WidgetItem as its tag and routes taps through onClick to the stored ImageLoader2, so the
 * listener learns which item was tapped from the view's tag.
 */
package com.lannovel.selravo.component.widget;

import listeners.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.selravo.component.contract.WidgetItem;
import com.lannovel.selravo.component.contract.WidgetItemComponent;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

public class StaggeredGridComponent extends LinearLayout implements WidgetItemComponent, View.OnClickListener
{
    private final String tag = LogUtils.buildTag(StaggeredGridComponent.class.getSimpleName());
    public LinearLayout gridContainer;
    public TextView titleView;
    public ImageLoader2 clickListener;

    public StaggeredGridComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.ui_title);
        // The grid container is created in code rather than inflated, and it is added as the last
        // child after the inflated views.
        gridContainer = new LinearLayout(getContext());
        gridContainer.setOrientation(HORIZONTAL);
        gridContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        gridContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.staggered_grid_bg));
        addView(gridContainer);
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
        // The listener is stored before the empty check and must be an ImageLoader2, or this cast
        // throws ClassCastException.
        this.clickListener = (ImageLoader2) clickListener;
        if (items == null || items.isEmpty())
        {
            setVisibility(GONE);
            return;
        }
        // Views from an earlier bind are removed first, so rebinding replaces the grid rather than
        // appending to it.
        gridContainer.removeAllViews();
        setVisibility(VISIBLE);
        boolean isOddItem;
        int margin = Utils.dpToPx(getContext(), 1);
        // Small tiles are 81dp high and the large tile 163dp. With each tile's 1dp top margin, the
        // large tile (1 + 163 = 164) matches two stacked small ones (1 + 81 + 1 + 81 = 164).
        int imgHeight = Utils.dpToPx(getContext(), 81);
        int firstImgHeight = Utils.dpToPx(getContext(), 163);
        LinearLayout.LayoutParams layoutParams = null;
        View childView = null;
        LinearLayout linearLayout1st = new LinearLayout(getContext());
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(0, 0, 0, margin);
        linearLayout1st.setOrientation(LinearLayout.VERTICAL);
        linearLayout1st.setLayoutParams(layoutParams);
        LinearLayout linearLayout2nd = new LinearLayout(getContext());
        linearLayout2nd.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // The second column's 1dp left margin forms the gap between the two columns.
        layoutParams.setMargins(margin, 0, 0, margin);
        linearLayout2nd.setLayoutParams(layoutParams);
        if ((items.size() % 2) == 1)
            isOddItem = true;
        else
            isOddItem = false;
        // Every element must be a WidgetItem. Example with five items: item 0 is the large tile in
        // the first column, items 1 and 2 go to the second column, then item 3 goes to the first
        // and item 4 to the second, so both columns reach 246dp. With an even count, such as four,
        // even indexes fill the second column and odd ones the first.
        for (int i = 0; i < items.size(); i++)
        {
            // With an odd count the first item is shown large in the first column
            if (i == 0 && isOddItem){
                childView = View.inflate(getContext(), R.layout.mountain_item_large_view, null);
                childView.setTag(items.get(i));
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstImgHeight);
                layoutParams.setMargins(0, margin, 0, 0);
                childView.setLayoutParams(layoutParams);
                String url = ((WidgetItem) items.get(i)).getUrl();
                LannovelImageView imageView = (LannovelImageView) childView.findViewById(2131298483);
                imageView.defaultResId = R.drawable.placeholder_2x;
                imageView.loadImage(url != null ? url : "", null);
                TextView tv = (TextView) childView.findViewById(R.id.ui_title);
                tv.setText(((WidgetItem) items.get(i)).getTitle());
                linearLayout1st.addView(childView);
                childView.setOnClickListener(this);
            }
            else if ((i == 1 || i == 2) && isOddItem)
                linearLayout2nd.addView(createItemView(margin, imgHeight, (WidgetItem) items.get(i)));
            else if (i % 2 == 1)
                linearLayout1st.addView(createItemView(margin, imgHeight, (WidgetItem) items.get(i)));
            else
                linearLayout2nd.addView(createItemView(margin, imgHeight, (WidgetItem) items.get(i)));
        }
        gridContainer.addView(linearLayout1st);
        gridContainer.addView(linearLayout2nd);
    }

    /**
     * Builds one small tile for a WidgetItem. It tags the view with the item for click handling,
     * gives it the passed height and a top margin, and loads its image with the placeholder as
     * default, using an empty url when the item has none.
     */
    public final View createItemView(int margin, int imgHeight, WidgetItem widgetItem)
    {
        View childView = View.inflate(getContext(), R.layout.mountain_grid_item_small_view, null);
        childView.setTag(widgetItem);
        childView.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
        layoutParams.setMargins(0, margin, 0, 0);
        childView.setLayoutParams(layoutParams);
        String url = widgetItem.getUrl();
        LannovelImageView imageView = (LannovelImageView) childView.findViewById(R.id.bgImage);
        imageView.defaultResId = R.drawable.placeholder_2x;
        imageView.loadImage(url != null ? url : "", null);
        TextView tv = (TextView) childView.findViewById(R.id.title);
        tv.setText(widgetItem.getTitle());
        return childView;
    }

    @Override
    public final void onClick(View v)
    {
        // With no listener stored, taps are ignored.
        if (clickListener != null)
        {
            clickListener.onClick(v);
        }
    }
}
