/*
 * Binds a list of Offer items to rows that show a title, subtext, optional code and icon. Callers
 * fill the public ad, offers and expanded fields before binding. A "{value}" placeholder in each
 * title is replaced by an amount derived from the ad's Price attribute: a flat offer uses its
 * maximum amount, and any other type uses its percentage of the price, capped at that maximum. An
 * optional highlight substring is coloured, and the three dividers are set from the expanded flag
 * and from whether the row is the last one.
 */
package com.lannovel.cars.adapter;

import views.ViewInflater;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.snbv3.model.ccm.Offer;

import java.util.List;

public class AssuredVehicleOffersAdapter extends RecyclerView.Adapter<AssuredVehicleOffersAdapter.ViewHolder> {
    public GetAdModel ad;
    /**
     * Selects between the two divider layouts in onBindViewHolder; a change only shows on rows
     * that are bound again.
     */
    public boolean expanded;
    /**
     * Raw list whose items are cast to Offer; a null list shows zero rows.
     */
    public List offers;

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public View bottomDivider;
        public ImageView icon;
        public View middleDivider;
        public TextView subtextView;
        public TextView codeView;
        public TextView titleView;
        public View topDivider;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder, which reads the list without a
        // check, is only called once offers is set.
        List list = this.offers;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        List list = this.offers;
        Offer offer = (Offer) list.get(i);
        String title = offer.getTitle();
        GetAdModel getAdModel = this.ad;
        String maxAmount;
        // With no Price attribute the amount becomes "", so a title like "Save {value}" shows
        // "Save ".
        if (getAdModel.getAd().getAttributes().has("Price")) {
            int price = getAdModel.getAd().getAttributes().get("Price").getAsInt();
            if (offer.getOfferType().getType().equalsIgnoreCase("FLAT")) {
                maxAmount = offer.getOfferType().getMaxAmount();
            } else {
                maxAmount = "0";
                try {
                    // The percentage amount is truncated to an int, then capped. Example: price
                    // 500000 at "2" percent gives 10000, so a maximum of "5000" shows "5000". If
                    // either string fails to parse, the amount stays "0".
                    int amount = (int) (price * Float.parseFloat(offer.getOfferType().getPercentage()) / 100.0f);
                    maxAmount = amount > Integer.parseInt(offer.getOfferType().getMaxAmount()) ? offer.getOfferType().getMaxAmount() : String.valueOf(amount);
                } catch (Exception unused) {
                }
            }
        } else {
            maxAmount = "";
        }
        if (title.contains("{value}")) {
            title = title.replace("{value}", maxAmount);
        }
        viewHolder.titleView.setText(title);
        viewHolder.subtextView.setText(offer.getSubtext());
        if (!TextUtils.isEmpty(offer.getCode())) {
            viewHolder.codeView.setVisibility(View.VISIBLE);
            viewHolder.codeView.setText(offer.getCode());
        } else {
            viewHolder.codeView.setVisibility(View.GONE);
        }
        // An empty icon loads the same drawable resource used as placeholder and error. A ".gif"
        // URL goes through asGif so it animates, and any other URL loads as a normal image.
        if (TextUtils.isEmpty(offer.getIcon()) || !offer.getIcon().endsWith(".gif")) {
            if (TextUtils.isEmpty(offer.getIcon())) {
                Glide.with(viewHolder.icon.getContext()).load(2131231695).apply(new RequestOptions().placeholder(2131231695).error(2131231695)).into(viewHolder.icon);
            } else {
                Glide.with(viewHolder.icon.getContext()).load(offer.getIcon()).apply(new RequestOptions().placeholder(2131231695).error(2131231695)).into(viewHolder.icon);
            }
        } else {
            Glide.with(viewHolder.icon.getContext()).asGif().load(offer.getIcon()).apply(new RequestOptions().placeholder(2131231695).error(2131231695)).into(viewHolder.icon);
        }
        String highlightText = offer.getHighlightText();
        // The highlight is searched in the title after {value} has been replaced. Only its first
        // occurrence is coloured, and the spannable replaces the plain text set above.
        if (!(highlightText == null || !title.contains(highlightText))) {
            int indexOf = title.indexOf(highlightText);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LannovelApplication.context, 2131100089)), indexOf, highlightText.length() + indexOf, 0);
            viewHolder.titleView.setText(spannableStringBuilder);
        }
        // Recycled holders may carry state from an earlier row, so both visibilities are set
        // explicitly on every bind.
        viewHolder.titleView.setVisibility(View.VISIBLE);
        viewHolder.subtextView.setVisibility(View.VISIBLE);
        boolean isExpanded = this.expanded;
        View topDivider = viewHolder.topDivider;
        View middleDivider = viewHolder.middleDivider;
        View bottomDivider = viewHolder.bottomDivider;
        // Expanded shows the middle and bottom dividers and hides the top one; collapsed shows
        // only the top one.
        if (isExpanded) {
            bottomDivider.setVisibility(View.VISIBLE);
            middleDivider.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.GONE);
        } else {
            middleDivider.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
        // Runs after the expanded branch, so the last row always ends with the middle divider and
        // no bottom divider, whatever the mode.
        if (i == list.size() - 1) {
            bottomDivider.setVisibility(View.GONE);
            middleDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.assured_offers_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once when the holder is created, so onBindViewHolder does no
        // findViewById calls.
        viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
        viewHolder.subtextView = (TextView) view.findViewById(R.id.sub_text);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        viewHolder.codeView = (TextView) view.findViewById(R.id.code);
        viewHolder.bottomDivider = view.findViewById(R.id.bottom_divider);
        viewHolder.topDivider = view.findViewById(R.id.top_divider);
        viewHolder.middleDivider = view.findViewById(R.id.middle_divider);
        return viewHolder;
    }
}
