/*
 * Sets the model screen layout, reads the "modelresponse" bundle extra, and gives the action bar a
 * fixed title and an up arrow.
 */
package com.lannovel.cars.newcars.activity;

import android.os.Bundle;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;

public class CarsModelActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_model_activity);

        Bundle bundle = getIntent().getBundleExtra("modelresponse");

        // Assumes the activity's theme provides an action bar; a null one would throw here.
        getSupportActionBar().setTitle("Maruti Suzuki Baleno 2015");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


}
