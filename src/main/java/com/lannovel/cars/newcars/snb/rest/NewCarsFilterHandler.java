/*
 * Drives the new-car filter screen. applyFilter binds the five filter views, restores any brand
 * and model from the request bundle in orange, and requests the option lists. The request is
 * narrowed by the current view texts when a brand is known and unfiltered otherwise. onClick on
 * the filter button rebuilds that narrowed query and requests again through
 * NewCarsRestFilterHelper, and both paths show the loading layout first and pass responseListener.
 * updateFilterOptions writes returned lists into each view's FilterModelNew tag, sets row
 * visibility and consumes the pending flags, so applyFilter must run before it and before onClick.
 */
package com.lannovel.cars.newcars.snb.rest;

import handlers.CompareResponseHandler;

import callbacks.ContainerClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.snb.filter.FilterResponse;
import com.lannovel.cars.newcars.snb.filter.FilterValues;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.snbv3.FilterActivity;
import com.lannovel.ui.snbv2.FilterHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NewCarsFilterHandler implements FilterHandler {
    public FilterActivity activity;

    public LinearLayout loadingLayout;
    public TextViewCustom brandView;
    public TextViewCustom modelView;
    public TextViewCustom bodyStyleView;
    public TextViewCustom fuelTypeView;
    public TextViewCustom transmissionView;

    /**
     * Maps a filter key such as "Brand_name", "Model" or "body_style" to a list whose first
     * element is that filter's text view, and every lookup in this class takes element 0.
     */
    public HashMap filterViewMap;
    public Dialog dialog;

    public String selectedBrand;
    public String selectedModel;
    public FilterValues filterValues;

    public View clickedView;

    /**
     * Built around this handler and passed to every filter request made here, so both request
     * paths report to the same object.
     */
    public CompareResponseHandler responseListener = new CompareResponseHandler(this);
    /**
     * Set in applyFilter when a brand or model is restored and consumed by updateFilterOptions
     * after options arrive, so the restored colour and brand selection are reapplied once.
     */
    public boolean brandColorPending;
    public boolean modelColorPending;

    /**
     * Precondition: the map must hold all five keys with non-empty lists of TextViewCustom, and
     * filterRequestBundle must contain a "filter_bundle" bundle, or a cast or null dereference
     * throws.
     */
    @Override
    public void applyFilter(HashMap hashMap, FilterActivity activity, Bundle filterRequestBundle, boolean reload) {
        this.filterViewMap = hashMap;
        this.activity = activity;

        this.brandView = (TextViewCustom)((ArrayList) filterViewMap.get("Brand_name")).get(0);
        this.modelView = (TextViewCustom)((ArrayList) filterViewMap.get("Model")).get(0);
        this.bodyStyleView = (TextViewCustom)((ArrayList) filterViewMap.get("body_style")).get(0);
        this.fuelTypeView = (TextViewCustom)((ArrayList) filterViewMap.get("primary_fuel_type")).get(0);
        this.transmissionView = (TextViewCustom)((ArrayList) filterViewMap.get("transmission")).get(0);

        // May be null if the activity has no such view; showLoading checks for that.
        loadingLayout = (LinearLayout) activity.findViewById(R.id.loading);

        Bundle bundle = filterRequestBundle.getBundle("filter_bundle");
        String minPrice = "";
        // "filter_data" may be absent, and then selectedBrand and selectedModel keep whatever
        // earlier calls left in these fields.
        Bundle newBundle = bundle.getBundle("filter_data");
        if (newBundle != null) {
            Iterator bundleKeys = newBundle.keySet().iterator();
            while (bundleKeys.hasNext()) {
                String key = (String)bundleKeys.next();
                // Keys are matched ignoring case and values go through String.valueOf, so a key
                // present with a null value yields the text "null".
                if ("Brand_name".equalsIgnoreCase(key)) {
                    selectedBrand = String.valueOf(newBundle.get(key));
                }
                if ("Model".equalsIgnoreCase(key)) {
                    selectedModel = String.valueOf(newBundle.get(key));
                }
                if ("attr_Price".equalsIgnoreCase(key)) {
                    minPrice = String.valueOf(newBundle.get(key));
                }
            }
        }

        // Clearing after parsing means a reload always takes the unfiltered request branch below,
        // whatever the bundle held.
        if (reload) {
            selectedBrand = null;
            selectedModel = null;
        }

        if (!TextUtils.isEmpty(selectedBrand) && selectedBrand.length() > 0) {
            brandView.setText(selectedBrand);
            brandView.setTextColor(this.activity.getApplicationContext().getResources().getColor(R.color.orange));
            brandColorPending = true;

            // A model is restored only together with a brand, so a model without a brand is
            // ignored here.
            if (!TextUtils.isEmpty(selectedModel) && selectedModel.length() > 0) {
                modelView.setText(selectedModel);
                modelView.setTextColor(this.activity.getApplicationContext().getResources().getColor(R.color.orange));
                modelColorPending = true;
            }

            // Joined below into "car_make,car_model,body_style,primary_fuel_type,transmission" as
            // responseKey, naming the option lists wanted back.
            List<String> filters = new ArrayList<String>();
            filters.add("car_make");
            filters.add("car_model");
            filters.add("body_style");
            filters.add("primary_fuel_type");
            filters.add("transmission");

            HashMap<String, String> queryParams = new HashMap<>();

            // A view whose text still equals its label, ignoring case, counts as unselected and is
            // left out: brand text "Brand" adds no car_make, while "X" adds car_make=X.
            if (!"Brand".equalsIgnoreCase(brandView.getText().toString())) {
                queryParams.put("car_make", brandView.getText().toString());
            }
            if (!"Model".equalsIgnoreCase(modelView.getText().toString())) {
                queryParams.put("car_model", modelView.getText().toString());
            }
            if (!"Body Type".equalsIgnoreCase(bodyStyleView.getText().toString())) {
                queryParams.put("body_style", bodyStyleView.getText().toString());
            }
            if (!"Fuel".equalsIgnoreCase(fuelTypeView.getText().toString())) {
                queryParams.put("primary_fuel_type", fuelTypeView.getText().toString());
            }
            if (!"Transmission".equalsIgnoreCase(transmissionView.getText().toString())) {
                queryParams.put("transmission", transmissionView.getText().toString());
            }
            queryParams.put("responseKey", TextUtils.join(",", filters));
            showLoading();
            NewCarsRestFilterHelper.fetchFilters(this.responseListener, queryParams);
        } else {
            showLoading();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Lannovel-Client", "AndroidApp");

            final LannovelRequest.Builder builder = new LannovelRequest.Builder()
                    .setMethod(Method.GET)
                    .setUrl("https://api.marketplace.example/cnb/newcars/filters?responseKey=car_make,car_model,primary_fuel_type,body_style,transmission")
                    .setUrlKey(true)
                    .setHeaders(headers)
                    .setCache(true);
            LannovelRequest filtersRequest = new LannovelRequest(builder);
            // Callback code 0 here against 1 in NewCarsRestFilterHelper, so the two request paths
            // reach the callback with different codes; the body is parsed by Gson into
            // FilterResponse.
            filtersRequest.execute(new ContainerClickListener(this.responseListener, 0), new GsonResponseBodyConverter<>(FilterResponse.class));
        }
    }

    /**
     * A null argument skips all option updates but still handles the pending flags; otherwise the
     * argument only gates the block and the lists are read from the filterValues field, which must
     * then be non-null.
     */
    public void updateFilterOptions(final FilterValues mergeFilterValues) {
        if (mergeFilterValues != null) {
            List<String> carBrands = filterValues.getCarMake();
            if (carBrands != null && carBrands.size() > 0) {
                String[] selectedValues = carBrands.toArray(new String[carBrands.size()]);
                // The view's tag carries its FilterModelNew, and setChild_values replaces its
                // options with the response list; the row is the view's grandparent, and INVISIBLE
                // keeps its space where GONE would collapse it.
                FilterModelNew filterModel = (FilterModelNew)((View)((ArrayList) filterViewMap.get("Brand_name")).get(0)).getTag();
                filterModel.setChild_values(selectedValues);

                ((View)((View) ((ArrayList) filterViewMap.get("Brand_name")).get(0)).getParent().getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) ((View) ((ArrayList) filterViewMap.get("Brand_name")).get(0)).getParent().getParent()).setVisibility(View.INVISIBLE);
            }

            List<String> bodyStyles = filterValues.getBodyStyle();
            if (bodyStyles != null && bodyStyles.size() > 0) {
                String[] selectedValues = bodyStyles.toArray(new String[bodyStyles.size()]);
                FilterModelNew filterModel = (FilterModelNew) ((View)((ArrayList) filterViewMap.get("body_style")).get(0)).getTag();
                filterModel.setChild_values(selectedValues);
                ((View)((View) ((ArrayList) filterViewMap.get("body_style")).get(0)).getParent().getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) ((View) ((ArrayList) filterViewMap.get("body_style")).get(0)).getParent().getParent()).setVisibility(View.INVISIBLE);
            }

            List<String> transmissionTypes = filterValues.getTransmission();
            if (transmissionTypes != null && transmissionTypes.size() > 0) {
                String[] selectedValues = transmissionTypes.toArray(new String[transmissionTypes.size()]);
                FilterModelNew filterModel = (FilterModelNew) ((View)((ArrayList) filterViewMap.get("transmission")).get(0)).getTag();
                filterModel.setChild_values(selectedValues);
                ((View)((View) ((ArrayList) filterViewMap.get("transmission")).get(0)).getParent().getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) ((View) ((ArrayList) filterViewMap.get("transmission")).get(0)).getParent().getParent()).setVisibility(View.INVISIBLE);
            }

            List<String> fuelTypes = filterValues.getPrimaryFuelType();
            if (fuelTypes != null && fuelTypes.size() > 0) {
                String[] selectedValues = fuelTypes.toArray(new String[fuelTypes.size()]);
                FilterModelNew filterModel = (FilterModelNew) ((View)((ArrayList) filterViewMap.get("primary_fuel_type")).get(0)).getTag();
                filterModel.setChild_values(selectedValues);
                ((View)((View) ((ArrayList) filterViewMap.get("primary_fuel_type")).get(0)).getParent().getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View)((View) ((ArrayList) filterViewMap.get("primary_fuel_type")).get(0)).getParent().getParent()).setVisibility(View.INVISIBLE);
            }

            List<String> carModels = filterValues.getCarModel();
            if (carModels != null && carModels.size() > 0) {
                String[] selectedValues = carModels.toArray(new String[carModels.size()]);
                FilterModelNew filterModel = (FilterModelNew) ((View)((ArrayList) filterViewMap.get("Model")).get(0)).getTag();
                filterModel.setChild_values(selectedValues);
                // The model row is only shown once a brand has been selected
                FilterModelNew filterModelBrand = (FilterModelNew)((View)((ArrayList) filterViewMap.get("Brand_name")).get(0)).getTag();
                // With options and a brand selection both the grandparent and great-grandparent
                // are shown; without a brand selection only the great-grandparent is hidden and
                // the grandparent keeps its visibility.
                if (filterModelBrand.getSelectedValuesArray() != null && filterModelBrand.getSelectedValuesArray().size() > 0) {
                    ((View)((View) ((ArrayList) filterViewMap.get("Model")).get(0)).getParent().getParent()).setVisibility(View.VISIBLE);
                    ((View)((View) ((ArrayList) filterViewMap.get("Model")).get(0)).getParent().getParent().getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) ((View) ((ArrayList) filterViewMap.get("Model")).get(0)).getParent().getParent().getParent()).setVisibility(View.INVISIBLE);
                }
            } else {
                ((View) ((View) ((ArrayList) filterViewMap.get("Model")).get(0)).getParent().getParent()).setVisibility(View.INVISIBLE);
            }
        }

        // Re-shows the model row and reapplies orange to a restored model, since the block above
        // may have hidden that row.
        if (modelColorPending) {
            ((View)(modelView.getParent()).getParent()).setVisibility(View.VISIBLE);
            modelView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.orange));
            modelColorPending = false;
        }
        if (brandColorPending) {
            // Cleared first so the brand match below runs once per restored brand, even if the
            // brand tag has no display texts yet.
            brandColorPending = false;
            if (!TextUtils.isEmpty(selectedBrand) && selectedBrand.length() > 0) {
                FilterModelNew filterModel = (FilterModelNew)brandView.getTag();
                if (filterModel != null && filterModel.getChildDispText_values() != null) {
                    // Stores the one-based position of the restored brand among the display texts,
                    // ignoring case: texts {"X","Y","Z"} with selectedBrand "y" match at i = 1 and
                    // store [2]. The loop does not stop at a match, so with repeated texts the
                    // last match wins.
                    for (int i = 0; i < filterModel.getChildDispText_values().length; i++) {
                        if (selectedBrand.equalsIgnoreCase(filterModel.getChildDispText_values()[i])) {
                            ArrayList<Integer> selectedValues = new ArrayList<>();
                            selectedValues.add(i + 1);
                            filterModel.setSelectedValuesArray(selectedValues);
                            brandView.setTag(filterModel);
                        }
                    }
                }
            }
        }
    }

    public void showLoading() {
        // Only a GONE layout is switched on; a visible or INVISIBLE one is left as is, and nothing
        // in this class hides it again.
        if(loadingLayout != null && loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onClick(View view) {
        // Returns false for any other view so the caller can handle it; true means the click was
        // consumed and a request was sent.
        if (view.getId() != R.id.family_res_filter_button) {
            return false;
        }
        this.clickedView = view;

        List<String> filters = new ArrayList<String>();
        filters.add("car_make");
        filters.add("car_model");
        filters.add("body_style");
        filters.add("primary_fuel_type");
        filters.add("transmission");

        TextViewCustom button = (TextViewCustom)view.getTag();
        HashMap<String, String> queryParams = new HashMap<>();
        // Same label rule as applyFilter, but ", " separators collapse to ",", so a view showing
        // "X, Y" sends car_make=X,Y.
        if (!"Brand".equalsIgnoreCase(brandView.getText().toString())) {
            queryParams.put("car_make", brandView.getText().toString().replace(", ", ","));
        }
        if (!"Model".equalsIgnoreCase(modelView.getText().toString())) {
            queryParams.put("car_model", modelView.getText().toString().replace(", ", ","));
        }
        if (!"Body Type".equalsIgnoreCase(bodyStyleView.getText().toString())) {
            queryParams.put("body_style", bodyStyleView.getText().toString().replace(", ", ","));
        }
        if (!"Fuel".equalsIgnoreCase(fuelTypeView.getText().toString())) {
            queryParams.put("primary_fuel_type", fuelTypeView.getText().toString().replace(", ", ","));
        }
        if (!"Transmission".equalsIgnoreCase(transmissionView.getText().toString())) {
            queryParams.put("transmission", transmissionView.getText().toString().replace(", ", ","));
        }
        queryParams.put("responseKey", TextUtils.join(",", filters));
        showLoading();
        NewCarsRestFilterHelper.fetchFilters(this.responseListener, queryParams);
        return true;
    }
}
