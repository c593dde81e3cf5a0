/*
 * Shows one service's details full screen. It reads a Service parcel named serviceModel from the
 * launching intent, puts its name in the header and hands it to a SmeDetailsWidget with its
 * gallery switched on. The close button gets an AttributeReviewClickListener built with this
 * activity and 1.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import com.lannovel.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;
import com.lannovel.android.selravo.ul.ui.components.widget.SmeDetailsWidget;

import listeners.AttributeReviewClickListener;

public class OtherServiceExpandedViewActivity extends BaseActivity{

    public SmeDetailsWidget serviceDetailsWidget;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_other_expanded_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        serviceDetailsWidget = (SmeDetailsWidget) findViewById(R.id.service_details_widget);
        // showGallery is set before setData below, so the flag is already in place when the widget
        // receives the service.
        serviceDetailsWidget.showGallery = true;


            Service service = null;
            // Missing extras or a missing parcel leave service null; the header, widget data and
            // close button are then all left untouched.
            if(getIntent().getExtras()!=null )
            {
               service = (Service) getIntent().getExtras().getParcelable("serviceModel");
            }

            if (service != null) {
                TextView txtHeader = findViewById(R.id.txt_city_title);
                txtHeader.setText(service.getServiceName());

                serviceDetailsWidget.setData(service);

                View closeButton = findViewById(R.id.btn_close);
                closeButton.setOnClickListener(new AttributeReviewClickListener(this,1));


            }

    }
}
