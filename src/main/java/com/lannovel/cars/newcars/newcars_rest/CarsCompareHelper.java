/*
 * Fills the two cards of a car comparison view from JSON strings and records which pair of cars is
 * being compared. Each bound card stores a brand_model_variant key. Binding the second card joins
 * its key to the first card's key and adds the pair to selectedKeys, so index 0 must be bound
 * before index 1 for the pair to be complete.
 */
package com.lannovel.cars.newcars.newcars_rest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsCompareHelper {

    public FragmentActivity activity;
    /**
     * Raw list of compared pairs. One "first::second" entry is added each time card 1 is bound,
     * and nothing here removes or deduplicates entries.
     */
    public ArrayList selectedKeys;
    public String firstKey;
    public String secondKey;
    public View view;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout container;

    /**
     * Fields missing from the JSON stay null, and so do all of them if carObj fails to parse; the
     * parse error is printed and the card is still filled. Indexes other than 0 and 1 set nothing.
     */
    public final void bindCompareCard(int index, View itemView, String carObj) {
        String brand = null, model = null, variant = null, price = null, imageUrl = null;
        JSONObject carObject;
        try {
            carObject = new JSONObject(carObj);
            if (carObject.has("brand")) {
                brand = carObject.optString("brand", "");

            }
            if (carObject.has("model")) {
                model = carObject.optString("model", "");

            }
            if (carObject.has("variant")) {
                variant = carObject.optString("variant", "");

            }
            if (carObject.has("price")) {
                price = carObject.optString("price", "");

            }
            if (carObject.has("image")) {
                imageUrl = carObject.optString("image", "");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (index) {
            case 0: {
                ((TextView) itemView.findViewById(R.id.compare_bike_name1)).setText(brand + " " + model);
                ((TextView) itemView.findViewById(R.id.compare_bike_variant1)).setText(variant + " - ");
                showCompactPrice((TextView) itemView.findViewById(R.id.compare_bike_price1), price);
                ((LannovelImageView) itemView.findViewById(R.id.compare_bike_bg1)).setImageUrl(imageUrl);
                // Joins the raw values with underscores, e.g. brand "Alpha", model "Beta" and
                // variant "Gamma" give "Alpha_Beta_Gamma".
                firstKey = brand + "_" + model + "_" + variant;
                break;
            }
            case 1: {
                ((TextView) itemView.findViewById(R.id.compare_card2_brand_name)).setText(brand + " " + model);
                ((TextView) itemView.findViewById(R.id.compare_card2_variant)).setText(variant + " - ");
                showCompactPrice((TextView) itemView.findViewById(R.id.compare_card2_price), price);
                ((LannovelImageView) itemView.findViewById(R.id.compare_card2)).setImageUrl(imageUrl);
                secondKey = brand + "_" + model + "_" + variant;
                // Uses whatever firstKey holds at this moment, e.g. keys "A_B_C" and "D_E_F" give
                // "A_B_C::D_E_F".
                selectedKeys.add(firstKey + "::" + secondKey);
                break;
            }
        }
    }

    /**
     * Shows the price rounded to a whole number in compact form, e.g. "549999.6" -> "550000" ->
     * 550000. A missing or non-numeric price, or one above Integer.MAX_VALUE, leaves the text unset.
     */
    public static void showCompactPrice(TextView priceView, String price) {
        try {
            // Formats to no decimals first so that parseInt sees a whole number; parseInt would
            // throw on fractional text such as "549999.6".
            int roundedPrice = Integer.parseInt(String.format("%.0f", Double.parseDouble(price)));
            priceView.setText("₹" + CNBVapUtils.formatCompactAmountShort(roundedPrice));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
