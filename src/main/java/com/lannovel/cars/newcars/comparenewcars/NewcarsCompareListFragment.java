/*
 * Runs the screen where the user fills two car slots to compare and browses popular comparison
 * pairs. Popular pairs come either from the fragment arguments or from a GET request whose result
 * goes to responseCallback. showPopularComparison inflates one card per pair, and
 * bindComparisonItem fills each half and records a "first::second" key. Slots are filled in
 * onActivityResult with request codes 1 and 2. Once both slots hold a non-empty brand, model and
 * variant, launchComparisonIfReady swaps in NewcarsComparisonFragment with brand_model_variant
 * keys.
 */
package com.lannovel.cars.newcars.comparenewcars;

import responsecallbacks.CompareResponseCallback;

import carcompare.ContainerClickListener;
import carcompare.IdentifierClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.cars.newcars.newcars_rest.CarsCompareHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewcarsCompareListFragment extends Fragment {
    public RelativeLayout firstCarDetailsLayout;
    public RelativeLayout secondCarDetailsLayout;
    public LinearLayout firstCarAddLayout;
    public LinearLayout secondCarAddLayout;
    public ImageView firstCarRemoveButton;
    public ImageView secondCarRemoveButton;
    public LannovelImageView firstCarImage;
    public LannovelImageView secondCarImage;
    public TextView firstCarNameText;
    public TextView firstCarVariantText;
    public TextView secondCarNameText;
    public TextView secondCarVariantText;
    public TextView firstAddCarLabel;
    public TextView secondAddCarLabel;
    public LinearLayout popularComparisonContainer;
    /**
     * Holds the first car's key between the two bindComparisonItem calls of one card, so the
     * second call can build the pair key.
     */
    public String firstCarKey;
    public String secondCarKey;

    public NewcarsCompareListFragment() {
        // Slot images use the address base, then brand_model with spaces turned into hyphens, then
        // this suffix.
        imageBaseUrl = "https://img.carsportal.example/images/cars/images/new_cars/";
        imageSuffix = "/1_nr.jpg";
        this.responseCallback = new CompareResponseCallback(this, 9);
    }

    /*
    this method dynamically inflates popular comparison layout and
    sets data to the views
     */
    public final void showPopularComparison(NewCarsCompResponse newCarsCompResponse) {
        // Earlier cards are removed so repeated calls do not duplicate them.
        popularComparisonContainer.removeAllViews();
        // A LinkedHashMap keeps the response's pair order, so cards are added in that order.
        LinkedHashMap<String, Object> comparisonMap = newCarsCompResponse.getNewCarComparisonResponse().getNewCarComparison().getPopularComparison();
        int marginBottom = getActivity().getResources().getDimensionPixelSize(R.dimen.m_10dp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, marginBottom);
        for (String key : comparisonMap.keySet()) {
            // Inflated without a parent; the layoutParams passed to addView give full width,
            // content height and the R.dimen.m_10dp bottom margin.
            View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_car_popular_compare_layout, null, false);
            Object object = comparisonMap.get(key);
            // Each pair value is turned back into JSON text with Gson so it can be walked as a
            // JSONObject. Its keys, in the order keys() returns them, become positions 0, 1 and so
            // on.
            Gson gson = new Gson();
            String comparisonMapInfo = gson.toJson(object);
            try {
                JSONObject jsonObject = new JSONObject(comparisonMapInfo);
                int count = 0;
                for (Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
                    String comparisonKey = i.next();
                    String comparisonValue = jsonObject.optString(comparisonKey, "");
                    bindComparisonItem(count, layout, comparisonValue);

                    count++;
                }
            } catch (JSONException e) {
                // A malformed pair is only logged; the card is still added with whatever fields
                // were bound before the failure.
                e.printStackTrace();
            }
            popularComparisonContainer.addView(layout, layoutParams);
            // Listeners are reset on every child each time a card is added. Each listener gets its
            // child index, which also matches that card's entry in comparisonKeys when every card
            // binds a second car.
            for (int i = 0; i < popularComparisonContainer.getChildCount(); i++) {
                popularComparisonContainer.getChildAt(i).setOnClickListener(new ContainerClickListener(this, i));
            }
        }
    }

    /*
    this method binds one car of a popular comparison pair to its views
     */
    public final void bindComparisonItem(int position, View layout, String comparisonValue) {

        // A key absent from the JSON, or a parse failure, leaves its variable null.
        String brand = null;
        String model = null;
        String variant = null;
        String price = null;
        String image = null;

        try {
            brand = null;
            model = null;
            variant = null;
            price = null;
            image = null;
            JSONObject comparisonValueObj = new JSONObject(comparisonValue);
            if (comparisonValueObj.has("brand")) {
                brand = comparisonValueObj.optString("brand", "");
            }
            if (comparisonValueObj.has("model")) {
                model = comparisonValueObj.optString("model", "");
            }
            if (comparisonValueObj.has("variant")) {
                variant = comparisonValueObj.optString("variant", "");
            }
            if (comparisonValueObj.has("price")) {
                price = comparisonValueObj.optString("price", "");
            }
            if (comparisonValueObj.has("image")) {
                image = comparisonValueObj.optString("image", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only positions 0 and 1 are bound, and any further entries in a pair fall through. With
        // brand A, model B and variant C, position 0 sets firstCarKey to "A_B_C". If position 1
        // gives "D_E_F", "A_B_C::D_E_F" is appended.
        switch (position) {
            case 0:
                ((TextView) layout.findViewById(R.id.cr_add_this_first_car)).setText(brand + " " + model);
                ((TextView) layout.findViewById(R.id.cr_add_first_car_variant_text)).setText(variant + " - ");
                CarsCompareHelper.showCompactPrice((TextView) layout.findViewById(R.id.cr_add_first_car_price_text), price);
                ((LannovelImageView) layout.findViewById(R.id.cr_add_this_cars_dialog_first_car_image)).loadImage(image);
                firstCarKey = brand + "_" + model + "_" +variant;

                break;
            case 1:
                ((TextView) layout.findViewById(R.id.cr_add_this_second_car)).setText(brand + " " + model);
                ((TextView) layout.findViewById(R.id.cr_add_second_car_variant_text)).setText(variant + " - ");
                CarsCompareHelper.showCompactPrice((TextView) layout.findViewById(R.id.cr_add_second_car_price_text), price);
                ((LannovelImageView) layout.findViewById(R.id.cr_add_this_cars_dialog_second_car_image)).loadImage(image);

                secondCarKey = brand + "_" + model + "_" +variant ;
                // Depends on position 0 of the same card having run first; otherwise firstCarKey
                // still holds the previous card's key, or null.
                comparisonKeys.add(firstCarKey + "::" + secondCarKey);
                break;
        }
    }

    public final ArrayList<String> comparisonKeys = new ArrayList();
    public final IdentifierClickListener clickListener = new IdentifierClickListener(this);
    /**
     * Both flags are set in onActivityResult and reset in onCreateView.
     */
    public boolean firstCarSelected = false;
    public boolean secondCarSelected = false;
    public String firstBrand = "";
    public String firstModel = "";
    public String firstVariant = "";
    public String secondBrand = "";
    public String secondModel = "";
    public String secondVariant = "";

    /*
    this method opens the comparison screen once both cars are chosen
     */
    public final void launchComparisonIfReady() {
        // TextUtils.isEmpty treats null as empty, so a missing brand, model or variant extra
        // blocks the launch even when both flags are set.
        if (this.firstCarSelected && this.secondCarSelected) {
            if ((!TextUtils.isEmpty(this.firstBrand)) && (!TextUtils.isEmpty(this.firstModel)) && (!TextUtils.isEmpty(this.firstVariant)) && (!TextUtils.isEmpty(this.secondBrand)) && (!TextUtils.isEmpty(this.secondModel)) && (!TextUtils.isEmpty(this.secondVariant))) {
                Bundle bundle = new Bundle();
                // The two comparison keys use the same brand_model_variant form as the
                // popular-pair keys, while the name and variant strings are for display.
                bundle.putString("param11", this.firstBrand + "_" + this.firstModel + "_" + this.firstVariant);
                bundle.putString("param22", this.secondBrand + "_" + this.secondModel + "_" + this.secondVariant);
                bundle.putString("firstCarName", this.firstBrand + " " + this.firstModel);
                bundle.putString("firstCarVariant", this.firstVariant);
                bundle.putString("secondCarName", this.secondBrand + " " + this.secondModel);
                bundle.putString("secondCarVariant", this.secondVariant);

                NewcarsComparisonFragment fragment = new NewcarsComparisonFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Replacing the container and adding to the back stack lets Back return to this
                // list.
                fragmentTransaction.replace(R.id.cr_compare_list_fragment_container, fragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // A cancelled pick, such as Back in the select screen, leaves both slots unchanged.
        if (resultCode == Activity.RESULT_OK){

            String image = null;
            switch (requestCode) {
                // Request code 1 fills the first slot and 2 fills the second; other codes are
                // ignored.
                case 1:
                    // The "add" prompt is swapped for the details view.
                    this.firstCarAddLayout.setVisibility(View.GONE);
                    this.firstCarDetailsLayout.setVisibility(View.VISIBLE);
                    this.firstBrand = i.getStringExtra("brand");
                    this.firstModel = i.getStringExtra("model");
                    this.firstVariant = i.getStringExtra("variant");

                    // A brand "Big Car" with model "X 1" gives the image path segment
                    // "Big-Car_X-1" between the base and the suffix.
                    String formattedBrandString = this.firstBrand.contains(" ") ? this.firstBrand.replace(" ", "-") : this.firstBrand;
                    String formattedModelString = this.firstModel.contains(" ") ? this.firstModel.replace(" ", "-") : this.firstModel;

                    image = this.imageBaseUrl + formattedBrandString + "_" + formattedModelString + this.imageSuffix;
                    // The placeholder is assigned before loadImage starts the load.
                    this.firstCarImage.placeholderResId = R.drawable.new_car_popular_comparison_default_icon;
                    this.firstCarImage.loadImage(image);
                    TextView textView = this.firstCarNameText;

                    textView.setText(this.firstBrand + " " + this.firstModel);
                    this.firstCarVariantText.setText(this.firstVariant);
                    this.firstCarSelected = true;
                    // Called after each slot is filled, so the comparison opens as soon as the
                    // later of the two picks arrives.
                    launchComparisonIfReady();
                    break;
                case 2:
                    this.secondCarAddLayout.setVisibility(View.GONE);
                    this.secondCarDetailsLayout.setVisibility(View.VISIBLE);
                    this.secondBrand = i.getStringExtra("brand");
                    this.secondModel = i.getStringExtra("model");
                    this.secondVariant = i.getStringExtra("variant");

                    // Same hyphen substitution as the first slot, applied to the second car's
                    // brand and model.
                    String secondFormattedBrandString = this.secondBrand.contains(" ") ? this.secondBrand.replace(" ", "-") : this.secondBrand;
                    String secondFormattedModelString = this.secondModel.contains(" ") ? this.secondModel.replace(" ", "-") : this.secondModel;

                    image = this.imageBaseUrl + secondFormattedBrandString + "_" + secondFormattedModelString + this.imageSuffix;
                    this.secondCarImage.placeholderResId = R.drawable.new_car_popular_comparison_default_icon;
                    this.secondCarImage.loadImage(image);
                    TextView secondNameText = this.secondCarNameText;
                    secondNameText.setText(this.secondBrand + " " + this.secondModel);
                    this.secondCarVariantText.setText(this.secondVariant);
                    this.secondCarSelected = true;
                    launchComparisonIfReady();
                    break;
            }
        }
    }

    /**
     * Assigned once in the constructor.
     */
    public final String imageBaseUrl;
    public final String imageSuffix;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_car_compare_list_layout, container, false);
        this.popularComparisonContainer = ((LinearLayout) v.findViewById(R.id.popular_comparison_container));
        this.firstCarAddLayout = ((LinearLayout) v.findViewById(R.id.cr_add_first_car_layout));
        this.secondCarAddLayout = ((LinearLayout) v.findViewById(R.id.cr_add_second_car_layout));
        this.firstCarDetailsLayout = ((RelativeLayout) v.findViewById(R.id.cr_add_first_car_details_loyout));
        this.secondCarDetailsLayout = ((RelativeLayout) v.findViewById(R.id.cr_add_second_car_details_loyout));
        this.firstCarNameText = ((TextView) v.findViewById(R.id.cr_first_car_name_text));
        this.firstCarVariantText = ((TextView) v.findViewById(R.id.cr_first_car_selected_variant_text));
        this.secondCarNameText = ((TextView) v.findViewById(R.id.cr_second_car_name_text));
        this.secondCarVariantText = ((TextView) v.findViewById(R.id.cr_second_car_selected_variant_text));
        this.firstCarImage = ((LannovelImageView) v.findViewById(R.id.cr_add_this_first_car_image));
        this.secondCarImage = ((LannovelImageView) v.findViewById(R.id.cr_add_this_second_car_image));
        this.firstCarRemoveButton = ((ImageView) v.findViewById(R.id.cr_add_first_car_remove_button));
        this.secondCarRemoveButton = ((ImageView) v.findViewById(R.id.cr_add_second_car_remove_button));
        this.firstAddCarLabel = ((TextView) v.findViewById(R.id.cr_add_this_first_car));
        this.secondAddCarLabel = ((TextView) v.findViewById(R.id.cr_add_this_second_car));
        // Html.fromHtml renders the ordinal suffix as small superscript text.
        this.firstAddCarLabel.setText(Html.fromHtml("Add 1<sup><small>st</small></sup> Car"));
        this.secondAddCarLabel.setText(Html.fromHtml("Add 2<sup><small>nd</small></sup> Car"));
        // A newly built view shows both slots in their add state, so the flags restart at false.
        this.firstCarSelected = false;
        this.secondCarSelected = false;
        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four views share one listener, which is given this fragment.
        this.firstCarAddLayout.setOnClickListener(this.clickListener);
        this.secondCarAddLayout.setOnClickListener(this.clickListener);
        this.firstCarRemoveButton.setOnClickListener(this.clickListener);
        this.secondCarRemoveButton.setOnClickListener(this.clickListener);
        // getArguments must be non-null here. When "isResponsePresent" is true, the parcelable
        // "compresponseList" is shown directly and no request is made.
        if (getArguments().getBoolean("isResponsePresent")) {
            NewCarsCompResponse responseData = getArguments().getParcelable("compresponseList");
            showPopularComparison(responseData);
        } else {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("X-Lannovel-Client", "AndroidApp");
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = "https://api.carsportal.example/cnb/newcars/newCarPopularComparison";
            builder.appendBasicParams = true;
            builder.appendBasicHeaders = true;
            // The response body is converted by Gson into NewCarsCompResponse and handed to
            // responseCallback.
            new LannovelRequest(builder).execute(responseCallback, new GsonResponseBodyConverter<>(NewCarsCompResponse.class));
        }
    }

    public final CompareResponseCallback responseCallback;
}
