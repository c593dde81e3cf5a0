package com.lannovel.cars.interestedbuyers;

import android.content.Intent;
import android.net.Uri;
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

/**
 * The buyers interested in the seller's ad ("ad_id"): each buyer's name and mobile; a tap calls
 * the buyer. A failed load (or no buyer yet) tells so.
 */
public class InterestedBuyersActivity extends AppCompatActivity {

    public LinearLayout listLayout;
    public ProgressBar progressBar;
    public TextView messageView;
    public String adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interested_buyers);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.interested_buyers);
        }
        adId = getIntent().getStringExtra("ad_id");
        listLayout = (LinearLayout) findViewById(R.id.buyers_list);
        progressBar = (ProgressBar) findViewById(R.id.buyers_progress);
        messageView = (TextView) findViewById(R.id.buyers_message);
        requestBuyers();
    }

    public final void requestBuyers() {
        progressBar.setVisibility(View.VISIBLE);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.marketplace.example/leads/getInterestedBuyers?adId=" + adId;
        builder.appendBasicHeaders = true;
        builder.appendSessionHeaders = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(new Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                JsonObject body = response.getBody();
                showBuyers(body != null && body.has("buyers") && body.get("buyers").isJsonArray() ? body.getAsJsonArray("buyers") : new JsonArray());
            }

            @Override
            public void onError(NetworkException exception) {
                showBuyers(null);
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Each buyer: "name", "mobile"; null means the load failed. */
    public final void showBuyers(JsonArray buyers) {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        listLayout.removeAllViews();
        if (buyers == null || buyers.size() == 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(buyers == null ? R.string.no_network_connection : R.string.no_interested_buyers);
            return;
        }
        messageView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (JsonElement element : buyers) {
            JsonObject buyer = element.getAsJsonObject();
            View row = inflater.inflate(R.layout.interested_buyer_item, listLayout, false);
            final String mobile = buyer.has("mobile") && !buyer.get("mobile").isJsonNull() ? buyer.get("mobile").getAsString() : "";
            ((TextView) row.findViewById(R.id.buyer_name)).setText(buyer.has("name") && !buyer.get("name").isJsonNull() ? buyer.get("name").getAsString() : "");
            ((TextView) row.findViewById(R.id.buyer_mobile)).setText(mobile);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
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
