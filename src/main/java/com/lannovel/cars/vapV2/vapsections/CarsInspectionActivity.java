package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.cars.vapV2.CNBInspectionGVAdapter;

import java.util.ArrayList;

/**
 * The checks of one inspection slot ("subSlots": each check's name and picture), or an ad's
 * pictures ("images"), in a grid under the slot's or ad's title ("title"); "position" is the
 * picture to start from.
 */
public class CarsInspectionActivity extends AppCompatActivity {

    public GridView gridView;
    public TextView titleView;
    public final ArrayList<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_inspection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView = (TextView) findViewById(R.id.inspection_title);
        gridView = (GridView) findViewById(R.id.inspection_grid);
        titleView.setText(getIntent().getStringExtra("title"));
        readItems(getIntent().getStringExtra("subSlots"), getIntent().getStringExtra("images"));
        CNBInspectionGVAdapter adapter = new CNBInspectionGVAdapter(this, R.layout.inspection_grid_item, items);
        adapter.layoutResourceId = R.layout.inspection_grid_item;
        adapter.items = items;
        adapter.activity = this;
        gridView.setAdapter(adapter);
        gridView.setSelection(getIntent().getIntExtra("position", 0));
    }

    /** Each item is "name##pictureUrl". */
    public final void readItems(String subSlots, String images) {
        try {
            if (subSlots != null) {
                JsonElement parsed = JsonParser.parseString(subSlots);
                if (parsed.isJsonArray()) {
                    for (JsonElement element : parsed.getAsJsonArray()) {
                        JsonObject slot = element.getAsJsonObject();
                        String name = slot.has("subSlotName") && !slot.get("subSlotName").isJsonNull() ? slot.get("subSlotName").getAsString() : slot.has("name") && !slot.get("name").isJsonNull() ? slot.get("name").getAsString() : "";
                        String image = slot.has("imageUrl") && !slot.get("imageUrl").isJsonNull() ? slot.get("imageUrl").getAsString() : " ";
                        items.add(name + "##" + image);
                    }
                }
            } else if (images != null) {
                JsonArray array = JsonParser.parseString(images).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    items.add((i + 1) + "##" + (array.get(i).isJsonNull() ? " " : array.get(i).getAsString()));
                }
            }
        } catch (RuntimeException e) {
            items.clear();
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
