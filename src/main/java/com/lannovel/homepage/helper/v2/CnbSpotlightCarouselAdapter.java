/*
 * Specialises the base ad card for the spotlight carousel. It first lets the base bindItem fill
 * the card, then reveals the details view. It swaps the title for the ad's alternate title and
 * writes a kms and fuel-type line into the location view. Both values come from the ad's
 * attributes JSON through JsonHelper, with an empty default.
 */
package com.lannovel.homepage.helper.v2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.text.DecimalFormat;

/**
 * Adapter for the spotlight carousel that shows the alternate title along with the kms driven
 * and fuel type of the ad.
 */
public class CnbSpotlightCarouselAdapter extends HomeCarouselAdapter
{
    public CnbSpotlightCarouselAdapter(String source) {
        super(source);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, int position)
    {
        super.bindItem(holder, position);
        CustomHolder customHolder = (CustomHolder) holder;
        customHolder.detailsView.setVisibility(View.VISIBLE);
        SNBAdModel adModel = (SNBAdModel) items.get(position);
        String alternateTitle = adModel.getAlternateTitle();
        customHolder.titleView.setText(alternateTitle);
        if(adModel.attributes!=null) {
            StringBuilder detailsBuilder=new StringBuilder();
            String kmdDriven = JsonHelper.getString(adModel.attributes,"Kms Driven", "");
            // The kms part is skipped for null, the text "null", empty, "0" or "00". Otherwise the
            // value is grouped by DecimalFormat, which uses the last grouping interval of three,
            // so "45000" becomes "45,000 Kms". Text that is not a whole number is dropped by the
            // catch.
            if (kmdDriven!= null && !kmdDriven.equals("null") && !kmdDriven.equals("") && !kmdDriven
                            .equals(
                            "0") &&
                    !kmdDriven.equals("00")) {
                try
                {
                    detailsBuilder.append(new DecimalFormat("##,##,###").format(Long.valueOf(kmdDriven)) + " Kms");
                }
                catch (NumberFormatException e)
                {
                    // non-numeric value, leave the kms part out
                }
            }
            String fuelType = JsonHelper.getString(adModel.attributes,"Fuel Type", "");
            if (!TextUtils.isEmpty(fuelType))
            {
                // The separator only appears when a kms part exists. For example, "45,000 Kms |
                // Diesel" with a kms value, or just "Diesel" without one.
                if (detailsBuilder.length()>0)
                {
                    detailsBuilder.append(" | ");
                }
                detailsBuilder.append(fuelType);
            }
            customHolder.locationView.setText(detailsBuilder.toString());
        }

    }
}
