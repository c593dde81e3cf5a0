package com.lannovel.old.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Filterable;

import com.lannovel.R;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;

import java.util.List;

public class NearByAdsCoreAdapter extends LannovelXAdsinEscrowAdapter implements Filterable {
    /**
     * Each index is a position in NEARBY_ADS_PROJECTION, e.g. 16 is "online" and 19 is "distance".
     * Reordering the projection means updating these. Positions 12-15, 17 and 18 have no constant.
     */
    public final static int NEARBY_ADS_ID_INDEX = 0;
    public final static int NEARBY_ADS_TITLE_INDEX = 1;
    public final static int NEARBY_ADS_PRICE_INDEX = 2;
    public final static int NEARBY_ADS_TIME_STAMP_INDEX = 3;
    public final static int NEARBY_ADS_IMAGE_URL_INDEX = 4;
    public final static int NEARBY_ADS_IMAGE_COUNT_INDEX = 5;
    public final static int NEARBY_ADS_ATTRIBUTES_INDEX = 6;
    public final static int NEARBY_ADS_AD_STYLE_INDEX = 7;
    public final static int NEARBY_ADS_EMAIL_INDEX = 8;
    public final static int NEARBY_ADS_DEMAIL_INDEX = 9;
    public final static int NEARBY_ADS_LONLINE_INDEX = 10;
    public final static int NEARBY_ADS_WS_AD_INDEX = 11;
    public final static int NEARBY_ADS_ONLINE_INDEX = 16;
    public final static int NEARBY_ADS_DISTANCE = 19;

    public final static String[] NEARBY_ADS_PROJECTION = {
            "_id",
            "title",
            "price",
            "time_stamp",
            "image_url",
            "image_count",
            "attributes",
            "ad_style",
            "txtemail",
            "demail",
            "lonline_ts",
            "ws_ad",
            "view_count",
            "inspected",
            "locale",
            "ad_vendor",
            "online",
            "make_offer",
            "ad_city",
            "distance"};


    @SuppressLint("NewApi")
    public NearByAdsCoreAdapter(Context context, int textViewResourceId, List<SNBAdModel> list) {
        super(context, textViewResourceId, list);
    }

    @Override
    public AdsCoreAdapter.ViewHolder getHolder(View row) {
        AdsCoreAdapter.ViewHolder holder =super.getHolder(row);
        // findViewById returns null when the layout has no such view, so lastseen is null-checked
        // below. distance is used unchecked, so the row layout must contain R.id.distance.
        holder.distance = (TextViewCustom) row.findViewById(R.id.distance);
        holder.lastseen = (TextViewCustom) row.findViewById(R.id.lastseen);
        return holder;
    }

    @Override
    public void fillAdDetails(Context context, AdsCoreAdapter.ViewHolder holder, int position) {
        super.fillAdDetails(context, holder, position);

        SNBAdModel adModel = data.get(position);
        // For a null object, String.valueOf gives the text "null", which the third check catches.
        String distance=String.valueOf(adModel.getSpDistance());
        if(distance!=null && !distance.equals("")&& !distance.equals("null")){
            holder.distance.setVisibility(View.VISIBLE);
            // A distance of 2.5 shows as "2.5 Kms Near by".
            distance += " Kms Near by";
            holder.distance.setText(distance);
        }else{ holder.distance.setVisibility(View.GONE);}

        // Every branch sets visibility explicitly, so a reused holder never keeps the previous
        // row's state.
        if(showOnlineStatusFlag==1 && holder.lastseen!=null){
            holder.lastseen.setVisibility(View.VISIBLE);
            if (adModel.isOnline) {                holder.lastseen.setText("Online");
            } else {
				Long lastOnline = adModel.last_online;
				// A last_online of 0 is treated as no record, so the label is hidden instead of
				// showing a time.
				if(lastOnline==0){					holder.lastseen.setVisibility(View.GONE);
				}else{                	holder.lastseen.setText("Last Active " + Utils.getRelativeTimeSpanForOnline(lastOnline));                }
            }        } else if(holder.lastseen!=null){            holder.lastseen.setVisibility(View.GONE);        }

    }


}
