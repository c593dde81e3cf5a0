/*
 * GridView that ignores the height offered by its parent and measures itself tall enough for all
 * its rows instead of scrolling internally.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FixedHeightGridView extends GridView
{
    public FixedHeightGridView(Context context)
    {
        super(context);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Shifting right by 2 keeps the size inside the bits MeasureSpec uses for size, since its
        // top two bits hold the mode. AT_MOST lets the grid size itself to its content up to that
        // bound.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
