package com.lannovel.cars.newcars.snb_contenthelper;

import android.view.View;

import com.lannovel.cars.Utils;

/**
 * "Browse used cars" on the new cars listing's used cars prompt: the used cars listing of the
 * user's city opens.
 */
public class BrowseClickListener implements View.OnClickListener {

    public final CarsNewToUsedExternalAdapter adapter;
    public final CarsNewToUsedExternalAdapter.NewToUsedHolder holder;

    public BrowseClickListener(CarsNewToUsedExternalAdapter adapter, CarsNewToUsedExternalAdapter.NewToUsedHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Utils.openVehicleListing(v.getContext(), "71", "", "");
    }
}
