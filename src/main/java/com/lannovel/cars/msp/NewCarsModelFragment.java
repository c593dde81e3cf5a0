/*
 * Fills a new-car model page from a model-page response held by the section's ad holder.
 * onCreateView inflates the layout and builds a fresh view holder, so it must run before bindData,
 * which reads views through that holder. bindData picks the city id and calls fillData when the
 * nested model page exists. fillData writes the heading, price and specs, adds colour tiles,
 * groups variants by fuel type for the tabbed pager, and, when a city is set, posts an offers
 * search under requestTag. onDestroyView cancels every request posted under that tag.
 */
package com.lannovel.cars.msp;

import callbacks.RolesLoadCallback;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.newcars.CarsModelInfoAdapter;
import com.lannovel.cars.newcars.model.NewCarsModelPage.ModelPage;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;
import com.lannovel.cars.newcars.view.CustomViewPager;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import formatting.AddressTextSetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import responses.CompareResponseCallback;

public class NewCarsModelFragment extends VapSection {
    /**
     * Tag of this instance's offers requests, so onDestroyView cancels only its own requests.
     */
    public final Object requestTag = new Object();

    public ProgressDialog progressDialog;
    public NewCarsModelPageResponse modelPageResponse;
    /**
     * Zero means no city is selected, and fillData then sends no offers request.
     */
    public long cityId;
    /**
     * Maps each fuel type string to the variants that have it. fillData rebuilds it on every call,
     * and the pager adapter reads it.
     */
    public HashMap fuelTypeVariants;
    public String brandName = "";
    public String modelName = "";
    /**
     * Stays -1, like modelId, unless the page has both a make and a model.
     */
    public int makeId = -1;
    public int modelId = -1;
    public View detailsView;
    /**
     * Set only in onCreateView, so calling fillData before the view exists would dereference null.
     */
    public RolesLoadCallback viewHolder;

    /**
     * The dialog is shown and dismissed inside this one call, so it covers only the synchronous
     * work of fillData. It does not cover the offers request, which answers later through its
     * callback.
     */
    @Override
    public void bindData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The cast assumes the ad holder carries a model-page response; any other type throws
        // ClassCastException here.
        modelPageResponse = (NewCarsModelPageResponse) adHolder.GetAdResponse.GetAd;
        // A null or empty city name counts as no city, so cityId becomes 0 and the offers request
        // is skipped.
        if (UserUtils.getCityName() != null && !UserUtils.getCityName().isEmpty()) {
            cityId = UserUtils.getCityId();
            String selectedCityName = UserUtils.getCityName();
        } else {
            cityId = 0;
        }

        // Each level of the response may be null; fillData runs only when the model page itself is
        // present.
        if (modelPageResponse != null) {
            if (modelPageResponse.getModelPageResponse() != null) {
                if (modelPageResponse.getModelPageResponse().getModelPage() != null) {
                    fillData(modelPageResponse);
                }
            }
        }
        com.google.android.gms.measurement.internal.CommonHelpers.mapOf("catname", "cars-bikes", "subcatname", "new-cars").put("flow", "new");
        getActivity().getApplicationContext();
        GATracker.CODE code = GATracker.CODE.TUTORIAL_SEARCH;
        HashMap trackingParams = GATracker.trackingParams;
        progressDialog.dismiss();
    }

    /**
     * Reads views through both viewHolder and getView(), so it needs a created view.
     */
    private void fillData(final NewCarsModelPageResponse modelPageResponse) {
        fuelTypeVariants = new HashMap<String, List<VariantInfoList>>();
        final Bundle bundle = new Bundle();
        ModelPage modelPage = modelPageResponse.getModelPageResponse().getModelPage();

        // Make and model are used only as a pair. If either is missing, the bundle gets no make or
        // model keys, the names stay empty, the ids stay -1 and the heading is left unchanged.
        if (modelPage.getCarMake() != null && modelPage.getCarModel() != null) {
            brandName = modelPage.getCarMake().getMake();
            makeId = modelPage.getCarMake().getMakeId();
            modelName = modelPage.getCarModel().getModel();
            modelId = modelPage.getCarModel().getModelId();
            bundle.putString("brandname", brandName);
            bundle.putInt("makeid", makeId);
            bundle.putString("modelname", modelName);
            bundle.putInt("modelid", modelId);
            // Builds the heading as the brand, a space, then the model name.
            AddressTextSetter.appendAndSetText(new StringBuilder().append(brandName).append(" "), modelName, viewHolder.modelHeading);
        }

        // The minimum price is compacted by CNBVapUtils first and then placed into the rupees
        // format string.
        viewHolder.modelPrice.setText(String.format(getView().getContext().getString(R.string.rupees_related), CNBVapUtils.formatCompactAmountShort(modelPage.getMinPrice())));

        // A null or zero mileage leaves the kmpl text as the layout defines it.
        if (modelPage.getMileage() != null && modelPage.getMileage() != 0) {
            ((TextView) getView().findViewById(R.id.kmpl)).setText(String.valueOf(modelPage.getMileage()));
        }

        // The engine-capacity row is shown only for a non-null, non-zero capacity.
        if (modelPage.getEngineCapacity() != null && modelPage.getEngineCapacity() != 0) {
            getView().findViewById(R.id.cc_layout).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.cc)).setText(String.valueOf(modelPage.getEngineCapacity()));
        }
        // Requires at least one variant; only the first variant's fuel type feeds the fuel row.
        if (modelPage.getVariantInfoList().get(0).getFuelType() != null) {
            getView().findViewById(R.id.fuel_layout).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.fuel_type)).setText(String.valueOf(modelPage.getVariantInfoList().get(0).getFuelType()));
        }
        // Expects comma-separated "name:#RRGGBB" entries, for example "Pearl
        // White:#FFFFFF,Red:#CC0000", which give two tiles. Every entry needs a colon, or index 1
        // is out of bounds.
        if (!TextUtils.isEmpty(modelPage.getColors())) {
            String[] colorsArray = modelPage.getColors().split(",");
            for (String color : colorsArray) {
                String[] colorCodeName = color.split(":");
                String color_code = colorCodeName[1].trim();
                String color_name = colorCodeName[0].trim();
                // Only seven-character codes such as "#FFFFFF" become tiles; entries with other
                // lengths are skipped silently.
                if (!TextUtils.isEmpty(color_code) && color_code.length() == 7) {
                    // Each tile tints its image with the parsed colour. Spaces in the name become
                    // line breaks, so "Pearl White" shows on two lines.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.color_tile, null);
                    ((ImageView) view.findViewById(R.id.color)).setColorFilter(Color.parseColor(color_code), PorterDuff.Mode.MULTIPLY);
                    ((TextView) view.findViewById(R.id.name)).setText(color_name.replace(" ", "\n"));
                    viewHolder.exteriorColorsLayout.addView(view);
                }
            }
        } else {
            // With no colours, the whole colours section is hidden.
            viewHolder.colorsLayout.setVisibility(View.GONE);
        }

        // The set removes duplicate fuel types. Variants of Petrol, Diesel and Petrol give two
        // keys.
        Set<String> fuelSet = new LinkedHashSet<String>();
        for (int i = 0; i < modelPage.getVariantInfoList().size(); i++) {
            if (modelPage.getVariantInfoList().get(i).getFuelType() != null) {
                fuelSet.add(String.valueOf(modelPage.getVariantInfoList().get(i).getFuelType()));
            }
        }

        List<String> fuelValues = new ArrayList<>(fuelSet);
        // Every key gets an empty list first, so the next loop always finds a list to add to.
        for (int i = 0; i < fuelValues.size(); i++) {
            fuelTypeVariants.put(fuelValues.get(i), new ArrayList<VariantInfoList>());
        }

        // Second pass over the variants. In the example, the Petrol list gets two variants and
        // Diesel gets one; variants with a null fuel type go into no list.
        for (int i = 0; i < modelPage.getVariantInfoList().size(); i++) {
            if (modelPage.getVariantInfoList().get(i).getFuelType() != null) {
                ((List<VariantInfoList>)fuelTypeVariants.get(String.valueOf(modelPage.getVariantInfoList().get(i).getFuelType()))).add(modelPage.getVariantInfoList().get(i));
            }
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();

        // The adapter gets the fuel-type map, the pager and the bundle holding the make and model
        // names and ids.
        CarsModelInfoAdapter CarsModelInfoAdapter = new CarsModelInfoAdapter(fm, fuelTypeVariants, viewHolder.modelPager, bundle);
        viewHolder.modelPager.setAdapter(CarsModelInfoAdapter);
        // The tab strip is bound only after the pager has its adapter.
        viewHolder.modelTabLayout.setViewPager(viewHolder.modelPager);

        // request offers for this make and model in the user's city
        if (cityId != 0) {
            // Reads the same model page again from the response passed in.
            ModelPage modelPage1 = modelPageResponse.getModelPageResponse().getModelPage();
            JSONObject jsonObject = new JSONObject();
            try {
                // Asks for the first page of ten results, starting at offset 0.
                jsonObject.put("size", 10);
                jsonObject.put("from", 0);
                JSONArray makeIds = new JSONArray();
                JSONArray modelIds = new JSONArray();
                JSONArray carType = new JSONArray();
                JSONArray cityIds = new JSONArray();

                // Without both make and model, the id arrays stay empty but are still sent.
                if (modelPage1.getCarMake() != null && modelPage1.getCarModel() != null) {
                    makeIds.put(modelPage1.getCarMake().getMakeId());
                    modelIds.put(modelPage1.getCarModel().getModelId());
                }

                // The search always covers these seven body types.
                carType.put("SEDAN");
                carType.put("SUV");
                carType.put("HATCHBACK");
                carType.put("MUV_MINIVAN");
                carType.put("COUPE");
                carType.put("CONVERTIBLE");
                carType.put("MUV");

                // Reads the city id from UserUtils again, the same source bindData used to set
                // cityId.
                cityIds.put(UserUtils.getCityId());

                jsonObject.put("makeIds", makeIds);
                jsonObject.put("modelIds", modelIds);
                jsonObject.put("carTypes", carType);
                jsonObject.put("cityIds", cityIds);
                jsonObject.put("isValid", true);

            } catch (JSONException e) {
                // A failed put only prints the trace; the request still posts with whatever fields
                // were added.
                e.printStackTrace();
            }
            // The callback receives this fragment and the code 4; requestTag lets onDestroyView
            // cancel the request.
            CNBRestHelper.postOffersFind(jsonObject, new CompareResponseCallback(this, 4), requestTag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework attaches the returned view.
        View mView = inflater.inflate(R.layout.fragment_new_cars_model, viewGroup, false);
        TextView viewAll = mView.findViewById(R.id.view_all);
        detailsView = mView.findViewById(R.id.car_details);
        TextView cars_model_year = detailsView.findViewById(R.id.cars_model_year);
        TextView modal_price = detailsView.findViewById(R.id.modal_price);
        LannovelImageView car_image = detailsView.findViewById(R.id.car_image);
        // A new holder per created view keeps every reference pointing into the current layout.
        viewHolder = new RolesLoadCallback();
        viewHolder.modelPager = (CustomViewPager) mView.findViewById(R.id.vpager_carmodelinfo);
        viewHolder.modelTabLayout = mView.findViewById(R.id.slidingmodelDetailTab);
        viewHolder.exteriorColorsLayout = (LinearLayout) mView.findViewById(R.id.exterior_colors_layout);
        viewHolder.colorsLayout = (LinearLayout) mView.findViewById(R.id.colors_layout);
        viewHolder.modelHeading = mView.findViewById(R.id.model_heading);
        viewHolder.modelPrice = mView.findViewById(R.id.model_price);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view teardown cancels this fragment's pending offers requests, since a later view
        // gets new views and a new request.
        LannovelNetwork.getInstance().cancelAll(requestTag);
    }
}
