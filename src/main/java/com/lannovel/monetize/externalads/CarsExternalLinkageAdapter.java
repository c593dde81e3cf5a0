/*
 * Builds a horizontally scrolling strip of new-car tiles inside one row. On bind it sets section
 * visibility from the helper's load state and items, then clears old tiles. It checks whether the
 * user's city is in the feature program for the category and hides the section if not. Otherwise
 * it sets the title and inflates one tile per item, with image, make/model and compact price, plus
 * a listener carrying that listing. A final "see all" tile closes the strip. Visibility can be set
 * up to three times in one bind, and the last setting reached wins.
 */
package com.lannovel.monetize.externalads;

import adlisteners.LinkageAdClickListener;
import adlisteners.LinkageMoreClickListener;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.cars.snbv2.linkages.InContentLinkagesHelper;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * Adapter responsible to show the in-content new car linkages
 *
 */
public class CarsExternalLinkageAdapter extends MixableAdapter {

    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;

    public InContentLinkagesHelper linkagesHelper;

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class LinkageHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout adsContainer;
        public LinearLayout secondaryContainer;
        public HorizontalScrollView scrollView;

        public LinkageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getAdViewType() {

        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = inflater.inflate(R.layout.row_linkages_in_content, parent, false);
        LinkageHolder holder = new LinkageHolder(rowView);
        holder.titleView = rowView.findViewById(R.id.link_cta_text);
        holder.adsContainer = rowView.findViewById(R.id.ads_container);
        holder.secondaryContainer = rowView.findViewById(R.id.linkages_secondary_container);
        holder.scrollView = rowView.findViewById(R.id.scroll_view_linkages);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        LinkageHolder holder = (LinkageHolder) holder1;

        List items;

        // All four views are shown only when the helper is loaded and items is non-null and
        // non-empty. The assignment inside the condition caches the list for the checks that
        // follow.
        if (linkagesHelper.isLoaded && (items = linkagesHelper.items) != null &&

                !items.isEmpty()) {

            holder.adsContainer.setVisibility(View.VISIBLE);
            holder.scrollView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.secondaryContainer.setVisibility(View.VISIBLE);

        } else {

            holder.adsContainer.setVisibility(View.GONE);
            holder.scrollView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.secondaryContainer.setVisibility(View.GONE);
        }

        // Tiles are rebuilt on every bind. Existing tiles and their listeners are removed first,
        // so the container always reflects the current items.
        holder.adsContainer.removeAllViews();

        // A null list ends the bind after clearing. The first check has then already set all four
        // views to GONE.
        if (linkagesHelper == null || (items

                = linkagesHelper.items) == null) {

            return;
        }

        SearchAndBrowseActivity context = activity;

        // The check uses the user's current city id and the helper's category id as a string.
        boolean shouldShow = CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getCityId(),

                String.valueOf(linkagesHelper.categoryId));

        if (!shouldShow) { // Remove canvas from view

            holder.adsContainer.setVisibility(View.GONE);
            holder.scrollView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.secondaryContainer.setVisibility(View.GONE);
            return;
        }

        // This overrides the earlier GONE. With a loaded but empty, non-null list the section
        // becomes visible again and shows only the "see all" tile.
        holder.adsContainer.setVisibility(View.VISIBLE);
        holder.scrollView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.secondaryContainer.setVisibility(View.VISIBLE);

        String snippet = "new";

        // The highlighted title is used only when secondLabel is set and title is empty. For
        // example, secondLabel "SUV" gives "Check out new SUV cars" with "SUV" in dark grey. Every
        // other case gets the plain "Check out new cars".
        boolean condition = !TextUtils.isEmpty(linkagesHelper.secondLabel)

                && TextUtils.isEmpty(linkagesHelper.title);

        if (condition) {

            String str = "Check out "+ snippet +" <font color=#333333>" +

                    (linkagesHelper.secondLabel) + "</font> cars";

            holder.titleView.setText(Html.fromHtml(str));

        } else {

            snippet = "new";
            holder.titleView.setText("Check out "+ snippet +" cars");
        }

        // One LayoutParams instance is shared by every tile and by the see-all tile. It gives each
        // the margin_2_5 dimension on its left and right.
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,

                ViewGroup.LayoutParams.WRAP_CONTENT);

        Resources resources = LannovelApplication.context.getResources();

        int spacing = resources.getDimensionPixelSize(R.dimen.margin_2_5);

        int padding2x = resources.getDimensionPixelSize(R.dimen.padding_1);

        lp.setMargins(spacing, 0, spacing, 0);

        int validIdx = 0;

        // Runs once per item, re-reading items.size() on each pass.
        while (true) {

            int limit = items.size();

            if (validIdx >= limit) {

                break;
            }

            // Inflating with a null root drops the template's own root layout params; lp supplies
            // them when the tile is added.
            View row = LayoutInflater.from(context).inflate(R.layout.liner_row_template, null);

            // The tile is added before the item is checked, so a null item still leaves an
            // unfilled tile. That tile's listener is created with the null listing.
            holder.adsContainer.addView(row, lp);

            NewCarsAd item = (NewCarsAd) items.get(validIdx);

            if (row != null && item != null) {

                LannovelImageView listingImgView = row.findViewById(R.id.imgview_ma_listing_photo);
                TextView makeView = row.findViewById(R.id.tv_makemodel);
                TextView priceView = row.findViewById(R.id.tv_price);
                String imgUrl = item.images;
                int errorRes = R.drawable.no_img;

                // With a URL, no_img is both the placeholder and the error image; without one only
                // the default is set and no load starts.
                if (imgUrl != null) {

                    listingImgView.defaultResId = errorRes;
                    listingImgView.errorResId = errorRes;
                    listingImgView.loadImage(imgUrl);

                } else {

                    listingImgView.defaultResId = errorRes;
                }

                // The tile shows make and model joined by a space, or make alone when the model is
                // empty. When the make is empty the text view keeps the template's text.
                if (!TextUtils.isEmpty(item.carMake)) {

                    if (!TextUtils.isEmpty(item.carModel)) {

                        makeView.setText(item.carMake + " " + item.carModel);

                    } else {

                        makeView.setText(item.carMake);
                    }
                }

                if (!TextUtils.isEmpty(String.valueOf(item.price))) {

                    // The rupee sign (U+20B9) is prefixed to the amount shortened by CNBVapUtils.
                    String priceString = "\u20B9" + CNBVapUtils.formatCompactAmountShort(Integer.valueOf(item.price));
                    priceView.setText(priceString);
                }
            }

            NewCarsAd listing = (NewCarsAd) items.get(validIdx);
            LinkageAdClickListener llAdClick = new LinkageAdClickListener(listing, context);

            row.setOnClickListener(llAdClick);
            validIdx++;
        }

        // The see-all tile reuses the tile template. The photo overlay is made INVISIBLE, which
        // keeps its space. The photo frame gets the linkage_more_background drawable, and the
        // see-all label is shown.
        int marginTieFix = R.drawable.linkage_more_background;

        // trailing "see all" tile
        View colorSum = LayoutInflater.from(context).inflate(R.layout.liner_row_template, null);

        View avatar = colorSum.findViewById(R.id.imgview_ma_listing_photo_overlay);
        avatar.setVisibility(View.INVISIBLE);

        avatar = colorSum.findViewById(R.id.fl_mainphoto);
        avatar.setBackgroundResource(marginTieFix);

        avatar = colorSum.findViewById(R.id.tv_see_all);
        avatar.setVisibility(View.VISIBLE);

        holder.adsContainer.addView(colorSum, lp);
        // This listener receives the adapter and activity rather than a single listing.
        colorSum.setOnClickListener(new LinkageMoreClickListener(this, context));
    }

    @Override
    public final int getItemCount() {

        return 0;
    }
}
