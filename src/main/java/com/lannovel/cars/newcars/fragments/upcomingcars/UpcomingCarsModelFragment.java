/*
 * Fills a specs card for a car model: the title, the starting price, and the mileage, engine
 * capacity and fuel type rows. onCreateView inflates the layout and stores five of its views in an
 * IdentifierClickListener held in detailViews. bindModelPage reads the model page from adHolder
 * and writes values into those views, so onCreateView must run first or detailViews is null. Each
 * spec row whose value is missing or zero is hidden, and a non-cancelable progress dialog covers
 * the whole bind.
 */
package com.lannovel.cars.newcars.fragments.upcomingcars;

import sections.IdentifierClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.model.NewCarsModelPage.ModelPage;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;

public class UpcomingCarsModelFragment extends VapSection {

    public ProgressDialog progressDialog;
    public IdentifierClickListener detailViews;
    public NewCarsModelPageResponse modelPageResponse;
    public String carMake = "";
    public String carModel = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.layout_car_entity_specs_section, viewGroup, false);
        // The holder is filled as a local and stored in the field only after all five lookups are
        // done.
        IdentifierClickListener detailViews = new IdentifierClickListener();

        detailViews.titleView = view.findViewById(R.id.vap_entity_title);
        detailViews.startingPriceView = view.findViewById(R.id.starting_price_value);
        detailViews.mileageLayout = view.findViewById(R.id.mileage_layout);
        detailViews.engineCapacityLayout = view.findViewById(R.id.engine_capacity_layout);
        detailViews.fuelTypeLayout = view.findViewById(R.id.fuel_type_layout);
        this.detailViews = detailViews;
        return view;
    }

    @Override
    public final void bindModelPage() {
        // A new dialog is created on every bind; setCancelable(false) stops the back key from
        // closing it, so only the dismiss at the end of this method removes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.car_model_test_drive_tab_progress_dialog));
        progressDialog.setCancelable(false);
        progressDialog.show();

        modelPageResponse = (NewCarsModelPageResponse) adHolder.GetAdResponse.GetAd;
        if (modelPageResponse != null && modelPageResponse.getModelPageResponse() != null && modelPageResponse.getModelPageResponse().getModelPage() != null) {
            ModelPage modelPageModel = modelPageResponse.getModelPageResponse().getModelPage();
            if (modelPageModel.getCarMake() != null && modelPageModel.getCarModel() != null) {
                carMake = modelPageModel.getCarMake().getMake();
                carModel = modelPageModel.getCarModel().getModel();

                // The title is make, a space, then model, for example make "M" and model "X" give
                // "M X"; it is set only when both are present.
                detailViews.titleView.setText(carMake + " " + carModel);
            }
            // The minimum price is first compacted by CNBVapUtils, then passed as the only
            // argument to the cars_price_simple resource used as a String.format pattern.
            String priceValue = CNBVapUtils.formatCompactAmountShort(modelPageModel.getMinPrice());
            String priceString = String.format(getActivity().getString(R.string.cars_price_simple), priceValue);
            detailViews.startingPriceView.setText(priceString
            );

            getActivity();
            // User info is loaded only when getUserInfo() returns a non-null, empty result; a null
            // result skips loading entirely.
            if (UserUtils.getUserInfo() != null && UserUtils.getUserInfo().isEmpty()) {
                getActivity();
                UserUtils.loadUserInfo();
                getActivity();
                UserUtils.getUserInfo();
            }
            // The null test comes first because comparing with 0 unboxes the value; a mileage of 0
            // is treated like a missing one and hides the whole row.
            if (modelPageModel.getMileage() != null && modelPageModel.getMileage() != 0) {
                ((TextView)getView().findViewById(R.id.mileage_value)).setText(String.valueOf(modelPageModel.getMileage()));
            } else {
                detailViews.mileageLayout.setVisibility(View.GONE);
            }

            if (modelPageModel.getEngineCapacity() != null && modelPageModel.getEngineCapacity() != 0) {
                // The left divider is shown only together with a present engine capacity, so a
                // hidden row leaves no stray divider.
                getView().findViewById(R.id.engine_capacity_left_divider).setVisibility(View.VISIBLE);
                ((TextView)getView().findViewById(R.id.engine_capacity_value)).setText(String.valueOf(modelPageModel.getEngineCapacity()));
            } else {
                detailViews.engineCapacityLayout.setVisibility(View.GONE);
            }

            // Fuel type is taken from the first variant only; an empty list or a null first
            // element hides the row, and an empty or null fuel string shows "N/A".
            if (modelPageModel.getVariantInfoList().isEmpty() || modelPageModel.getVariantInfoList().get(0) == null) {
                detailViews.fuelTypeLayout.setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.fuel_left_divider).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(modelPageModel.getVariantInfoList().get(0).getFuelType())) {
                    ((TextView)getView().findViewById(R.id.fuel_type_value)).setText(String.valueOf(modelPageModel.getVariantInfoList().get(0).getFuelType()));
                } else {
                    ((TextView)getView().findViewById(R.id.fuel_type_value)).setText("N/A");
                }
            }
        }
        // Reached on both paths, so the dialog also closes when the response is missing and the
        // views keep their layout defaults.
        progressDialog.dismiss();

    }


}
