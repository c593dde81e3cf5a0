/*
 * Sets the variant screen layout, keeps the "variantBundle" extra in a field, and reads the brand,
 * model and variant strings from it.
 */
package com.lannovel.cars.newcars.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

public class CarsVariantActivity extends AppCompatActivity {

    public Bundle variantBundle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_variant_activity);

        // The caller must supply this extra: a missing bundle leaves the field null, and the next
        // getString throws.
        variantBundle = getIntent().getBundleExtra("variantBundle");

        String carBrand = variantBundle.getString("brand");
        String carModel = variantBundle.getString("model");
        String carVariant = variantBundle.getString("variant");

    }
}
