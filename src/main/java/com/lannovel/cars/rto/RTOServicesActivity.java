package com.lannovel.cars.rto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.rto.model.RTOServicesResponse;

/**
 * The RTO services of cars (sub-category 71) or bikes (72, also from a bike deep link): the
 * services with their price; a tap shows what a service covers. A failed load shows the error.
 */
public class RTOServicesActivity extends AppCompatActivity {

    public LinearLayout listLayout;
    public ProgressBar progressBar;
    public TextView messageView;
    public String subCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_services);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rto_title);
        }
        listLayout = (LinearLayout) findViewById(R.id.rto_services_list);
        progressBar = (ProgressBar) findViewById(R.id.rto_progress);
        messageView = (TextView) findViewById(R.id.rto_message);
        subCategoryId = getIntent().getStringExtra("subCategoryId");
        if (subCategoryId == null) {
            subCategoryId = getIntent().getData() != null && getIntent().getData().toString().contains("/bike") ? "72" : "71";
        }
        requestServices();
    }

    public final void requestServices() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/products?productType=RTO_SERVICES&subCategoryId=" + subCategoryId;
        builder.requestBuilder.addHeader("X-Lannovel-Client", "Cars");
        builder.tag = this;
        builder.useDefaults = true;
        new LannovelRequest(builder).execute(new Callback<RTOServicesResponse>() {
            @Override
            public void onSuccess(Response<RTOServicesResponse> response) {
                showServices(response.getBody());
            }

            @Override
            public void onError(NetworkException exception) {
                showServices(null);
            }
        }, new GsonResponseBodyConverter<>(RTOServicesResponse.class));
    }

    public final void showServices(RTOServicesResponse response) {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        listLayout.removeAllViews();
        if (response == null || response.products == null || response.products.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(response == null ? R.string.no_network_connection : R.string.rto_no_services);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final RTOServicesResponse.RTOService service : response.products) {
            View row = inflater.inflate(R.layout.card_rto_item, listLayout, false);
            ((TextView) row.findViewById(R.id.tv_rto_item)).setText(service.name);
            ((TextView) row.findViewById(R.id.tv_rto_item_quantity)).setText(getString(R.string.rto_price, service.amount));
            final TextView description = (TextView) row.findViewById(R.id.item_count);
            description.setText(service.description);
            description.setVisibility(View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    description.setVisibility(description.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            listLayout.addView(row);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
