package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lannovel.ui.activity.AssuredActivity;

/**
 * The assured widget of the home page: the assured categories of the user's city, each opening
 * the assured page. With none (or no answer) the widget stays hidden.
 */
public class AssuredCatWidgetHelper implements Callback<JsonObject> {
    public static final String URL = "https://api.classifieds.example/escrow/v1/assuredCategories";

    public final Context context;
    public final long cityId;
    public final View rootView;
    public boolean isRunning;

    public AssuredCatWidgetHelper(Context context, long cityId, View rootView) {
        this.context = context;
        this.cityId = cityId;
        this.rootView = rootView;
    }

    public void init() {
        rootView.setVisibility(View.GONE);
        refresh(System.currentTimeMillis());
    }

    public void refresh(long time) {
        isRunning = true;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = URL + "?cityId=" + cityId;
        builder.appendBasicHeaders = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        isRunning = false;
        JsonArray categories = response.body != null && response.body.has("categories") && response.body.get("categories").isJsonArray()
                ? response.body.getAsJsonArray("categories") : new JsonArray();
        LinearLayout content = rootView.findViewById(R.id.assured_categories);
        content.removeAllViews();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            TextView row = new TextView(context);
            row.setPadding(16, 12, 16, 12);
            row.setText(category.has("name") ? category.get("name").getAsString() : "");
            row.setOnClickListener(v -> {
                Intent intent = new Intent(context, AssuredActivity.class);
                intent.putExtra("categoryId", category.has("id") ? category.get("id").getAsString() : "");
                context.startActivity(intent);
            });
            content.addView(row);
        }
        rootView.setVisibility(categories.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(NetworkException exception) {
        isRunning = false;
        rootView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        isRunning = false;
        LannovelNetwork.getInstance().cancelRequests(this);
    }
}
