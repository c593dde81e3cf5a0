package com.lannovel.escrow.deals;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The active deals of the deals card's category: the shimmer stops and the deals show in the
 * list; without any deal (or when the request fails) the card hides.
 */
public class DealsResponseCallback implements Callback<String> {

    public final ExclusiveDealsComponent component;

    public DealsResponseCallback(ExclusiveDealsComponent component) {
        this.component = component;
    }

    @Override
    public void onSuccess(Response<String> response) {
        DealsComponentModel model = null;
        try {
            model = new Gson().fromJson(response.body, DealsComponentModel.class);
        } catch (JsonParseException e) {
            // an unreadable answer has no deals
        }
        stopShimmer();
        if (model == null || model.deals == null || model.deals.isEmpty()) {
            hide();
            return;
        }
        component.model = model;
        if (component.dealsList != null) {
            component.dealsList.setAdapter(new ExclusiveDealsAdapter(model.deals, component.new DealsItemListener()));
            component.dealsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(NetworkException e) {
        stopShimmer();
        hide();
    }

    private void stopShimmer() {
        if (component.shimmerLayout != null) {
            component.shimmerLayout.stopShimmer();
            component.shimmerLayout.setVisibility(View.GONE);
        }
    }

    private void hide() {
        if (component.rootView != null) {
            component.rootView.setVisibility(View.GONE);
        }
    }
}
