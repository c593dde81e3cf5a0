package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.AlertListActivity;

/**
 * "Alerts for you": the user's alerts with the number of new ads each has. A tap opens the
 * alerts. With no alert (or no answer) the module stays hidden.
 */
public class AlertsForYouModule implements Callback<JsonObject> {
    public static final String URL = "https://api.classifieds.example/mqdp/v1/alertsForYou";

    public final FragmentActivity activity;
    public final Context context;
    public final View rootView;
    public TextView titleText;
    public View containerView;
    public LinearLayout contentView;

    public AlertsForYouModule(FragmentActivity activity, Context context, View rootView) {
        this.activity = activity;
        this.context = context;
        this.rootView = rootView;
    }

    public void init() {
        containerView = rootView.findViewById(R.id.alerts_for_you_container);
        titleText = rootView.findViewById(R.id.alerts_for_you_title);
        contentView = rootView.findViewById(R.id.alerts_for_you_content);
        containerView.setVisibility(View.GONE);
        refresh();
    }

    public void refresh() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = URL;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonArray alerts = response.body != null && response.body.has("alerts") && response.body.get("alerts").isJsonArray()
                ? response.body.getAsJsonArray("alerts") : new JsonArray();
        contentView.removeAllViews();
        for (JsonElement element : alerts) {
            JsonObject alert = element.getAsJsonObject();
            TextView row = new TextView(context);
            row.setPadding(16, 12, 16, 12);
            row.setText(context.getString(R.string.alert_new_ads, alert.has("title") ? alert.get("title").getAsString() : "",
                    alert.has("newAds") ? alert.get("newAds").getAsInt() : 0));
            row.setOnClickListener(v -> activity.startActivity(new Intent(activity, AlertListActivity.class)));
            contentView.addView(row);
        }
        containerView.setVisibility(alerts.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(NetworkException exception) {
        containerView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        LannovelNetwork.getInstance().cancelRequests(this);
    }
}
