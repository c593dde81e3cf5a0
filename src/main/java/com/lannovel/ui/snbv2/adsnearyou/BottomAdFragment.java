/*
 * Renders one ad as a bottom card. The ad arrives as JSON under the "admodel" argument, and the
 * card shows the first image, title, location, a formatted price and an optional package tag.
 * Clicks go to a listener built from the fragment and the parsed ad.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;

import v7.ContainerClickListener;

/**
 * This fragment displays a single ad as a bottom card.
 */
public class BottomAdFragment extends Fragment {


    /**
     * Public no-argument constructor lets the framework recreate the fragment, so data comes only
     * through its arguments.
     */
    public BottomAdFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.map_bottom_layout, container, false);
        Gson gson =  new Gson();
        Bundle arguments = getArguments();
        // The arguments must hold "admodel"; Gson parses that JSON into an SNBAdModel.
        String ad_object_json_string= arguments.getString("admodel");
        final SNBAdModel adModelSelected = gson.fromJson(ad_object_json_string, SNBAdModel.class);
        LannovelImageView prdImage = (LannovelImageView) view.findViewById(R.id.map_bottom_prd_image);
        // A white placeholder is set before loading, and an ad with no images loads null.
        prdImage.defaultDrawable = new ColorDrawable(getResources().getColor(R.color.background_white));
        prdImage.loadImage(adModelSelected.images.size() > 0 ? adModelSelected.images.get(0) : null);

        TextView prdTitle = (TextView) view.findViewById(R.id.map_bottom_location_title);
        prdTitle.setText(adModelSelected.title);

        TextView prdLocationAddress = (TextView) view.findViewById(R.id.map_bottom_location_name);
        prdLocationAddress.setText(adModelSelected.location);

        // dispprice is turned into text when metadata exists; without metadata there is no price.
        String price = adModelSelected.metadata != null ? (String.valueOf(adModelSelected.metadata.getDispprice())) : null;

        // The price shows only when it is not blank and not "0", so a price of "0" hides the view.
        if (price != null && price.trim().length() > 0 && !(price.equalsIgnoreCase("0"))) {
            view.findViewById(R.id.map_location_price_textview).setVisibility(View.VISIBLE);
            // DecimalFormat uses the grouping size after the last comma, 3, and keeps no decimals,
            // so 1234567 becomes "1,234,567" and is prefixed with the rs string.
            DecimalFormat formatter = new DecimalFormat("##,##,###");
            price = formatter.format(Double.valueOf(price));
            ((TextView) view.findViewById(R.id.map_location_price_textview)).setText(LannovelApplication.context.getString(R.string.rs) + price);
        } else {
            view.findViewById(R.id.map_location_price_textview).setVisibility(View.GONE);
        }

        // A sold ad hides the tag first. Otherwise adStyle "T" or "HT", in any case, shows the
        // package or hot package text, and any other style hides the tag.
        if (adModelSelected.isAttributeSold) {
            view.findViewById(R.id.tag_text).setVisibility(View.GONE);
        } else if (adModelSelected.adStyle != null && adModelSelected.adStyle.equalsIgnoreCase("T")) {
            view.findViewById(R.id.tag_text).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tag_text)).setText(LannovelApplication.context.getString(R.string.ad_style_package_text));
        } else if (adModelSelected.adStyle != null && adModelSelected.adStyle.equalsIgnoreCase("HT")) {
            view.findViewById(R.id.tag_text).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tag_text)).setText(LannovelApplication.context.getString(R.string.ad_style_hot_package_text));
        } else {
            view.findViewById(R.id.tag_text).setVisibility(View.GONE);
        }

        view.setOnClickListener(new ContainerClickListener(this, adModelSelected));
        return view;
    }
}
