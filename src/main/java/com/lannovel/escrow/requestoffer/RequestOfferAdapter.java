/*
 * Renders each Ad in the request-offer list as a big ad card nested inside a wrapper row. A new
 * row inflates the wrapper and the card once and caches the card's child views in a ViewHolder,
 * reached through an AdViewHolders tag on the wrapper. Every call then rebinds title, locality,
 * label, image count, price, thumbnail and hot or top badge from the ad at that position. The same
 * call hides date, badge, chat, extra, check icon and subtitle. Thumbnail sizes are fixed from the
 * screen width in the constructor and shared by every row. The first bind after a launch also
 * sends a load-time event.
 */
package com.lannovel.escrow.requestoffer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.escrow.RequestOfferAdsActivity;
import com.lannovel.old.models.Category;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;

import java.text.DecimalFormat;
import java.util.List;

public class RequestOfferAdapter extends ArrayAdapter<Ad> implements Filterable {

    public final RequestOfferAdsActivity activity;
    public final LayoutInflater inflater;
    public final FrameLayout.LayoutParams layoutParams;
    /**
     * The same list given to the ArrayAdapter superclass; getView reads ads from it by position.
     */
    public final List ads;
    public final int itemLayout;
    public final int thumbWidth;

    public RequestOfferAdapter(RequestOfferAdsActivity context, List ads) {
        super(context, R.layout.escrow_request_offer_ad_item, ads);
        this.activity = context;
        this.ads = ads;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The thumbnail is a square 35% of the screen width, e.g. 378 px on a 1080 px screen. The
        // minimum width is 49%, e.g. 529 px.
        int width = (int)(0.35 * display.getWidth());
        this.thumbWidth = (int) (display.getWidth() * 0.49);
        this.layoutParams = new FrameLayout.LayoutParams(width, width);
        // big ads
        int layoutId = R.layout.escrow_snb_category_ad_list_item_big;
        // Every row uses the big ad card layout, placed inside the request-offer wrapper.
        this.itemLayout = layoutId;
    }


    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        // Only a new row is inflated and looked up; a recycled row reuses the holder cached in its
        // tag.
        if (null == convertView) {
            view = inflater.inflate(R.layout.escrow_request_offer_ad_item, parent, false);
            LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.escrow_request_offer_container);
            // The card is inflated without a parent and then added to the wrapper's container.
            final View itemView = inflater.inflate(itemLayout, null);
            containerLayout.addView(itemView);
            final AdViewHolders adViewHolders = new AdViewHolders();
            final ViewHolder holder = new ViewHolder();

            // Initialize the viewHolder
            holder.count = (TextViewCustom) itemView.findViewById(R.id.ad_images_count_small);
            holder.image = (NetworkImageView) itemView.findViewById(R.id.item_image);
            holder.container = (ViewGroup) itemView.findViewById(R.id.item_image_container);
            holder.title = (TextViewCustom) itemView.findViewById(R.id.item_title);
            holder.locality = (TextViewCustom) itemView.findViewById(R.id.item_locality);
            holder.label = (TextViewCustom) itemView.findViewById(R.id.ad_label);
            holder.price = (TextViewCustom) itemView.findViewById(R.id.item_price);
            holder.date = (TextViewCustom) itemView.findViewById(R.id.item_date);
            holder.badge = (ImageView) itemView.findViewById(R.id.badge);
            holder.typeBadge = (ImageView) itemView.findViewById(R.id.item_badge_bottom);
            holder.checkIcon = (ImageView) itemView.findViewById(R.id.item_check_icon);

            TextViewCustom categoryName = (TextViewCustom) itemView.findViewById(R.id.item_category_name);
            holder.subtitle = (TextViewCustom) itemView.findViewById(R.id.item_subtitle);
            holder.chatButton = (SmallChatButton) itemView.findViewById(R.id.upgrade_button_small);
            holder.extra = (TextViewCustom) itemView.findViewById(R.id.item_extra);
            TextViewCustom nearbyText = (TextViewCustom) itemView.findViewById(R.id.item_label_text_view);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.item_label_layout);
            adViewHolders.holder = holder;
            adViewHolders.view = itemView;
            // The tag is read back on every call, recycled or new, to reach the cached views.
            view.setTag(adViewHolders);
        } else {
            view = convertView;
        }
        Ad ad = (Ad) ads.get(position);
        final AdViewHolders adViewHolders = (AdViewHolders) view.getTag();
        final ViewHolder holder = adViewHolders.holder;

// Set title
        holder.title.setText(ad.getTitle());
// Set locality
        if (null != holder.locality) {
            // The locality id string is parsed to a long before the name lookup.
            holder.locality.setText(FieldManager.getLocalityName(Long.parseLong(ad.getLocalityId())));
        }

// Set Ad label tag
        long catId = Long.parseLong(ad.getSubcategory().getGid());
        Category.getCategoryIdFromSubcatGId(activity, catId);

        if (ad.getLabelInfo() != null && !TextUtils.isEmpty(ad.getLabelInfo().getText())) {
            holder.label.setVisibility(View.VISIBLE);
            String lable = ad.getLabelInfo().getText();
            // The first letter is uppercased and the rest lowercased, e.g. "hOT deal" becomes "Hot
            // deal".
            holder.label.setText(lable.substring(0, 1).toUpperCase() + lable.substring(1).toLowerCase());
        } else if (holder.label != null) {
            holder.label.setVisibility(View.GONE);
        }

        Integer adImagesCount = 0;
        // The count badge appears only for more than one image, e.g. 3 shows "3" while 1 hides it.
        // It stays untouched when the ad has no count.
        if (null != ad.getImageCount() && null != holder.count) {
            adImagesCount = ad.getImageCount();
            if (null != adImagesCount && adImagesCount > 1) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(adImagesCount + "");
            } else {
                holder.count.setVisibility(View.GONE);
            }
        }
// Set price
        String price;
        if (ad.getPrice() != null) {
            price = String.valueOf(ad.getPrice());
        } else {
            price = null;
        }
        // The price is hidden when absent, blank or exactly "0". INVISIBLE keeps its space in the
        // layout.
        if (null == price || price.trim().length() <= 0 || price.equalsIgnoreCase("0")) {
            holder.price.setVisibility(View.INVISIBLE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // DecimalFormat uses only the last group width, so 1234567 shows as 1,234,567, with
            // any fraction rounded off.
            DecimalFormat formatter = new DecimalFormat("##,##,###");
            price = formatter.format(Double.valueOf(price));
            holder.price.setText(activity.getString(R.string.price_replace) + price);
        }
// Set image
        holder.image.setLayoutParams(layoutParams);
        holder.image.setMinimumWidth(thumbWidth);
        if (holder.container != null)
            holder.container.setVisibility(View.VISIBLE);
        holder.image.setVisibility(View.VISIBLE);
        String thumbnailUrl = null;
        if (ad.getImages() != null && ad.getImages().getThumbnailUrl() != null) {
            thumbnailUrl = ad.getImages().getThumbnailUrl();
        }

        // With no thumbnail, a null URL leaves the default image in place.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            holder.image.defaultResId = 2131231888;
            holder.image.setImageUrl(null);
        } else {
            // The tag holds the URL hash, so the view records which image it was asked to load.
            holder.image.setTag(thumbnailUrl.hashCode());
            holder.image.defaultResId = 2131231888;
            holder.image.setImageUrl(thumbnailUrl);
        }

        if (holder.label != null)
            holder.label.bringToFront();

        if (holder.title != null)
            holder.title.bringToFront();

        String cityId = ad.getCityId();
        long cityIdlong = Long.parseLong(cityId);

        // Chat, extra, date and badge are hidden on every bind because this list does not use
        // them.
        if (holder.chatButton != null) {
            holder.chatButton.setVisibility(View.GONE);
        }
        if (holder.extra != null) {
            holder.extra.setVisibility(View.GONE);
        }
// to hide Date
        if (holder.date != null) {
            holder.date.setVisibility(View.INVISIBLE);
        }
// to hide badge
        holder.badge.setVisibility(View.INVISIBLE);
// set hot and top icon on main image
        String jobType = ad.getAdStyle();
        // Ad style H shows the hot badge, and T or HT shows the top badge. Only an exact H counts
        // as hot, so HT is shown as top.
        if (jobType != null && jobType.equalsIgnoreCase("H")) {
            holder.typeBadge.setVisibility(View.VISIBLE);
            holder.typeBadge.setImageResource(R.drawable.hot_small);
        } else if (jobType != null && (jobType.equalsIgnoreCase("T") || jobType.equalsIgnoreCase("HT"))) {
            holder.typeBadge.setVisibility(View.VISIBLE);
            holder.typeBadge.setImageResource(R.drawable.top_small);
        } else {
            holder.typeBadge.setVisibility(View.GONE);
        }
        holder.typeBadge.setTag(jobType);

        // The image's grandparent frame gets a fixed light background.
        View frame = (View) holder.image.getParent().getParent();
        frame.setBackgroundColor(Color.parseColor("#EDF2F9"));


        if (holder.checkIcon != null) {
            holder.checkIcon.setVisibility(View.GONE);
        }

        if (holder.subtitle != null) {
            holder.subtitle.setVisibility(View.GONE);
        }

        if (adViewHolders.view != null) {
            // The inner card is tagged with the ad's city id on each bind.
            adViewHolders.view.setTag(ad.getCityId());
        }

        if (parent.getContext() instanceof Activity) {
            // A positive launchTime extra means the screen was just opened. It is reset to -1 so
            // only the first bind reports page load time.
            long launchTime = ((Activity) parent.getContext()).getIntent().getLongExtra("launchTime", -1);
            if (launchTime > 0) {
                ((Activity) parent.getContext()).getIntent().putExtra("launchTime", -1l);
                GATracker.trackTimingEvent("page_load_time", "load_time_snb", "load_time_snb");
            }
        }
        return view;
    }


    /**
     * Pairs the cached holder with the inner card view so both are reachable from the wrapper's
     * tag.
     */
    public static class AdViewHolders {
        public ViewHolder holder;
        public View view;
    }

    /**
     * Views cached from the card layout. Several are checked for null in getView before use.
     */
    public static class ViewHolder {
        public ViewGroup container;
        public NetworkImageView image;
        public TextViewCustom title;
        public TextViewCustom price;
        public TextViewCustom date;
        public TextViewCustom locality;
        public TextViewCustom label;
        public TextViewCustom subtitle;
        public TextViewCustom extra;
        public TextViewCustom count;
        public ImageView badge;
        public ImageView typeBadge;
        public ImageView checkIcon;
        public SmallChatButton chatButton;
    }
}
