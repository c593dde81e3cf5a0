/*
 * Binds a list of SNBAdModel ads to ad_in_list rows, reusing AdsCoreAdapter's ViewHolder for the
 * row views. getView inflates or recycles a row, getHolder looks up its views once per inflated
 * row, and fillAdDetails fills them from the ad at that position in the list given to the
 * constructor. The flag set through setOnlineStatusFlag decides whether the last-seen line
 * appears. The public index constants give the positions of columns in NEARBY_ADS_PROJECTION.
 */
package com.lannovel.old.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.lannovel.R;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The list of ads near the user (near-by search and browse): each row is an ad_in_list row (title,
 * price, age, first image) with the ad's distance and the seller's last-seen time.
 */
public class NearByAdsCoreAdapter extends ArrayAdapter<SNBAdModel> implements Filterable {
    /**
     * Each index is the position of its column in NEARBY_ADS_PROJECTION, e.g. online is entry 16
     * and distance entry 19; entries 12 to 15, 17 and 18 have no constant.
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

    /**
     * Column names in the order the index constants expect; inserting or removing a name shifts
     * every later position, so the constants must be changed with it.
     */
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


    /**
     * fillAdDetails reads ads by position straight from this list rather than through getItem.
     */
    public final List<SNBAdModel> data;
    /**
     * Only the value 1 shows the last-seen line; 0, the default, and every other value hide it.
     */
    public int showOnlineStatusFlag;
    /**
     * Created once per adapter from the application context and used for every row's image.
     */
    private final ImageLoader imageLoader;

    @SuppressLint("NewApi")
    public NearByAdsCoreAdapter(Context context, int textViewResourceId, List<SNBAdModel> list) {
        super(context, textViewResourceId, list);
        this.data = list;
        this.imageLoader = new ImageLoader(context.getApplicationContext());
    }

    public void setOnlineStatusFlag(int showOnlineStatusFlag) {
        this.showOnlineStatusFlag = showOnlineStatusFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AdsCoreAdapter.ViewHolder holder;
        // A recycled row is reused only when its tag is an AdsCoreAdapter.ViewHolder; a null row
        // or one tagged otherwise is inflated fresh, so the findViewById lookups run only for new
        // rows.
        if (row == null || !(row.getTag() instanceof AdsCoreAdapter.ViewHolder)) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.ad_in_list, parent, false);
            holder = getHolder(row);
            row.setTag(holder);
        } else {
            holder = (AdsCoreAdapter.ViewHolder) row.getTag();
        }
        // Binding runs on every call, new or recycled, so each view that fillAdDetails shows in
        // one case must be set back in the other, as the GONE branches do.
        fillAdDetails(getContext(), holder, position);
        return row;
    }

    /** The row's views, as AdsCoreAdapter rows have them, plus distance and last seen. */
    public AdsCoreAdapter.ViewHolder getHolder(View row) {
        AdsCoreAdapter.ViewHolder holder = new AdsCoreAdapter.ViewHolder();
        holder.img = (ImageView) row.findViewById(R.id.theimage);
        holder.title = (TextViewCustom) row.findViewById(R.id.thetitle);
        holder.modified = (TextViewCustom) row.findViewById(R.id.thecreated);
        holder.price = (TextViewCustom) row.findViewById(R.id.price);
        holder.attrs = (TextViewCustom) row.findViewById(R.id.attrs);
        holder.distance = (TextViewCustom) row.findViewById(R.id.distance);
        holder.lastseen = (TextViewCustom) row.findViewById(R.id.lastseen);
        return holder;
    }

    /** Binds title, price, age and first image of the ad at position, then its distance and last seen. */
    public void fillAdDetails(Context context, AdsCoreAdapter.ViewHolder holder, int position) {
        SNBAdModel adModel = data.get(position);
        holder.title.setText(adModel.getTitle());
        holder.modified.setText(FieldManager.getRelativeTimeSpan(adModel.modified));
        // Price is taken only when the attribute is a JSON primitive; missing attributes, a
        // missing key, JSON null, an object or an array leave price null.
        JsonElement priceValue = adModel.attributes != null ? adModel.attributes.get("Price") : null;
        String price = priceValue != null && priceValue.isJsonPrimitive() ? priceValue.getAsString() : null;
        // The price shows only when its trimmed text is non-empty, made of digits and dots, and
        // not exactly 0; Free or -5 hide the price view, while 0.0 passes and is shown as 0.
        if (price != null && price.trim().length() > 0 && !price.equalsIgnoreCase("0") && price.trim().matches("[0-9.]+")) {
            holder.price.setVisibility(View.VISIBLE);
            // The last group of the pattern has three digits, so the format groups by threes and
            // rounds to a whole number, e.g. 1234567 becomes 1,234,567.
            holder.price.setText(new DecimalFormat("##,##,###").format(Double.valueOf(price.trim())));
        } else {
            holder.price.setVisibility(View.GONE);
        }
        // The image is loaded only when the row has an image view; the first URL in images is
        // used, and an empty or absent one is passed to the loader as null.
        if (holder.img != null) {
            String image = adModel.images != null && !adModel.images.isEmpty() ? adModel.images.get(0) : null;
            imageLoader.DisplayImage(context, TextUtils.isEmpty(image) ? null : image, holder.img);
        }

        // String.valueOf gives the text null for a null object, hence the null check below;
        // otherwise the suffix is added, e.g. 2.5 becomes 2.5 Kms Near by.
        String distance=String.valueOf(adModel.getSpDistance());
        if(distance!=null && !distance.equals("")&& !distance.equals("null")){
            holder.distance.setVisibility(View.VISIBLE);
            distance += " Kms Near by";
            holder.distance.setText(distance);
        }else{ holder.distance.setVisibility(View.GONE);}

        // The last-seen line needs both the flag at 1 and a lastseen view; an online ad shows
        // Online, an offline ad with last_online 0 hides the line, and any other timestamp shows
        // Last Active with its relative time.
        if(showOnlineStatusFlag==1 && holder.lastseen!=null){
            holder.lastseen.setVisibility(View.VISIBLE);
            if (adModel.isOnline) {                holder.lastseen.setText("Online");
            } else {
				Long lastOnline = adModel.last_online;
				if(lastOnline==0){					holder.lastseen.setVisibility(View.GONE);
				}else{                	holder.lastseen.setText("Last Active " + Utils.getRelativeTimeSpanForOnline(lastOnline));                }
            }        } else if(holder.lastseen!=null){            holder.lastseen.setVisibility(View.GONE);        }

    }


}
