package com.lannovel.ui.filterv3.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.ui.filterv3.ServerBasedListManager;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * Loads the ad counts of a filter attribute's values (the server answers "counts", one number per
 * serverValue) and hands the values, each with its "count", to the callback.
 */
public class BaseServerBasedFilterListManager implements ServerBasedListManager {

    public final BaseServerBasedCountFilterListFactory factory;
    public final String requestBody;
    public final JsonArray values;
    public final Object countServerCallback;

    public BaseServerBasedFilterListManager(Builder builder) {
        this.factory = builder.factory;
        this.requestBody = builder.requestBody;
        this.values = builder.values;
        this.countServerCallback = builder.countServerCallback;
    }

    /** Loads the counts; callback gets the values with their counts, then completes. */
    public void fetchData(final ServerBasedListManager.Callback callback) {
        factory.createRequest(requestBody).execute(new com.lannovel.android.network.Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                JsonObject counts = response.body == null ? null : JsonHelper.getJsonObject(response.body, "counts");
                if (values != null && counts != null) {
                    for (JsonElement element : values) {
                        if (element.isJsonObject()) {
                            JsonObject value = element.getAsJsonObject();
                            String serverValue = JsonHelper.getString(value, "serverValue", "");
                            if (counts.has(serverValue)) {
                                value.add("count", counts.get(serverValue));
                            }
                        }
                    }
                }
                callback.onSuccess(values);
                callback.onComplete();
            }

            @Override
            public void onError(NetworkException exception) {
                callback.onError(exception);
                callback.onComplete();
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Same as fetchData. */
    public void load(ServerBasedListManager.Callback callback) {
        fetchData(callback);
    }

    /** Collects what the manager needs. */
    public static class Builder {

        public final BaseServerBasedCountFilterListFactory factory;
        public String requestBody;
        public JsonArray values;
        public Object countServerCallback;

        public Builder(BaseServerBasedCountFilterListFactory factory) {
            this.factory = factory;
        }

        public Builder setCountServerCallback(Object countServerCallback) {
            this.countServerCallback = countServerCallback;
            return this;
        }

        public Builder setCategories(JsonArray categories) {
            this.values = categories;
            return this;
        }

        public BaseServerBasedFilterListManager build() {
            return new BaseServerBasedFilterListManager(this);
        }
    }
}
