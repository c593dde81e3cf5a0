/*
 * Lays out new-car ads for the search-and-browse list, with an optional footer row after the last
 * ad. onCreateViewHolder picks the footer or ad-row layout from the type that getItemViewType
 * returns. onBindViewHolder fills only ad rows, with title, price and first image.
 * setInteractionEnabled toggles the footer and so changes getItemCount. ads, activity, inflater
 * and spanHelper must be set before the list binds, and setClickListener accepts only a
 * ViewManager because it casts the listener to that type.
 */
package com.lannovel.cars.snbv2;

import newcarsui.NewCarsAdHolder;
import newcarsui.RowClickListener;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.helper.CarsSpanHelper;
import com.lannovel.cars.newcars.snb.NewCarsSnBHelper;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.homes.Utils;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

public class NewCarsAdListAdapter extends MixableAdapter implements SnBInteraction {

    public ArrayList ads;
    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;
    public ViewManager viewManager;
    public boolean showFooter;
    public CarsSpanHelper spanHelper;


    @Override
    public int getItemCount() {
        // Null ads gives zero rows even with the footer on; otherwise one extra slot is counted
        // for the footer, e.g. 10 ads with the footer shown give 11 rows.
        return ads == null? 0 : ads.size() + (showFooter ? 1:0);
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        // Enabling interaction is what adds the footer row; no change notification is sent here,
        // so the new row count shows only after the list is next refreshed.
        this.showFooter = enabled;
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setClickListener(SnBAdapter.SnBClickListener listener) {
        this.viewManager = (ViewManager) listener;
    }

    // The footer row sits right after the last ad and uses view type 0
    @Override
    public int getItemViewType(int position) {
        // Index ads.size() exists only while the footer is counted, so the index of every real ad
        // maps to type 1.
        return position == ads.size()? 0: 1;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fall through untouched; only ad rows are bound.
        if(holder instanceof NewCarsAdHolder) {
            final NewCarsAd ad = (NewCarsAd) ads.get(position);
            NewCarsAdHolder adHolder = (NewCarsAdHolder) holder;
            LannovelImageView imageView = adHolder.imageView;
            imageView.errorImageRes = 2131231017;

            // Null name parts become empty strings, so a missing variant leaves a trailing space
            // rather than the text null.
            String carMake = ad.carMake == null ? "" : ad.carMake;
            String carModel = ad.carModel == null ? "" : ad.carModel;
            String carVariant = ad.carVariant == null ? "" : ad.carVariant;
            adHolder.titleView.setText(carMake + " " + carModel + " " + carVariant);

            TextView priceView = adHolder.priceView;
            // A zero or negative price shows the fixed contact text instead of an amount.
            if (ad.price > 0) {
                // The static flag statusActive chooses the price format: off gives the full rupee
                // amount after one label, on gives a compact amount after another label, with part
                // of it styled by spanHelper.
                if (!NewCarsSnBHelper.statusActive) {
                    priceView.setText(activity.getString(2131757061) + " " + CNBVapUtils.formatRupees(ad.price));
                } else {
                    String priceText = activity.getString(2131756300) + "\u20b9" + CNBVapUtils.formatCompactAmount(ad.price);
                    // Span covers everything after the label's colon
                    SpannableString spannable = new SpannableString(priceText);
                    // With no colon, indexOf gives
                    // -1, so the span starts at 0 and covers the whole text.
                    spannable.setSpan(spanHelper, priceText.indexOf(":") + 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceView.setText(spannable);
                }
            } else {
                priceView.setText("Contact for Price");
            }

            // Images are read as a comma-separated string and only the first entry is loaded, e.g.
            // "a.jpg,b.jpg" loads a.jpg.
            if (ad.images != null && !Utils.isEmptyOrNull(ad.images)) {
                imageView.loadImage(ad.images.split(",")[0], null);
            } else {
                // Holders are recycled, so rows without images reset both the URL and the drawn
                // image.
                imageView.setImageUrl(null);
                imageView.setImageResource(2131231017);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 0) {
            View view = inflater.inflate(R.layout.footer, parent, false);
            return new SnBAdapter.FooterHolder(view);
        }

        View view = inflater.inflate(R.layout.new_car_ad_row, parent, false);
        NewCarsAdHolder holder = new NewCarsAdHolder(view);
        // Sub-views are looked up once here and cached on the holder, so binding does not search
        // the view tree.
        holder.imageView = (LannovelImageView) view.findViewById(2131297092);
        holder.titleView = (TextView) view.findViewById(2131297094);
        holder.priceView = (TextView) view.findViewById(2131297087);
        // The click listener receives the holder and this adapter, and it is set once per created
        // row rather than on each bind.
        view.setOnClickListener(new RowClickListener(holder, this));
        return holder;
    }
}
