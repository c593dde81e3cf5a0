package com.lannovel.bgs.cars.myinventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.bgs.cars.BGSAdapter;
import com.lannovel.bgs.cars.myinventory.model.MyAd;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * A row per car of the dealer's inventory: photo, title, price and city; active ads (adType 1)
 * show their lead count and the edit and call buttons, inactive ones (2) the repost button. The
 * buttons carry the ad's id (and the sub-category or mobile) for the screen (callbacks).
 */
public class MyInventoryAdapter extends BGSAdapter {

    public final Context context;
    public final int layoutId;
    public LayoutInflater inflater;
    public FrameLayout.LayoutParams imageParams;
    public InventoryCallbacks callbacks;

    public MyInventoryAdapter(Context context, int layoutId, ArrayList<MyAd> ads) {
        this.context = context;
        this.layoutId = layoutId;
        this.ads = ads;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        MyAd ad = getItem(position);
        row.setTag(R.id.adId, ad.id);

        LannovelImageView image = row.findViewById(R.id.inventory_image);
        if (imageParams != null) {
            image.setLayoutParams(imageParams);
        }
        image.placeholderResId = R.drawable.listing_placeholder;
        image.errorImageResId = R.drawable.listing_placeholder;
        image.loadImage(ad.images != null ? ad.images.image1 : null);

        ((TextView) row.findViewById(R.id.inventory_title)).setText(ad.title);
        String price = ad.getAttribute("Price");
        ((TextView) row.findViewById(R.id.inventory_price)).setText(TextUtils.isEmpty(price) ? "" : context.getString(R.string.inventory_price, price));
        ((TextView) row.findViewById(R.id.inventory_city)).setText(ad.city != null ? ad.city.name : "");

        boolean active = adType == 1;
        TextView leads = row.findViewById(R.id.inventory_leads);
        leads.setVisibility(active ? View.VISIBLE : View.GONE);
        leads.setText(context.getResources().getQuantityString(R.plurals.inventory_leads, ad.leadsCount, ad.leadsCount));

        Long adId = parseId(ad.id);
        View edit = row.findViewById(R.id.myAdEdit);
        edit.setVisibility(active ? View.VISIBLE : View.GONE);
        edit.setTag(adId);
        edit.setTag(R.id.subcatTag, ad.subcategory != null ? ad.subcategory.gid : "71");
        edit.setOnClickListener(callbacks);

        View call = row.findViewById(R.id.myAdCall);
        call.setVisibility(active && !TextUtils.isEmpty(ad.mobile) ? View.VISIBLE : View.GONE);
        call.setTag(adId);
        call.setTag(R.id.myAdCall, ad.mobile);
        call.setOnClickListener(callbacks);

        View repost = row.findViewById(R.id.myAdRepost);
        repost.setVisibility(active ? View.GONE : View.VISIBLE);
        repost.setTag(adId);
        repost.setOnClickListener(callbacks);
        return row;
    }

    public static Long parseId(String id) {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
