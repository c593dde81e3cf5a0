/*
 * Shows assured product rows with a title, price, subtitle, a condition tag coloured by its text,
 * and an image. Each row gets a click listener that may log an analytics event and then navigates
 * according to the item's api_tab_type. Search items open their own deeplink. Cars items open a
 * deeplink from the tab data, a product deeplink for owner "LannovelX", or VAPActivity. The
 * adapter has no constructor, so the caller assigns the public context, category and items fields.
 * The listener reads category when the row is tapped, not when it is bound.
 */
package com.lannovel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.assured.AssuredHelper;
import com.lannovel.ui.assured.models.LannovelAssuredItemTabData;
import com.lannovel.ui.assured.models.LannovelAssuredListItem;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelImageView;
import helpers.StringConcat;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class LannovelAssuredRecyclerViewAdapter extends RecyclerView.Adapter<LannovelAssuredRecyclerViewAdapter.LannovelAssuredListItemViewHolder> {

    /**
     * Fields are filled by onCreateViewHolder from the row layout's ids.
     */
    public static class LannovelAssuredListItemViewHolder extends RecyclerView.ViewHolder {
        public LannovelImageView image;
        public TextView       title;
        public TextView       tag;
        public TextView       subtitle;
        public TextView       price;

        public LannovelAssuredListItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-static inner class, so onClick sees the adapter's current category field rather than a
     * copy taken at bind time.
     */
    public class LannovelAssuredItemClickListener implements View.OnClickListener {
        public final Context                  context;
        public final LannovelAssuredListItem     item;
        public final LannovelAssuredItemTabData  tabData;

        public LannovelAssuredItemClickListener(final Context context, final LannovelAssuredListItem item, final LannovelAssuredItemTabData tabData) {
            this.context = context;
            this.item = item;
            this.tabData = tabData;
        }

        /**
         * First logs an event, but only when category is non-empty and the item carries tab data;
         * the label joins the owner and category. Then it navigates. Types other than Search and
         * Cars only get the tracking step.
         */
        @Override
        public void onClick(View v) {

            // track
            if (!TextUtils.isEmpty(category) && item.lannovelAssuredItemTabData != null)
                GATracker.trackEvent("lannovel", "lannovel_assured_page_category_product",
                        StringConcat.concat5("_", item.lannovelAssuredItemTabData.getOwner(), "_",
                                category, "_ad_click"));

            switch (item.api_tab_type) {

                case Search:
                    if (!TextUtils.isEmpty(item.deeplink)) {
                        AssuredHelper.openDeeplink(context, item.deeplink);
                    }
                    break;
                case Cars:
                    // The ad id is read from the item's JSON "id" member; without it a Cars tap
                    // only tracks.
                    if (item.assuredItemJsonObject != null && item.assuredItemJsonObject.has("id")) {
                        String adId = item.assuredItemJsonObject.get("id").getAsString();
                        // The tab's VAP deeplink wins when present, and the id is appended
                        // directly: deeplink "X" with id "123" opens "X123".
                        if (tabData != null && !TextUtils.isEmpty(tabData.getVapDeeplink())) {
                            AssuredHelper.openDeeplink(context, tabData.getVapDeeplink() + adId);
                        } else if (!TextUtils.isEmpty(adId)) {
                            // Without a tab deeplink, owner "LannovelX" opens a product deeplink
                            // built from the id. Every other owner opens VAPActivity.
                            if (item.lannovelAssuredItemTabData != null && item.lannovelAssuredItemTabData.getOwner() != null &&
                                    item.lannovelAssuredItemTabData.getOwner().equals("LannovelX")) {

                                // The product deeplink is a fixed prefix followed directly by the
                                // ad id.
                                String carPartDeeplink = StringConcat.concat2("lannovel://www.lannovel.com/LannovelX/W0QQProdIdZ", adId);

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(carPartDeeplink));
                                // The context is cast to Activity, so this listener must be built
                                // with an Activity context.
                                Activity activity = (Activity) context;
                                activity.startActivity(intent);
                            } else {

                                Intent intent = new Intent(context, VAPActivity.class);
                                intent.putExtra("adId", adId);
                                intent.putExtra("from", "assured");
                                // SINGLE_TOP reuses an existing VAPActivity already at the top of
                                // the task instead of stacking another one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Activity activity = (Activity) context;
                                activity.startActivity(intent);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(LannovelAssuredListItemViewHolder holder, int position) {

        // A null list or null entry returns early and leaves the recycled row as it was.
        if ((items == null) || (items.get(position) == null))
            return;

        final LannovelAssuredListItem item = items.get(position);

        // title
        TextView title = holder.title;
        String titleString = item.title;

        if (!TextUtils.isEmpty(titleString)) {
            title.setText(titleString);
            title.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the title, so the following views move up.
            title.setVisibility(View.GONE);
        }

        // price
        TextView price = holder.price;
        String priceString = item.price;
        if (TextUtils.isEmpty(priceString)) {
            // INVISIBLE keeps the price's space so rows stay aligned.
            price.setVisibility(View.INVISIBLE);
        } else {
            price.setVisibility(View.VISIBLE);
            // drop everything after the decimal point
            String temp = priceString;
            if(temp.contains(".")){
                // split takes a regex, so the dot is quoted; otherwise it would match every
                // character. "1299.50" becomes "1299", shown as the price symbol followed by
                // "1299".
                temp = temp.split(Pattern.quote("."))[0];
            }
            price.setText(context.getString(R.string.priceSymbol) + temp);
        }

        // subtitle
        TextView subTitle = holder.subtitle;
        String subtitle = item.subtitle;
        if (!TextUtils.isEmpty(subtitle)) {
            subTitle.setText(subtitle);
            subTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty subtitle collapses its view, like the title.
            subTitle.setVisibility(View.GONE);
        }

        // tag
        TextView tag = holder.tag;
        String tagString = item.tag;
        if (TextUtils.isEmpty(tagString)) {
            tag.setVisibility(View.GONE);
        } else {
            int resId;

            // Matching ignores case, so "like new" picks the like-new colour. Any unlisted text
            // gets the default colour.
            if (tagString.equalsIgnoreCase("GOOD")) {
                resId = R.color.lannovel_assured_tag_good;
            } else if (tagString.equalsIgnoreCase("LIKE NEW")) {
                resId = R.color.lannovel_assured_tag_like_new;
            } else if (tagString.equalsIgnoreCase("GENTLY USED")) {
                resId = R.color.lannovel_assured_tag_gently_used;
            } else if (tagString.equalsIgnoreCase("UNBOXED")) {
                resId = R.color.lannovel_assured_tag_unboxed;
            } else if (tagString.equalsIgnoreCase("BRAND NEW")) {
                resId = R.color.lannovel_assured_tag_brand_new;
            } else {
                resId = R.color.lannovel_assured_tag_default;
            }

            // resId is a colour resource id, so it is resolved through the resources before it is
            // used as a background.
            tag.setBackgroundColor(context.getResources().getColor(resId));
            tag.setText(tagString);
            tag.setVisibility(View.VISIBLE);
        }

        // image
        LannovelImageView lannovelImageView = holder.image;
        String imageUrl = item.imageUrl;

        // Without a URL, the row shows the no-image placeholder instead of a recycled image.
        if (TextUtils.isEmpty(imageUrl)) {
            lannovelImageView.defaultResId = R.drawable.no_image_card;
            lannovelImageView.loadImage(imageUrl);
        } else {
            // Items with a URL show placeholder_new as their default image.
            lannovelImageView.defaultResId = R.drawable.placeholder_new;
            lannovelImageView.loadImage(imageUrl);
        }

        // set click listener here
        holder.itemView.setOnClickListener(new LannovelAssuredItemClickListener(context, item, item.lannovelAssuredItemTabData));
    }

    @Override
    public LannovelAssuredListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context field, so that field must be set before the
        // RecyclerView creates rows.
        final View view = LayoutInflater.from(context).inflate(R.layout.lannovel_assured_list_item, parent, false);

        LannovelAssuredListItemViewHolder vh = new LannovelAssuredListItemViewHolder(view);

        // lannovel image view
        vh.image = (LannovelImageView) view.findViewById(R.id.image);
        vh.title = (TextView) view.findViewById(R.id.title);
        vh.tag = (TextView) view.findViewById(R.id.tag);
        vh.subtitle = (TextView) view.findViewById(R.id.subtitle);
        vh.price = (TextView) view.findViewById(R.id.price);

        return vh;
    }

    /**
     * Public fields assigned by the caller after construction. items may be null, which means zero
     * rows.
     */
    public Context                 context;
    public String                  category;
    public ArrayList<LannovelAssuredListItem> items;

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return items == null ? 0 : items.size();
    }
}
