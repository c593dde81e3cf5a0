/*
 * Binds ad list rows to AdListItemsProvider items in an ArrayAdapter, optionally capped at two
 * rows. getView inflates generic_ad_layout for a new row view and caches its child views in an
 * AdListItemViewHolder stored as the view tag. Recycled views reuse that holder and are rebound
 * field by field. Each visibility branch sets both outcomes, so a row never keeps a previous
 * item's state.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.builder.AdListItemsProvider;
import com.lannovel.utils.LogUtils;

import viewholders.AdListItemViewHolder;

import java.util.List;

public class REGenericAdListAdapter extends ArrayAdapter<AdListItemsProvider> {
    /**
     * getCount reads this on every call and caps the rows at two when it is true.
     */
    public boolean limited;

    static {
        LogUtils.buildTag("REGenericAdListAdapter");
    }

    public REGenericAdListAdapter(Context context, int resource, List<AdListItemsProvider> objects) {
        super(context, resource, objects);
    }

    /**
     * For example, with five items this returns 2 if limited is set and 5 otherwise; with one or
     * two items the cap changes nothing.
     */
    @Override
    public int getCount() {
        super.getCount();
        if (super.getCount() > 2 && limited) {
            return 2;
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AdListItemsProvider item = getItem(position);

        AdListItemViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.generic_ad_layout, parent, false);
            holder = new AdListItemViewHolder();
            holder.image = convertView.findViewById(R.id.stream_thumb);
            holder.title = convertView.findViewById(R.id.item_title);
            holder.subtitle1 = convertView.findViewById(R.id.item_subtitle_1);
            holder.subtitle2 = convertView.findViewById(R.id.item_subtitle_2);
            holder.imageCount = convertView.findViewById(R.id.number_image);
            holder.price = convertView.findViewById(R.id.price);
            holder.historyInfo = convertView.findViewById(R.id.item_updated_time);
            holder.userImage = convertView.findViewById(R.id.user_image);
            holder.userType = convertView.findViewById(R.id.type_of_seller);
            holder.userName = convertView.findViewById(R.id.seller_name);
            holder.premiumBadge = convertView.findViewById(R.id.premium_item);
            holder.icon = convertView.findViewById(R.id.camera_icon);
            holder.subtitle3 = convertView.findViewById(R.id.item_subtitle_3);

            // Placeholders are set only when the row is inflated, since a recycled view keeps the
            // same image views and their settings.
            holder.image.defaultImageResId = R.drawable.image_placeholder_big;
            holder.image.errorImageResId = R.drawable.image_placeholder_big;
            holder.userImage.setDefaultImageResId(R.drawable.user_placeholder);
            holder.userImage.setErrorImageResId(R.drawable.user_placeholder);

            convertView.setTag(holder);
        } else {
            holder = (AdListItemViewHolder) convertView.getTag();

            // clear the user image left over from the recycled row
            holder.userImage.setImageUrl(null);
        }
        holder.title.setText(item.getTitle());
        holder.subtitle1.setText(item.getSubtitle1());
        holder.subtitle2.setText(item.getSubtitle2());
        holder.subtitle3.setText(item.getSubtitle3());

        // A zero image count hides the counter with GONE, so it takes no space in the layout.
        if (item.getNoOfImages() != 0) {
            holder.imageCount.setVisibility(View.VISIBLE);
            holder.imageCount.setText(item.getNoOfImages() + "");
        } else {
            holder.imageCount.setVisibility(View.GONE);
        }
        if (item.getPrice() != null) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(item.getPrice());
        } else {
            // INVISIBLE here, and for the badge and the seller type, keeps their layout space,
            // unlike the GONE used for the image count.
            holder.price.setVisibility(View.INVISIBLE);
        }
        if (item.isPremium()) {
            holder.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            holder.premiumBadge.setVisibility(View.INVISIBLE);
        }
        holder.historyInfo.setText(item.getHistoryInfo());

        if (!TextUtils.isEmpty(item.getUserType())) {
            holder.userType.setVisibility(View.VISIBLE);
            holder.userType.setText(item.getUserType());
        } else {
            holder.userType.setVisibility(View.INVISIBLE);
        }
        holder.userName.setText(item.getUserName());

        // Without a cover URL the image is reset and shown as the placeholder, so a recycled row
        // does not keep the previous ad's picture.
        if (!Utils.isEmptyOrNull(item.getCoverImageUrl())) {
            holder.image.loadImage(Utils.getResizedImageUrl(1, item.getCoverImageUrl()), null);
        } else {
            holder.image.resetImage(null);
            holder.image.setImageResource(R.drawable.image_placeholder_big);
        }
        // Set only when a URL exists; a recycled row had its user image cleared above, so it does
        // not keep the previous user's picture.
        if (!Utils.isEmptyOrNull(item.getUserImageUrl()))
            holder.userImage.setImageUrl(item.getUserImageUrl());

        return convertView;
    }
}
