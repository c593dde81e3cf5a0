/*
 * Fills the title, price, location and date block of an ad detail screen from the section's ad
 * holder. It sets the expandable title, shows a formatted price or a negotiable label, appends a
 * location and writes the modified date. It also hides one title container and the plain title
 * view. bindData does all the work on onCreateView's inflated layout and does nothing when there
 * is no view. A fragment argument decides whether the similar-ads button is shown.
 */
package com.lannovel.ui.vapv2.sections;

import handlers.SimilarAdsClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.ExpandableTextView;

import java.text.DecimalFormat;

import helpers.ViewInflater;

/**
 * Displays title, price, location and date of the Ad
 */
public class TitlePriceDateSection extends VapSection {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are not applied here; bindData
        // casts the root to a LinearLayout.
        return inflater.inflate(R.layout.vap_title_price_layout_new, null);
    }

    @Override
    public void bindData() {
        View view = getView();
        if (view != null) {
            ((LinearLayout) getView()).findViewById(R.id.title_containers).setVisibility(View.GONE);

            // Runs before the other bindings, so a parse failure later in bindData still leaves
            // the button set up.
            bindSimilarAdsButton(getView());

            ((ExpandableTextView) view.findViewById(R.id.title_view_new)).setExpandedText(adHolder.getAd().getTitle().trim());
            ((TextView) view.findViewById(R.id.title_view_new)).setTypeface(UserUtils.getTitleTypeface(LannovelApplication.context));

            // Read from the raw attributes object. It stays null when there is no Price key, which
            // sends control to the escrow branch.
            String price = null;
            if(adHolder.GetAdResponse.GetAd.getAttributes().has("Price")) {
                price = adHolder.GetAdResponse.GetAd.getAttributes().get("Price").getAsString();
            }
            if (price != null) {
                // A present but non-numeric price, such as "abc", throws from parseDouble, and the
                // catch hides the price view.
                try {
                    // DecimalFormat uses only the last grouping interval, so this groups by three
                    // and keeps no decimals: "1234567.6" becomes "1,234,568".
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    String temp = formatter.format(Double.parseDouble(price));
                    ((TextView) view.findViewById(R.id.price_view_new)).setText(String.format(view.getContext().getString(R.string.price_format), temp));
                    ((TextView) view.findViewById(R.id.price_view_new)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.price_view_new)).setTypeface(UserUtils.getTitleTypeface(LannovelApplication.context));
                    ((TextView) view.findViewById(R.id.price_view_new)).setIncludeFontPadding(false);
                } catch (NumberFormatException nfe) {
                    ((TextView) view.findViewById(R.id.price_view_new)).setVisibility(View.GONE);
                }
            }
            else if (EscrowHelper.isEscrowMetacategoryAd(adHolder)) {
                ((TextView) view.findViewById(R.id.price_view_new)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.price_view_new)).setTextSize(15);
                ((TextView) view.findViewById(R.id.price_view_new)).setText(getContext().getResources().getString(R.string.negotiable));
            }
             else {
                ((TextView) view.findViewById(R.id.price_view_new)).setVisibility(View.GONE);
            }

            // A non-empty location ends with " | " as a separator; an empty or null location hides
            // the view.
            if (!TextUtils.isEmpty(adHolder.getAd().getLocation())) {
                TextView location = (TextView) view.findViewById(R.id.location_view_new);
                location.setText(adHolder.getAd().getLocation() + " | ");
                location.setTypeface(UserUtils.getBodyTypeface(LannovelApplication.context));
                location.setEllipsize(TextUtils.TruncateAt.END);
                location.setMaxLines(2);
            } else {
                view.findViewById(R.id.location_view_new).setVisibility(View.GONE);
            }

            // The modified time is parsed as a long, so a null or non-numeric value throws here
            // before the date views are filled.
            String created = FieldManager.formatTimestamp(Long.parseLong(adHolder.getAd().getModified()));
            ((TextView) view.findViewById(R.id.date_above_view)).setText(created);
            ((TextView) view.findViewById(R.id.date_above_view)).setTypeface(UserUtils.getBodyTypeface(LannovelApplication.context));
            ((TextView) view.findViewById(R.id.date_under_view)).setText(created);
            ((TextView) view.findViewById(R.id.date_under_view)).setTypeface(UserUtils.getBodyTypeface(LannovelApplication.context));

            // Both date views get the same text, but only the one above is left visible.
            view.findViewById(R.id.title_view).setVisibility(View.GONE);
            view.findViewById(R.id.date_above_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.date_under_view).setVisibility(View.GONE);
        }
    }

    /**
     * The flag comes from the fragment arguments, which must be present. When the flag is false,
     * the button in the layout is hidden instead of wired.
     */
    public final void bindSimilarAdsButton(View view) {
        if(getArguments().getBoolean("com.lannovel.key_similar_ads_sheet_enabled")) {
            View button = ViewInflater.inflate(R.id.similar_ads_button, 0, R.id.similar_ads_button, view);
            button.setOnClickListener(new SimilarAdsClickListener(this));
        } else {
            view.findViewById(R.id.similar_ads_button).setVisibility(View.GONE);
        }
    }
}
