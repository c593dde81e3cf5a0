/*
 * Lists the entries of one specification group as rows. The intent carries a serializable map
 * under "sub_items" and the group's name under "specsTitle". The chosen group is turned into JSON
 * with Gson and read back with org.json. Each non-empty value becomes a row showing a tick for
 * "Yes", a cross for "No", or the value as text. The group name becomes the toolbar title.
 */
package com.lannovel.cars.newcars.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.escrow.vap2.BackNavigationListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsVariantSpecsFeatures extends AppCompatActivity {

    public LinearLayout specsContainer;
    public HashMap subItems;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_variant_specs_features);

        specsContainer = findViewById(R.id.specs_container);
        // Hides the fragment area so only the specs list shows.
        findViewById(R.id.fragments_container).setVisibility(View.GONE);
        // Adds bottom padding only, so the last row is not flush with the edge.
        int padding = getResources().getDimensionPixelOffset(R.dimen.variant_important_features_padding);
        specsContainer.setPadding(0, 0, 0, padding);

        // Needs intent extras; without them getExtras returns null and this line throws.
        subItems = (HashMap) getIntent().getExtras().getSerializable("sub_items");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this, 3));

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Gson gson = new Gson();
        // A title missing from the map makes Gson write "null". JSONObject then rejects that text,
        // so the catch below runs and no rows are added.
        String specsJson = gson.toJson(subItems.get(getIntent().getStringExtra("specsTitle")));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(specsJson);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // optString gives "" for empty or missing values, so such keys get no row.
                if (!TextUtils.isEmpty(jsonObject.optString(key))) {
                    View view = inflater.inflate(R.layout.row_property, null);
                    TextView specsName = (TextView) view.findViewById(R.id.property_name);
                    TextView specsDetails = (TextView) view.findViewById(R.id.property_details);
                    // After title-casing the key, its first character is forced to upper case.
                    specsName.setText(CNBVapUtils.toTitleCase(key).substring(0, 1).toUpperCase() + CNBVapUtils.toTitleCase(key).substring(1));
                    // Compared case-insensitively: "yes" shows only a green tick and "NO" only a
                    // red cross, with no text.
                    if (jsonObject.optString(key).equalsIgnoreCase("Yes")) {
                        Drawable crossImg = getResources().getDrawable(R.drawable.green_tick);
                        // setCompoundDrawables draws with the drawable's own bounds, so the icon
                        // needs explicit bounds or it has zero size.
                        crossImg.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.lupyr_icon_size),
                                getResources().getDimensionPixelSize(R.dimen.lupyr_icon_size));
                        specsDetails.setCompoundDrawables(null, null, crossImg, null);
                    } else if(jsonObject.optString(key).equalsIgnoreCase("No")) {
                        Drawable crossImg = getResources().getDrawable(R.drawable.red_cross);
                        crossImg.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.lupyr_icon_size),
                                getResources().getDimensionPixelSize(R.dimen.lupyr_icon_size));
                        specsDetails.setCompoundDrawables(null, null, crossImg, null);
                    } else {
                        specsDetails.setText(jsonObject.optString(key));
                    }
                    specsContainer.addView(view);
                }
            }
        } catch (JSONException e) {
            // A parse error keeps any rows already added, and the title below is still set.
            e.printStackTrace();
        }

        // Uses the same "specsTitle" extra that chose the group.
        if (getSupportActionBar() != null)
        getSupportActionBar().setTitle(getIntent().getStringExtra("specsTitle"));
    }
}
