/*
 * RecyclerView adapter for ad plan cards: each card shows a name, a rupee price and a validity
 * label, and the card at selectedPosition is marked selected. Cards are sized to about half the
 * parent width with a start margin, the last card also gets an end margin, and clicks go to an
 * ActionMenuClickListener built with this adapter and the holder.
 */
package com.lannovel.ui.postadv2.base.view;

import common.ItemScrollListener;

import listeners.ActionMenuClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.AdPlanDetails;

import adplan.AuthCallbackHandler;
import adplan.CardFormWatcher;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter class for the ad plan items
 */
public class PremiumPlanAdapter extends RecyclerView.Adapter<AuthCallbackHandler> {

    public final Context context;

    public CardFormWatcher listener;

    public final DecimalFormat priceFormat;

    /**
     * Raw list; each element is cast to AdPlanDetails when bound, so an element of another type
     * fails at bind time.
     */
    public final ArrayList plans;

    /**
     * -1 means no card is selected.
     */
    public int selectedPosition = -1;

    public boolean initialized = false;

    public PremiumPlanAdapter(Context context, ArrayList adPlans) {
        priceFormat = new DecimalFormat("##.##");
        plans = adPlans;
        this.context = context;
        // The stable ids are the positions, as getItemId returns them.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        AuthCallbackHandler handler = (AuthCallbackHandler) viewHolder;
        AdPlanDetails item = (AdPlanDetails) plans.get(position);
        handler.nameText.setText(item.planName);
        // The pattern keeps at most two decimals and drops trailing zeros: 99.5 gives 99.5 and
        // 100.0 gives 100.
        String price = priceFormat.format(item.price);
        String priceTxt = com.google.android.gms.measurement.internal.CommonHelpers.concat(context.getString(R.string.rupee), price, "/-");
        handler.priceText.setText(priceTxt);

        String daysTxt;
        // A numeric validity becomes a plural day label, and a non-numeric one throws
        // NumberFormatException; an empty validity shows nothing for B plans and the forever text
        // for every other type.
        if (!item.validity.isEmpty()) {
            int days = Integer.parseInt(item.validity);
            daysTxt = context.getResources().getQuantityString(R.plurals.day, days, days);
        } else {
            if ("B".equals(item.planType)) {
                daysTxt = "";
            } else {
                daysTxt = context.getResources().getString(R.string.forever_txt);
            }
        }
        handler.validityText.setText(daysTxt);

        if (position == selectedPosition) {
            handler.itemView.setSelected(true);
        } else {
            handler.itemView.setSelected(false);
        }

        ViewGroup.LayoutParams itemParams = handler.itemView.getLayoutParams();

        if (itemParams instanceof ViewGroup.MarginLayoutParams) {

            // Only the last card gets a 14 dp end margin, so each recycled holder has to reset it
            // to zero.
            if (position == getItemCount() - 1) {
                ItemScrollListener.applyEndMargin((ViewGroup.MarginLayoutParams) itemParams, UserUtils.dpToPx(14));
            } else {
                ItemScrollListener.applyEndMargin((ViewGroup.MarginLayoutParams) itemParams, 0);
            }

            handler.itemView.setLayoutParams(itemParams);
        }

        handler.itemView.setOnClickListener(new ActionMenuClickListener(12, this, handler));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(context).inflate(R.layout.ad_plan_item, parent, false);
        // Uses the parent's measured width; for example a 1080 px parent with a 42 px margin gives
        // 540 - 63 = 477 px per card.
        int parentWidth = parent.getMeasuredWidth();
        int leftMargin = UserUtils.dpToPx(14);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(layout.getLayoutParams());
        // half of the parent width, less one and a half margins
        params.width = (int) (parentWidth / 2 - (1.5f * leftMargin));
        ItemScrollListener.applyStartMargin(params, leftMargin);
        layout.setLayoutParams(params);

        // Set once any holder has been created.
        initialized = true;

        AuthCallbackHandler handler = new AuthCallbackHandler(layout);
        handler.validityText = layout.findViewById(R.id.validity);
        handler.priceText = layout.findViewById(R.id.your_price);
        handler.nameText = layout.findViewById(R.id.plan_name);
        return handler;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
