/*
 * Binds personalised ad records to fixed-width carousel cards in a RecyclerView.
 * onCreateViewHolder inflates a card and caches its title, price, details and image views in an
 * AdsCustomHolder. onBindViewHolder casts each element of the untyped items list to SNBAdModel and
 * fills those views from the ad's attributes, metadata and first image. The items list is assigned
 * from outside and read on every count and bind, with null treated as empty. A tap on a card goes
 * to a CarouselItemClickListener built from this adapter and the bound position.
 */
package com.lannovel.cars.homepage.homepagev2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.List;

import carousel.CarouselItemClickListener;

public class CnbPersonalisedAdsCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every bind to format the displayed price, so a dispprice of 250000 renders as
     * 250,000.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,###");

    /**
     * Raw list: each element is cast to SNBAdModel when bound, so an element of any other type
     * fails with ClassCastException at bind time.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AdsCustomHolder adsHolder = (AdsCustomHolder) holder;
        final SNBAdModel personalisedAd = (SNBAdModel) items.get(position);
        if(personalisedAd.attributes != null) {
            // Collects up to three parts joined by " | ": kilometres, fuel type and owner count.
            // Example: Kms Driven "45000", Fuel Type "Diesel" and No of owners "Two" give "45,000
            // Kms | Diesel | 2nd Owner".
            StringBuilder details = new StringBuilder();
            String kmsDriven = JsonHelper.getString(personalisedAd.attributes, "Kms Driven", "");
            // Empty values and the texts "null", "0" and "00" are skipped, so no "0 Kms" part is
            // shown.
            if (kmsDriven != null && !kmsDriven.equals("null") && !kmsDriven.equals("") && !kmsDriven.equals("0") && !kmsDriven.equals("00")) {
                // A value that is not a whole number, such as "45,000" or "12.5", throws
                // NumberFormatException and the kilometre part is left out. The fuel part then
                // starts without a separator because details is still empty.
                try {
                    Format kmsFormat = new DecimalFormat("##,##,###");
                    details.append(kmsFormat.format(Long.valueOf(kmsDriven)) + " Kms");

                } catch (NumberFormatException e) {
                }
            }
            String fuelType = JsonHelper.getString(personalisedAd.attributes, "Fuel Type", "");
            if (!TextUtils.isEmpty(fuelType)) {
                // The separator is added only when an earlier part exists, so a missing field
                // never leaves a dangling " | ".
                if (details.length() > 0) {
                    details.append(" | ");
                }
                details.append(fuelType);
            }


            String noOfOwners = JsonHelper.getString(personalisedAd.attributes, "No of owners", "");
            if (!TextUtils.isEmpty(noOfOwners)) {
                if (details.length() > 0) {
                    details.append(" | ");
                }
                noOfOwners = noOfOwners.trim();
                // Only One, Two and Three, trimmed and in any case, get an ordinal. Any other
                // non-empty value, such as "4", still yields just "Owner".
                if (noOfOwners.equalsIgnoreCase("One")) {
                    details.append("1st ");
                } else if (noOfOwners.equalsIgnoreCase("Two")) {
                    details.append("2nd ");
                } else if (noOfOwners.equalsIgnoreCase("Three")) {
                    details.append("3rd ");
                }
                details.append("Owner");
            }
            adsHolder.detailsView.setText("" + details.toString());

        }else {
            // Holders are recycled, so the details text is cleared explicitly; otherwise the
            // previous ad's details would remain.
            adsHolder.detailsView.setText("");
        }
        //ad title
        if (personalisedAd.getAlternateTitle() != null && !TextUtils.isEmpty(personalisedAd.getAlternateTitle())) {
            adsHolder.titleView.setText(personalisedAd.getAlternateTitle());
        } else {
            adsHolder.titleView.setText(personalisedAd.getTitle() != null ? personalisedAd.getTitle() : "");
        }
        //price
        String type = null;
        if (personalisedAd.attributes != null && personalisedAd.attributes.has("Ad Type")) {
            type = personalisedAd.attributes.get("Ad Type").getAsString();
        }

        // With a positive dispprice, both branches show the same formatted price. They differ only
        // when there is no price: an ask-for-price ad whose Ad Type is "want" (any case) shows the
        // carAd_dispPriceAns text, and every other ad shows nothing.
        if (personalisedAd.isAskForPriceEnabled && !TextUtils.isEmpty(type) && type.equalsIgnoreCase("want")) {
            if (personalisedAd.metadata != null && personalisedAd.metadata.dispprice > 0) {
                adsHolder.priceView.setText(String.format(LannovelApplication.context.getString(R.string.carAd_dispPrice), priceFormat.format(personalisedAd.metadata.dispprice)));
            } else {
                adsHolder.priceView.setText(LannovelApplication.context.getString(R.string.carAd_dispPriceAns));
            }
        } else {
            if (personalisedAd.metadata != null && personalisedAd.metadata.dispprice > 0) {
                adsHolder.priceView.setText(String.format(LannovelApplication.context.getString(R.string.carAd_dispPrice), priceFormat.format(personalisedAd.metadata.dispprice)));
            } else {
                adsHolder.priceView.setText("");
            }
        }
        // Set before loadImage so the placeholder applies to this load. Only the first image URL
        // is used.
        adsHolder.imageView.defaultResId = R.drawable.ab_prd_details_place;
        if (personalisedAd.images != null && !personalisedAd.images.isEmpty()) {
            String imgUrl = personalisedAd.images.get(0);
            adsHolder.imageView.loadImage(imgUrl);

        } else {
            adsHolder.imageView.loadImage(null);
        }

        // Rebuilt on every bind because a recycled holder may now stand for a different position.
        adsHolder.container.setOnClickListener(new CarouselItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(parent.getContext(), R.layout.cnb_carousal_ad_holder, null);
        AdsCustomHolder adsholder = new AdsCustomHolder(v);
        adsholder.detailsView = (TextView) v.findViewById(R.id.details);
        adsholder.titleView = (TextView) v.findViewById(R.id.title);
        adsholder.priceView = (TextView) v.findViewById(R.id.price);
        adsholder.imageView = (LannovelImageView) v.findViewById(R.id.image);
        adsholder.container = v.findViewById(R.id.listingcontainer);
        // Each card takes its width from CarsHPUtils.itemWidth, so all cards share one width
        // whatever the inflated layout declares.
        adsholder.container.getLayoutParams().width = CarsHPUtils.itemWidth;
        adsholder.iconView = (ImageView) v.findViewById(R.id.iconView);
        return adsholder;
    }

    /**
     * View cache with public fields, which onCreateViewHolder assigns directly after construction.
     */
    public static class AdsCustomHolder extends RecyclerView.ViewHolder {
        public TextView titleView, priceView, detailsView;
        public LannovelImageView imageView;
        public View container;
        public ImageView iconView;

        public AdsCustomHolder(View itemView) {
            super(itemView);
        }
    }
}
