/*
 * Fills the price block of an ad page when the section becomes visible: a grouped price, the
 * last-modified date, and a fixed-price layout shown only for inspected ads. All values are read
 * from the current ad.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.ui.vapv2.VapSection;

import java.text.DecimalFormat;

public class PriceSection extends VapSection {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.vap_price_section_layout, null);
    }

    @Override
    public final void onSectionVisible() {
        LinearLayout linearLayout = (LinearLayout) getView();
        TextView priceTextView = linearLayout.findViewById(R.id.vap_price_section_price);
        TextView modifiedTextView = linearLayout.findViewById(R.id.vap_price_section_modified_date);
        // The ad's attributes must have a "Price" entry; an empty string leaves the price view as
        // inflated.
        String priceString = adHolder.getAd().getAttributes().get("Price").getAsString();
        if (!TextUtils.isEmpty(priceString)) {
            try {
                // DecimalFormat uses the last group size, 3, for all groups, and a pattern with no
                // fraction rounds half-even to a whole number, so "1234567.6" shows as 1,234,568.
                priceTextView.setText(new DecimalFormat("##,##,###").format(Double.parseDouble(priceString)));
                linearLayout.findViewById(R.id.vap_price_section_price).setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                // A non-numeric price hides the price view instead of showing raw text.
                priceTextView.setVisibility(View.GONE);
            }
        }
        // The modified time must be a numeric string; it is parsed as a long and formatted by
        // FieldManager.
        modifiedTextView.setText(FieldManager.formatDate(Long.parseLong(adHolder.getAd().getModified())));
        if (adHolder.getAd().getIsInspected()) {
            linearLayout.findViewById(R.id.fixed_price_layout).setVisibility(View.VISIBLE);
        } else {
            linearLayout.findViewById(R.id.fixed_price_layout).setVisibility(View.GONE);
        }
    }
}
