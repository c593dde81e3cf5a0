/*
 * A RecyclerView adapter for home-page ad carousels with three cell types: 2 is an ad card, 1 is a
 * trailing "more" card and 3 is an empty placeholder. getItemCount pads the list to at least three
 * cells, and getItemViewType maps each position to a type. onBindViewHolder binds only ad cards,
 * through bindItem, and wires the more card. Subclasses override bindItem, and optionally
 * onCreateViewHolder, to change the card. items, showMore and moreClickListener are public and set
 * from outside before binding.
 */
package com.lannovel.homepage.helper.v2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.CardClickListener;
import listeners.MoreClickListener;
import listeners.PriceClickListener;

import com.lannovel.LannovelApplication;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.chat.ChatHelper;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Adds one extra cell for the more card. That card only gets a click listener when this is
     * true and moreClickListener is set.
     */
    public boolean showMore = false;
    /**
     * Holds SNBAdModel objects; bindItem casts each element to that type.
     */
    public List items;
    public View.OnClickListener moreClickListener;
    /**
     * Compared case-insensitively with "ads_near_you" to enable the nearby-premium badge.
     */
    public final String source;
    /**
     * Java's DecimalFormat uses the last grouping interval, so this groups by three: 250000
     * becomes "250,000".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,###");


    public HomeCarouselAdapter(String source) {
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each card is two fifths of the screen width. On a 1080 px screen that is 432 px, so
        // about two and a half cards are visible.
        if (viewType == 2)
        {
            View view = View.inflate(parent.getContext(), 2131493626, null);
            CustomHolder customHolder = new CustomHolder(view);
            customHolder.locationView = view.findViewById(2131301836);
            customHolder.titleView = view.findViewById(2131301539);
            customHolder.priceView = view.findViewById(2131301347);
            customHolder.imageView = view.findViewById(2131298489);
            customHolder.cardView = view.findViewById(2131299595);
            customHolder.cardView.getLayoutParams().width =(int)  (DisplayUtils.getScreenSize(view.getContext())
                    .x/2.5f);
            customHolder.onlineIndicator = view.findViewById(2131298731);
            customHolder.detailsView = view.findViewById(2131301261);
            customHolder.badgeView = view.findViewById(2131299372);
            return customHolder;

        }
        else if (viewType == 3)
        {
            View view = View.inflate(parent.getContext(), 2131493625, null);
            EmptyHolder emptyHolder = new EmptyHolder(view);
            emptyHolder.topLeftImage = (ImageView) view.findViewById(2131301836);
            emptyHolder.topRightImage = (ImageView) view.findViewById(2131301539);
            emptyHolder.bottomImage = (ImageView) view.findViewById(2131301347);
            emptyHolder.centerImage = view.findViewById(2131298489);
            emptyHolder.cardView = view.findViewById(2131299595);
            emptyHolder.cardView.getLayoutParams().width = (int) (DisplayUtils.getScreenSize(view.getContext
                    ()).x / 2.5f);
            emptyHolder.badgeImage = view.findViewById(2131298731);
            TextView details =  view.findViewById(2131301261);

            return emptyHolder;
        }
        else
        {

            // Any other type, which in practice means 1, gets the more card.
            View view = View.inflate(parent.getContext(), 2131493624, null);
            MoreItemViewHolder viewHolder = new MoreItemViewHolder(view);
            viewHolder.moreCard =  view.findViewById(2131299595);
            viewHolder.moreLabel = view.findViewById(2131299263);
            viewHolder.moreCard.getLayoutParams().width =(int)  (DisplayUtils.getScreenSize(view.getContext())
                    .x/2.5f);
            return viewHolder;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Examples: with 2 items and showMore off there are 3 cells, positions 0 and 1 are ads and
        // 2 is a placeholder. With 2 items and showMore on, the count is still 3 and position 2 is
        // still a placeholder, so no more card appears. With 5 items and showMore on, positions 0
        // to 4 are ads and 5 is the more card. Null items give 3 placeholders.
        if (items == null || (items.size() < 3 && position >= items.size())) {
            return 3;
        } else if (position == items.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Placeholders fall through and bind nothing.
        if (getItemViewType(position) == 2 ) {
           bindItem(holder, position);
        } else if (getItemViewType(position) == 1) {
            MoreItemViewHolder viewHolder = (MoreItemViewHolder) holder;
            viewHolder.moreLabel.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            if (showMore && moreClickListener != null) {
                viewHolder.moreCard.setOnClickListener(new MoreClickListener
                        (this));
            }

        }
    }

    @Override
    public final int getItemCount() {

         // at least 3 cells are always shown, padded with empty placeholders
         int  count = items == null ? 0 : (showMore ? 1 : 0) + items.size();
         count = count <=3 ? 3 : count;
         return count;

    }

    /**
     * Indexes items by position directly. That is valid only because type 2 positions are always
     * below items.size().
     */
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CustomHolder customHolder = (CustomHolder) holder;
        SNBAdModel adModel = (SNBAdModel) items.get(position);

        // Falls back to the city name, and the text ends up null when neither the location nor the
        // city is present.
        if (!TextUtils.isEmpty(adModel.location)) {
            customHolder.locationView.setText(adModel.location);
        } else {
            customHolder.locationView.setText(adModel.city != null ? adModel.city.name : null);
        }
        customHolder.titleView.setText(adModel.title);

        String adType = null;
        // attributes is dereferenced here, so every bound ad must carry a non-null attributes
        // object.
        if (adModel.attributes.has("Ad Type"))
        {
            adType = adModel.attributes.get("Ad Type").getAsString();
        }

        // ads nearby premium ads
        boolean isAdsNearbyPage = false;
        if (source.equalsIgnoreCase("ads_near_you")) {
            isAdsNearbyPage = true;
        }

        // The badge shows only on the ads_near_you source with isNearbyPremium true. Every other
        // case sets GONE, which resets recycled holders.
        if (isAdsNearbyPage && adModel.attributes.has("isNearbyPremium")) {
            if (adModel.attributes.get("isNearbyPremium").getAsBoolean()) {
                customHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                customHolder.badgeView.setVisibility(View.GONE);
            }
        } else {
            customHolder.badgeView.setVisibility(View.GONE);
        }


        // A recycled holder may still carry an ask-for-price listener from an earlier card, so the
        // listener is cleared before rebinding.
        customHolder.priceView.setOnClickListener(null);
        customHolder.priceView.setClickable(false);
        // Ask-for-price applies only to "want" ads with the flag set. A positive display price is
        // still shown; otherwise a prompt string is shown, a GA display event fires on every such
        // bind, and the price becomes clickable.
        if (adModel.isAskForPriceEnabled && !TextUtils.isEmpty(adType) && adType.equalsIgnoreCase
                ("want")) {

            if (adModel.metadata != null && adModel.metadata.dispprice > 0.0)
            {
                customHolder.priceView.setText(String.format(LannovelApplication.context.getString(2131757522),
                        priceFormat.format(adModel.metadata.dispprice)));
            }
            else
            {
                customHolder.priceView.setText(LannovelApplication.context.getString(2131755236));
                LannovelGAPropertiesModel lannovelGAProperties = new LannovelGAPropertiesModel();
                if (adModel.getCity() != null)
                {
                    String cityId = adModel.getCity().id;
                    String cityName = adModel.getCity().name;
                }
                GATracker.trackEvent("marketplace",
                        "marketplace_askforprice", GATracker
                                .CODE.DISPLAY.toString());
                customHolder.priceView.setOnClickListener(new PriceClickListener
                        (this,lannovelGAProperties, adModel));
            }
        } else {
            // Other ads show the formatted price when it is positive, else blank text.
            if(adModel.metadata != null && adModel.metadata.dispprice>0)
                customHolder.priceView.setText(String.format(LannovelApplication.context.getString(2131757522),
                        priceFormat.format(adModel.metadata.dispprice)));
            else customHolder.priceView.setText("");
        }
        customHolder.imageView.defaultImageId = 2131231888;
        if (adModel.images != null && !adModel.images.isEmpty())
        {
            customHolder.imageView.loadImage(adModel.images.get(0));
        }


        // INVISIBLE keeps the dot's space in the layout. The dot only shows when the presence
        // cache exists and holds status "on" for this ad's id.
        int visibility = View.INVISIBLE;
        String adId = adModel.id;
        ChatPresence presence = ChatHelper.presenceCache != null ? ChatHelper
                .presenceCache.get(adId) : null;
        if (presence != null && "on".equals(presence.status)) {
            visibility = View.VISIBLE;
        }

        customHolder.onlineIndicator.setVisibility(visibility);

        // The listener gets the adapter, the model and the bound position.
        CardClickListener cardClickListener = new CardClickListener(this, adModel, position);

        customHolder.cardView.setOnClickListener(cardClickListener);
    }


    public static class EmptyHolder extends
            RecyclerView.ViewHolder
    {
        public View cardView;
        public ImageView topLeftImage;
        public ImageView topRightImage;
        public ImageView bottomImage;
        public ImageView centerImage;
        public ImageView badgeImage;

        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Fields are assigned in onCreateViewHolder, not in the constructor.
     */
    public static class CustomHolder extends RecyclerView.ViewHolder
    {
        public View cardView;
        public TextView locationView;
        public TextView titleView;
        public TextView priceView;
        public LannovelImageView imageView;
        public ImageView onlineIndicator;
        public TextView detailsView;
        public TextView badgeView;

        public CustomHolder(View itemView) {
            super(itemView);

        }
    }

    public static class MoreItemViewHolder extends RecyclerView.ViewHolder
    {
        public View moreCard;
        public TextView moreLabel;

        public MoreItemViewHolder(View itemView) {
            super(itemView);

        }
    }


}
