package com.lannovel.cars.newcars.dealers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.dealer.LocateDealerCallDialog;

/**
 * The new-car dealers of a city ("cityName", "cityId"): name and address of each; a tap calls the
 * dealer (directly with the call permission, else through the dialer). A failed load (or no dealer)
 * tells so.
 */
public class DealersListActivity extends AppCompatActivity {

    public LinearLayout listLayout;
    public ProgressBar progressBar;
    public TextView messageView;
    public String cityName;
    public long cityId;
    /** The phone of the dealer picked last. */
    public String dealerPhone;
    /** Calls the dealer picked last (or tells that it cannot). */
    public final LocateDealerCallDialog callDialog = new LocateDealerCallDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealers_list);
        callDialog.activity = this;
        cityName = getIntent().getStringExtra("cityName");
        cityId = getIntent().getLongExtra("cityId", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.dealers_in, cityName == null ? "" : cityName));
        }
        listLayout = (LinearLayout) findViewById(R.id.dealers_list);
        progressBar = (ProgressBar) findViewById(R.id.dealers_progress);
        messageView = (TextView) findViewById(R.id.dealers_message);
        requestDealers();
    }

    public final void requestDealers() {
        progressBar.setVisibility(View.VISIBLE);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/newcars/dealers?cityId=" + cityId;
        builder.requestBuilder.addHeader("X-Lannovel-Client", "AndroidApp");
        builder.appendBasicHeaders = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(new Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                JsonObject body = response.getBody();
                showDealers(body != null && body.has("dealers") && body.get("dealers").isJsonArray() ? body.getAsJsonArray("dealers") : new JsonArray());
            }

            @Override
            public void onError(NetworkException exception) {
                showDealers(null);
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Each dealer: "name", "address", "phone"; null means the load failed. */
    public final void showDealers(JsonArray dealers) {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        listLayout.removeAllViews();
        if (dealers == null || dealers.size() == 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(dealers == null ? R.string.no_network_connection : R.string.no_dealers_found);
            return;
        }
        messageView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (JsonElement element : dealers) {
            JsonObject dealer = element.getAsJsonObject();
            View row = inflater.inflate(R.layout.dealer_list_item, listLayout, false);
            ((TextView) row.findViewById(R.id.dealer_name)).setText(text(dealer, "name"));
            ((TextView) row.findViewById(R.id.dealer_address)).setText(text(dealer, "address"));
            final String phone = text(dealer, "phone");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealerPhone = phone;
                    LocateDealerCallDialog.callDealer(callDialog);
                }
            });
            listLayout.addView(row);
        }
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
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
