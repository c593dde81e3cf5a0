/*
 * Holds a title view and a horizontal list view found after inflation; it only sets the title, and
 * the public recyclerView field is left for other code to fill.
 */
package com.lannovel.selravo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.utils.LogUtils;

public class MountainHorizontalScrollableComponent extends LinearLayout
{
    public final String tag = LogUtils.buildTag(MountainHorizontalScrollableComponent.class.getSimpleName());
    public TextView titleView;
    public RecyclerView recyclerView;

    public MountainHorizontalScrollableComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(2131300978);
        recyclerView = (RecyclerView) findViewById(2131299604);
    }

    /**
     * Works only after onFinishInflate has found titleView.
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }
}
