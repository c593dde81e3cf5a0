/*
 * Shows similar ads as cards with a title, location, price, image and an inspected tag.
 * onCreateViewHolder inflates the card and caches its sub-views in CustomHolder. onBindViewHolder
 * reads the SimilarAd at each position, taking title, location and inspection from its nested ad
 * and price and image from its own fields. ads and priceFormat must be set before binding, and a
 * tap on a card goes to a CardFormWatcher built with this adapter and the holder.
 */
package com.lannovel.cars.snbv2;

import similarads.SimilarAdClickListener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SimilarAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public List ads;
    public SimilarAdClickListener itemClickHandler;

    public DecimalFormat priceFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the card root's layout parameters from XML are not applied, so
        // RecyclerView gives the row default ones.
        View v = View.inflate(viewGroup.getContext(), R.layout.layout_similar_ad_item, null);
        CustomHolder mViewHolder = new CustomHolder(v);
        mViewHolder.titleView = (TextView) v.findViewById(R.id.titleView);
        mViewHolder.inspectedView = (TextView) v.findViewById(R.id.inspectedView);
        mViewHolder.priceView = (TextView) v.findViewById(R.id.priceView);
        mViewHolder.locationView = (TextView) v.findViewById(R.id.locationView);
        mViewHolder.imageView = (LannovelImageView) v.findViewById(R.id.imageView);
        mViewHolder.containerView = v.findViewById(R.id.containerView);
        mViewHolder.badgeView = (ImageView) v.findViewById(R.id.badgeView);
        TextView mSimilarAdsTextView = (TextView) v.findViewById(R.id.similar_ads);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        CustomHolder mViewHolder = (CustomHolder) viewHolder;
        final SimilarAd ad = (SimilarAd) ads.get(i);

        if(ad.ad.getIsInspected()) {
            mViewHolder.inspectedView.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.inspectedView.setVisibility(View.GONE);
        }

        // Location falls back to the city name, and to an empty string when the city is null as
        // well.
        if(!TextUtils.isEmpty(ad.ad.getLocation())) {
            mViewHolder.locationView.setText(ad.ad.getLocation());
        } else {
            mViewHolder.locationView.setText(ad.ad.getCity() != null ? ad.ad.getCity().name : "");
        }

        mViewHolder.titleView.setText(ad.ad.getTitle());

        // An empty price, or the literal text null in any case with surrounding spaces trimmed,
        // leaves the price blank.
        if(!TextUtils.isEmpty(ad.itemPrice) && !ad.itemPrice.trim().equalsIgnoreCase("null")) {
            // Double.valueOf throws for text such as "12,000", and so does a null priceFormat;
            // either failure is logged as a tracking event and the price is blanked.
            try {
                // The rs_symbol string serves as a format pattern, and the amount formatted by
                // priceFormat is its argument, e.g. "450000" is parsed, formatted and then placed
                // into that pattern.
                mViewHolder.priceView.setText(String.format(LannovelApplication.context.getString(R.string.rs_symbol), priceFormat.format(Double.valueOf(ad.itemPrice))));
            } catch (Exception e) {
                GATracker.trackEvent("marketplace", "Exception", "_AdsCarouselAdapter_Exception_" + ad.itemPrice.toString());
                mViewHolder.priceView.setText("");
            }
        } else {
            mViewHolder.priceView.setText("");
        }

        mViewHolder.imageView.defaultImageRes = R.drawable.cars_default_icon;

        // A null or empty image URL is passed on as null.
        if (ad.itemImage != null && !ad.itemImage.isEmpty())
            mViewHolder.imageView.setImageUrl(ad.itemImage);
        else
            mViewHolder.imageView.setImageUrl(null);

        // A new listener is attached on every bind, replacing the one left from the row's previous
        // ad.
        mViewHolder.itemView.setOnClickListener(new CardFormWatcher(this, mViewHolder));
    }

    @Override
    public int getItemCount() {
        // Null ads gives an empty list.
        return ads == null ? 0 : ads.size();
    }

    public static class CustomHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public TextView inspectedView;
        public TextView priceView;
        public TextView locationView;
        public LannovelImageView imageView;
        public View containerView;
        public ImageView badgeView;

        public CustomHolder(View v) {
            super(v);
        }
    }

}
