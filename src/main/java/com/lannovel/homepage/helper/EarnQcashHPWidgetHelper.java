package com.lannovel.homepage.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

/**
 * The QCash widget of the home page: the user's QCash balance; without one the widget stays
 * hidden.
 */
public class EarnQcashHPWidgetHelper implements Callback<JsonObject> {
    public static final String URL = "https://api.classifieds.example/wallet/v1/balance";

    public final Context context;
    public final View rootView;

    public EarnQcashHPWidgetHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void init() {
        rootView.setVisibility(View.GONE);
        onStart();
    }

    public void onStart() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = URL;
        builder.appendBasicHeaders = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        if (response.body == null || !response.body.has("balance")) {
            rootView.setVisibility(View.GONE);
            return;
        }
        TextView balance = rootView.findViewById(R.id.qcash_balance);
        balance.setText(context.getString(R.string.qcash_balance, response.body.get("balance").getAsString()));
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        rootView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        LannovelNetwork.getInstance().cancelRequests(this);
    }
}
