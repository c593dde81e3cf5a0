/*
 * Shows one ad as a bottom card. The ad is parsed from the "admodel" JSON argument and bound to an
 * image, title, locality, price and an optional highlight tag, and a tap goes to
 * BottomAdClickListener.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import nearby.BottomAdClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.Metadata;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;

public class BottomAdFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card_sticky_ad, container, false);
        // Requires arguments with an "admodel" JSON string whose images list is non-null, though
        // it may be empty.
        final SNBAdModel adModel = new Gson().fromJson(getArguments().getString("admodel"), SNBAdModel.class);

        LannovelImageView imageView = (LannovelImageView) root.findViewById(R.id.ad_image);

        imageView.placeholderColor = getResources().getColor(R.color.lannovel_orange);

        // The first image is loaded, or null is passed when the list is empty.
        imageView.loadImage(adModel.images.size() > 0 ? adModel.images.get(0) : null);

        ((TextView) root.findViewById(R.id.caption)).setText(adModel.title);

        ((TextView) root.findViewById(R.id.text_locality)).setText(adModel.location);

        Metadata metaData = adModel.metadata;
        String value = null;

        if (metaData != null) {
            value = String.valueOf(metaData.getDispprice());
        }

        // The price shows only for a non-blank value other than "0"; otherwise its view is hidden.
        if (value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("0")) {
            ((TextView) root.findViewById(R.id.text_price)).setVisibility(View.VISIBLE);
            // DecimalFormat uses only the last grouping size, so this groups by three, and the
            // pattern's lack of a fraction part rounds to a whole number. For example, 1234567.6
            // becomes 1,234,568 in an English locale.
            DecimalFormat formatter = new DecimalFormat("##,##,###");
            // The value must parse as a number, or Double.valueOf throws NumberFormatException.
            String formattedString = formatter.format(Double.valueOf(value));
            ((TextView) root.findViewById(R.id.text_price)).setText(LannovelApplication.context.getString(R.string.mpformula_symbol_rupee) + formattedString);
        } else {
            ((TextView) root.findViewById(R.id.text_price)).setVisibility(View.GONE);
        }
        // A sold ad never shows the tag. Otherwise adStyle "T" or "HT", in any case, picks one of
        // the two highlight labels, and any other style hides the tag.
        if (adModel.isAttributeSold) {
            root.findViewById(R.id.tv_ad_status_tag).setVisibility(View.GONE);
        } else if (adModel.adStyle != null && adModel.adStyle.equalsIgnoreCase("T")) {
            root.findViewById(R.id.tv_ad_status_tag).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.tv_ad_status_tag)).setText(LannovelApplication.context.getString(R.string.snb_homepage_apply_tag_highlight));
        } else if (adModel.adStyle != null && adModel.adStyle.equalsIgnoreCase("HT")) {
            root.findViewById(R.id.tv_ad_status_tag).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.tv_ad_status_tag)).setText(LannovelApplication.context.getString(R.string.snb_homepage_apply_tag_highhighlight));
        } else {
            root.findViewById(R.id.tv_ad_status_tag).setVisibility(View.GONE);
        }

        root.setOnClickListener(new BottomAdClickListener(this, adModel));


        return root;
    }
}
