package com.lannovel.escrow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The vendors that deliver between the seller's and the buyer's pincode: with any vendor (a
 * non-empty "vendors" list, in "data" or at the top) the order is assured; the delivery message
 * then shows either way.
 */
public class ServiceableVendorsListener implements Callback<JsonObject> {

    public final ServiceAvailability availability;

    public ServiceableVendorsListener(ServiceAvailability availability) {
        this.availability = availability;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonObject body = response.body;
        if (body != null && body.has("data") && body.get("data").isJsonObject()) {
            body = body.getAsJsonObject("data");
        }
        JsonElement vendors = body == null ? null : body.get("vendors");
        availability.assuredOrder = vendors != null && vendors.isJsonArray() && vendors.getAsJsonArray().size() > 0;
        if (availability.statusText != null) {
            ServiceAvailability.showDeliveryMessage(availability);
        }
    }

    @Override
    public void onError(NetworkException e) {
        availability.assuredOrder = false;
        if (availability.statusText != null) {
            ServiceAvailability.showDeliveryMessage(availability);
        }
    }
}
