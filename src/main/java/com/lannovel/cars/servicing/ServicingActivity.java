package com.lannovel.cars.servicing;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.cars.servicing.bike.BikeServicingHome;
import com.lannovel.cars.servicing.car.CarsServicingHome;

/**
 * Car and bike servicing: the servicing home of the category ("servicingCategory" "bikes", or a
 * bike deep link; cars otherwise), then the services, the review and the confirmation, each a
 * fragment in allActivityFragment. The pages set the toolbar's title and subtitle.
 */
public class ServicingActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    /** A sub page (the order review) is open: Back closes it first. */
    public boolean subPageActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicing);
        toolbar = (Toolbar) findViewById(R.id.servicing_toolbar);
        titleView = (TextView) findViewById(R.id.servicing_title);
        subtitleView = (TextView) findViewById(R.id.servicing_subtitle);
        setSupportActionBar(toolbar);
        setBackButtonVisible(true);
        if (savedInstanceState == null) {
            String category = getIntent().getStringExtra("servicingCategory");
            boolean bikes = "bikes".equalsIgnoreCase(category)
                    || (getIntent().getData() != null && getIntent().getData().toString().contains("/app/bikeservices"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.allActivityFragment, bikes ? new BikeServicingHome() : new CarsServicingHome(), bikes ? "BikeServicingHome" : "CarsServicingHome")
                    .commit();
        }
    }

    public final void setToolbarTitles(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
    }

    public final void setToolbarTitle(String title, String subtitle) {
        setToolbarTitles(title, subtitle);
    }

    /** The default toolbar shows the titles; the pages with their own header hide them. */
    public final void setDefaultToolbar(boolean isDefault) {
        titleView.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        subtitleView.setVisibility(isDefault && subtitleView.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void setBackButtonVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public final void setSubPageActive(boolean active) {
        subPageActive = active;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
