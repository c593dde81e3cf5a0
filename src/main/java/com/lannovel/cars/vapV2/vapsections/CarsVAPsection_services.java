package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The services offered with a vehicle on its ad page: RTO transfer, insurance and a loan; each
 * opens its service.
 */
public class CarsVAPsection_services extends VapSection implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cars_vap_services_section, container, false);
        view.findViewById(R.id.service_rto).setOnClickListener(this);
        view.findViewById(R.id.service_insurance).setOnClickListener(this);
        view.findViewById(R.id.service_finance).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String subcat = adHolder != null && adHolder.getAd() != null && adHolder.getAd().getSubcategory() != null
                ? adHolder.getAd().getSubcategory().getGid() : "71";
        if (v.getId() == R.id.service_rto) {
            Intent intent = new Intent(getActivity(), RTOServicesActivity.class);
            intent.putExtra("subCategoryId", subcat);
            startActivity(intent);
        } else if (v.getId() == R.id.service_insurance) {
            Utils.openWebView(LannovelApplication.instance, getString(R.string.cnb_insurance_url), getString(R.string.insurance_title));
        } else {
            Utils.openWebView(LannovelApplication.instance, getString("72".equals(subcat) ? R.string.cnb_bike_finance_url : R.string.cnb_car_finance_url),
                    getString(R.string.car_finance_title));
        }
    }
}
