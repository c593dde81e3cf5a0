/*
 * Adapter for a horizontal carousel of ads on the home page, with an optional trailing "more"
 * card. getItemCount adds one slot after the ads when showMore is set, and getItemViewType gives
 * the slot at items.size() type 1 (the more card) and every earlier slot type 2 (an ad card). Ad
 * cards show location, title, a formatted price or an ask-for-price prompt, the first image and a
 * presence dot from ChatHelper's cache. Clicks go to listener objects built with this adapter. The
 * public fields are set from outside, and priceFormat must be set before an ad with a price is
 * bound.
 */
package com.lannovel.homepage.helper;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.models.ad.LannovelAd;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds LannovelAd objects. While it is null, getItemCount returns 0 and nothing is bound.
     */
    public ArrayList items;
    public OnMoreClickListener moreListener;
    public boolean showMore;
    public String cityName;

    public static class CustomHolder extends RecyclerView.ViewHolder {
        public TextView locationView, titleView, priceView;
        public LannovelImageView imageView;
        public View cardView;
        public ImageView favoriteIcon;

        public CustomHolder(View itemView) {
            super(itemView);
        }
    }

    public DecimalFormat priceFormat;

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items and showMore set, the count is 5, positions 0 to 3 are ad cards,
        // and position 4 is the more card.
        return position == items.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = View.inflate(parent.getContext(), R.layout.home_page_carousel_item, null);
            HomeCarouselAdapter.CustomHolder viewHolder = new CustomHolder(view);
            viewHolder.locationView = view.findViewById(R.id.district);
            viewHolder.titleView = view.findViewById(R.id.title);
            viewHolder.priceView = view.findViewById(R.id.rs);
            viewHolder.imageView = view.findViewById(R.id.item_image);
            viewHolder.cardView = view.findViewById(R.id.card);
            ViewGroup.LayoutParams layoutParams = viewHolder.cardView.getLayoutParams();
            Point point = DisplayUtils.getScreenSize(view.getContext());
            // Both card types are 1/2.5 of the screen width, so a 1080 px screen gives 432 px
            // cards and about two and a half cards show at once.
            layoutParams.width = (int) (point.x / 2.5f);
            viewHolder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteIcon);

            return viewHolder;
        } else {
            View view = View.inflate(parent.getContext(), R.layout.other_ad_card, null);
            MoreItemViewHolder holder = new MoreItemViewHolder(view);
            holder.container = view.findViewById(R.id.card);
            holder.label = view.findViewById(R.id.test);
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            Point point = DisplayUtils.getScreenSize(view.getContext());
            layoutParams.width = (int) (point.x / 2.5f);

            return holder;
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size() + (showMore ? 1 : 0);
    }

    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView label;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            bindOtherAdItem((MoreItemViewHolder) holder);
        } else if (viewType == 2) {
            bindCustomHolder((CustomHolder) holder, position);
        }
    }

    private void bindCustomHolder(HomeCarouselAdapter.CustomHolder holder, int position) {
        // Falls back to the city name when the ad has no location text, and to null when the city
        // is missing too.
        LannovelAd lannovelAd = (LannovelAd) items.get(position);

        if (!TextUtils.isEmpty(lannovelAd.location)) {
            holder.locationView.setText(lannovelAd.location);
        } else {
            holder.locationView.setText(lannovelAd.city == null ? null : lannovelAd.city.name);
        }
        holder.titleView.setText(lannovelAd.title);

        String[] attributesSet = null;
        String attributes = lannovelAd.attributes;
        if (attributes != null) {
            // attributes is split on "::", and the second segment is checked below for "want".
            attributesSet = attributes.split("::");
        }

        // Holders are recycled, so the price view's listener is cleared first; otherwise an ad
        // with a price could keep an earlier ad's ask-for-price click handler.
        holder.priceView.setOnClickListener(null);
        holder.priceView.setClickable(false);
        String askForPrice = lannovelAd.askForPrice;
        Format format = priceFormat;
        // The ask-for-price branch needs askForPrice equal to "1" (ignoring case), at least two
        // attribute segments, and a second segment without "want". Even then a real price wins:
        // for example, dispprice "25000" shows the currency label plus the formatted amount, and
        // only an empty or "0" price shows the prompt. Every other case shows the price or blank
        // text.
        if (askForPrice != null && attributesSet != null) {
            if (askForPrice.equalsIgnoreCase("1") && attributesSet.length > 1 &&
                    !attributesSet[1].contains("want")) { // ask for price is one

                if (lannovelAd.metadata != null && !TextUtils.isEmpty(lannovelAd.metadata.dispprice) &&
                        !lannovelAd.metadata.dispprice.equals("0")) {
                    holder.priceView.setText(LannovelApplication.context.getString(R.string.Rs) + format.format(Double.valueOf(lannovelAd.metadata.dispprice)));
                } else {
                    holder.priceView.setText(LannovelApplication.context.getString(R.string.ask_for_price));
                    // The display event is logged on every bind, so scrolling a prompt back into
                    // view logs it again.
                    GATracker.trackEvent("lannovel", "lannovel_askforprice", GATracker.CODE.DISPLAY.toString());
                    holder.priceView.setOnClickListener(new AskForPriceClickListener(this, lannovelAd));
                }
            } else {
                if (lannovelAd.metadata != null && !TextUtils.isEmpty(lannovelAd.metadata.dispprice) &&
                        !lannovelAd.metadata.dispprice.equals("0")) {
                    holder.priceView.setText(LannovelApplication.context.getString(R.string.Rs) + format.format(Double.valueOf(lannovelAd.metadata.dispprice)));
                } else {
                    holder.priceView.setText("");
                }
            }
        } else {
            if (lannovelAd.metadata != null && !TextUtils.isEmpty(lannovelAd.metadata.dispprice) &&
                    !lannovelAd.metadata.dispprice.equals("0")) {
                holder.priceView.setText(LannovelApplication.context.getString(R.string.Rs) + format.format(Double.valueOf(lannovelAd.metadata.dispprice)));
            } else {
                holder.priceView.setText("");
            }
        }
        holder.imageView.placeholderResId = R.drawable.ad_placeholder;
        holder.imageView.loadImage(lannovelAd.images.image1);

        // Show the online indicator only when the ad's chat presence is "on"
        final HashMap presenceCache = ChatHelper.presenceCache;
        String adId = lannovelAd.id;
        ChatPresence presence;
        // INVISIBLE rather than GONE keeps the icon's space, so card layouts match. A missing
        // cache, an unknown ad id or any other status all hide it.
        holder.favoriteIcon.setVisibility((presenceCache == null || (presence = (ChatPresence) presenceCache.get(adId)) ==
                null || !"on".equals(presence.status)) ? View.INVISIBLE : View.VISIBLE);

        // A new listener is built on each bind, capturing the position being bound.
        holder.cardView.setOnClickListener(new CarouselItemClickListener(this, position));
    }

    private void bindOtherAdItem(MoreItemViewHolder holder) {
        holder.label.setTypeface(UserUtils.getBoldTypeface(LannovelApplication.context));
        // The click is wired only when the more card is enabled and a listener has been set.
        if (showMore && moreListener != null) {
            View.OnClickListener listener = new MoreItemClickListener(this);
            holder.container.setOnClickListener(listener);
        }
    }
}
