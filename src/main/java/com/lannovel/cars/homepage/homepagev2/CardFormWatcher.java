package com.lannovel.cars.homepage.homepagev2;

import android.content.Intent;
import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing.RtoAndServicing;
import com.lannovel.cars.rto.RTOServicesActivity;

/**
 * A tap on a service item of the bikes home page (its RtoAndServicing is the view's tag): RTO
 * opens the RTO services, finance and insurance open their service page in a dialog.
 */
public class CardFormWatcher implements View.OnClickListener {

    public final BikesHomescreenNew fragment;

    public CardFormWatcher(BikesHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof RtoAndServicing)) {
            return;
        }
        RtoAndServicing service = (RtoAndServicing) v.getTag();
        if ("RTO".equals(service.servicingTitle)) {
            Intent intent = new Intent(v.getContext(), RTOServicesActivity.class);
            intent.putExtra("subCategoryId", "72");
            fragment.startActivity(intent);
        } else {
            String url = "bikefinance".equals(service.servicingTitle)
                    ? v.getContext().getString(R.string.cnb_bike_finance_url) : v.getContext().getString(R.string.cnb_insurance_url);
            BikesHomescreenNew.Companion.showServicesDialog(fragment, service.rtoTitle, service.rtoDescription, url);
        }
    }
}
