package com.lannovel.education.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;

/**
 * Sends an education lead (createlead) straight away with the signed-in user's own name, mobile
 * and email, for an enquiry the user already made through the lead form recently. The answer is
 * not shown.
 */
public class CreateLeadInvoker implements Callback<String> {

    public static final String CREATE_LEAD_URL = "https://api.classifieds.example/education/institute/leads/v2/createlead";

    /** The tag the request is cancelled by. */
    public Object tag;
    public String action;
    public String page = "vap";
    public long instituteId;
    public int subcategoryId;

    /** The lead as the form would send it. */
    public JsonObject buildBody() {
        JsonObject attributes = new JsonObject();
        putValue(attributes, "name", UserUtils.getUserName());
        putValue(attributes, "mobile", UserUtils.getUserMobile());
        putValue(attributes, "email", UserUtils.getUserEmail());
        JsonObject body = new JsonObject();
        body.add("attributes", attributes);
        body.addProperty("institute_id", instituteId);
        body.addProperty("action", action);
        body.addProperty("page", page);
        body.addProperty("create_alert", Boolean.FALSE);
        body.addProperty("subcategory_id", subcategoryId);
        body.addProperty("verified", UserUtils.isUserVerified());
        return body;
    }

    private static void putValue(JsonObject attributes, String identifier, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        JsonArray values = new JsonArray();
        values.add(value);
        attributes.add(identifier, values);
    }

    public void execute() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = CREATE_LEAD_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.authorize = true;
        builder.addBasicHeaders = true;
        builder.tag = tag;
        builder.setBody(buildBody().toString(), new ToStringRequestBodyConverter());
        new LannovelRequest(builder).execute(this, new ToStringResponseBodyConverter());
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
