/*
 * Loads the new-cars filter attributes from a fixed endpoint rather than the category-based query
 * of BaseFilterFetcher, and calls the parent's dismissProgressDialog in both callbacks. On success
 * it translates the body, flags the attribute named by the launch intent's ATTRIBUTE extra as
 * preselected, stores the result on the session and calls back. On failure it reports one generic
 * error.
 */
package com.lannovel.ui.filterv2.cars.newcars;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.FormSession;

import java.util.HashMap;
import java.util.Map;

public class NewCarsFilterFetcher extends BaseFilterFetcher {

    private final String TAG = NewCarsFilterFetcher.class.getName();

    /**
     * Holds the same session passed to the parent constructor, kept here for use in the callbacks.
     */
    FormSession session ;

    private String NEWCARSFILTER_API_PATH = "/cnb/newcars/v2/filters";
    public NewCarsFilterFetcher(FormSession session, AppCompatActivity activity){
        super(session, activity);
        this.session = session;
    }

    /**
     * The URL has no per-session parts, so every session requests the same filter list.
     */
    protected String getURL(){
        String url = "https://api.marketplace.example" + NEWCARSFILTER_API_PATH;
        return url;
    }

    @Override
    public void loadAttributes(final GenericCallback<? super FormAttributes> callback) {
        Map <String, String> extraHeaders = new HashMap<>();
        // params stays empty, so no query values are supplied to Utils.appendParams.
        Map<String, String> params = new HashMap<>();
        extraHeaders.put("X-Lannovel-Client", "AndroidApp");
        new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.appendParams(getURL(), params))
                .appendBasicHeaders(true)
                .addHeaders(extraHeaders)
                .setQDP(true)
                .build()
                .execute(
                        new Callback<JsonObject>() {
                            @Override
                            public void onSuccess(Response<JsonObject> response) {
                                dismissProgressDialog();
                                FormAttributes data = new BaseTranslator().translate(response.getBody());
                                // mark the attribute the screen was opened for as preselected
                                JsonObject attributeJson = (JsonObject) data.toMapOfAttributes().get(session.getLaunchIntent().getStringExtra("ATTRIBUTE"));
                                if(attributeJson != null){
                                    attributeJson.addProperty("ispreselected", true);
                                }
                                session.setAttributesResponse(data);
                                callback.onSuccess(data);
                            }

                            @Override
                            public void onError(NetworkException e) {
                                dismissProgressDialog();
                                // The network error details are dropped, and the caller always
                                // receives the same generic message.
                                callback.onError(new Exception(LannovelApplication.context.getString(R.string.exception_404)));
                            }
                        },
                        new GsonResponseBodyConverter<>(JsonObject.class));

    }

}
