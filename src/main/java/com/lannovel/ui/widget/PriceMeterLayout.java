/*
 * Lays out a set of price options in three parts. At the top is a label with the selected option's
 * HTML, below it a MeterView, and below that a flow of labels for the other options. setAdapter
 * rebuilds every label from the Adapter, wraps the adapter in a MeterAdapter for the meter and
 * selects position 0. setSelected takes the chosen label out of the flow and puts the previous
 * selection back at the front. It also updates positions, the map from adapter position to child
 * index in the flow.
 */
package com.lannovel.ui.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.ui.FlowLayout;
import com.lannovel.old.utils.UserUtils;

public class PriceMeterLayout extends RelativeLayout
{

    public static interface OnPMLItemClickListener
    {
        public void onItemClick(View anchor, int position);
    }

    /**
     * -1 means nothing is selected; setAdapter resets it and then selects 0 when there are items.
     */
    public int selectedPosition = -1;
    public Adapter adapter;
    public MeterAdapter meterAdapter;
    public OnPMLItemClickListener itemClickListener;

    /**
     * Maps each adapter position to its label's child index in flowLayout. The selected position
     * maps to Integer.MAX_VALUE because its label is not in the flow.
     */
    public final SparseArray positions = new SparseArray();
    public final MeterView meterView;
    public final FlowLayout flowLayout;
    public final TextView priceLabel;

    /**
     * Option source: getCount and getHtmlLabel drive every label built in this layout.
     */
    public static abstract class Adapter
    {

        public abstract View createView(int position, int selectedPosition);

        public abstract int getCount();

        public abstract String getDescription(int position, int selectedPosition);

        public abstract String getHtmlLabel(int position);

        public abstract int getValue(int position);

    }

    public PriceMeterLayout(Context context, AttributeSet attrs)
    {
        // Children are added in order: price label, meter below it, then flow below the meter. The
        // BELOW rules refer to the ids set here, so each id is set before the rule that uses it.
        super(context, attrs, 0);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Add price label
        priceLabel = (TextView) inflater.inflate(R.layout.layout_item_label, null);
        priceLabel.setBackgroundResource(R.drawable.shape_orange_background);
        priceLabel.setId(R.id.price_label);
        priceLabel.setTextColor(0xffffffff);
        priceLabel.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(UserUtils.dpToPx(17), 0, 0, 0);
        addView(priceLabel, lp);

        // Add price meter view
        meterView = (MeterView) inflater.inflate(R.layout.layout_item_meter_view, null);
        meterView.setId(R.id.price_meter);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.BELOW, R.id.price_label);
        addView(meterView, lp1);

        // Add flow layout
        flowLayout = new FlowLayout(getContext());
        LayoutTransition transition = new LayoutTransition();
        // With the disappearing animation off, a label removed from the flow goes at once, while
        // added and moved labels still animate.
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        flowLayout.setLayoutTransition(transition);
        flowLayout.setClipToPadding(false);
        flowLayout.setClipChildren(false);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = UserUtils.dpToPx(10);
        lp2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        lp2.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        lp2.rightMargin = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        lp2.addRule(RelativeLayout.BELOW, R.id.price_meter);
        addView(flowLayout, lp2);
    }

    /**
     * Shows the meter as tooltip content anchored to the price label, with a shadow and no
     * animation, and clears the click listener on the returned tooltip view.
     */
    private void setupToolTip(ToolTipRelativeLayout toolTipRelativeLayout)
    {
        ToolTip toolTip = new ToolTip();
        toolTip.withContentView(meterView);
        toolTip.withShadow();
        toolTip.withAnimationType(ToolTip.AnimationType.NONE);
        final View v = toolTipRelativeLayout.showToolTipForView(toolTip, priceLabel);
        v.setOnClickListener(null);
    }

    /**
     * Inflates a label layout, renders the HTML label into the view with id label and sends taps
     * to an ItemClickHandler for the given position. It returns that TextView with small margins
     * on all sides.
     */
    public final TextView createItemView(int position, String htmlLabel)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_item_label, null);
        TextView label = view.findViewById(R.id.label);
        label.setText(Html.fromHtml(htmlLabel));
        label.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
        label.setOnClickListener(new ItemClickHandler(this, position));

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_small);
        lp.setMargins(margin, margin, margin, margin);
        label.setLayoutParams(lp);

        return label;
    }

    public Adapter getAdapter()
    {
        return adapter;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    /**
     * Clears the selection, the position map and all flow labels before rebuilding, so a second
     * call fully replaces the earlier options.
     */
    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
        selectedPosition = -1;
        positions.clear();
        flowLayout.removeAllViews();

        // With a null or empty adapter, the price label and the meter's adapter are cleared, and
        // meterAdapter is cleared.
        if ((this.adapter == null) || (this.adapter.getCount() == 0))
        {
            meterAdapter = null;
            priceLabel.setText("");
            meterView.setAdapter(null);
        } else {
            if (this.adapter != null)
            {
                final int count = adapter.getCount();
                for (int i = 0; i < count; i++)
                {
                    String htmlLabel = this.adapter.getHtmlLabel(i);
                    TextView view = createItemView(i, htmlLabel);
                    flowLayout.addView(view);
                }
            }

            meterAdapter = new MeterAdapter();
            meterAdapter.adapter = adapter;
            meterView.setAdapter(meterAdapter);

            // To start with, position i maps to child i, matching the order in which labels were
            // just added.
            for (int i = 0; i < adapter.getCount(); i++)
            {
                positions.put(i, i);
            }

            // Selecting 0 removes label 0 from the flow and shifts each other index down by one.
            setSelected(0);
        }
    }

    public void setPMLItemClickListener(OnPMLItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Throws IllegalArgumentException for a negative position, a position past the last one, or no
     * adapter. Selecting the current position again returns with no change.
     */
    public void setSelected(int position)
    {
        if ((position < 0) || ((adapter != null) && (position > (this.adapter.getCount() - 1))) || (this.adapter == null))
        {
            throw new IllegalArgumentException("Invalid position");
        } else {
            if (position == selectedPosition)
            {
                return;
            }
            int oldPosition = selectedPosition;
            selectedPosition = position;

            // Remove the selected item from the flow layout
            int index = (Integer) positions.get(position);
            flowLayout.removeViewAt(index);

            if (oldPosition != -1)
            {
                // Put the previously selected item back at the front
                String htmlLabel = this.adapter.getHtmlLabel(oldPosition);
                TextView view = createItemView(oldPosition, htmlLabel);
                flowLayout.addView(view, 0);
            }

            // Fix indices
            if (oldPosition != -1)
            {
                // Incremets all the indices lesser than the current
                int prevIndex = (Integer) positions.get(position);
                for (int i = 0; i < positions.size(); i++)
                {
                    int nIndex = (Integer) positions.get(i);
                    if (nIndex < prevIndex)
                    {
                        positions.put(i, ++nIndex);
                    }
                }

                positions.put(position, Integer.MAX_VALUE);
                positions.put(oldPosition, 0);
            } else {
                // Decrements all the indices greater than the current
                for (int i = 0; i < positions.size(); i++)
                {
                    int nIndex = (Integer) positions.get(i);
                    if (nIndex > position)
                    {
                        positions.put(i, --nIndex);
                    }
                }

                positions.put(position, Integer.MAX_VALUE);
            }

            // set price label
            priceLabel.setText(Html.fromHtml(adapter.getHtmlLabel(position)));
            meterAdapter.selectedPosition = position;

            requestLayout();
            invalidate();

            if (this.meterView.getAdapter() != null)
            {
                this.meterView.getAdapter().notifyDataSetChanged();
            }

            this.meterView.invalidate();
        }

    }

    public static class MetaData
    {

    }

}
