/*
 * Fetches the filter attributes for the session's category with a GET request and translates the
 * JSON body into FormAttributes. On success it marks the attribute named by the launch intent's
 * "ATTRIBUTE" extra as preselected. It then stores the attributes in the session and passes them
 * to the caller's callback. The progress dialog is dismissed on both success and error. On error
 * the caller gets a fixed message from the string resources rather than the network details.
 */
package com.lannovel.ui.filterv2.quikrx;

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

public class LannovelXFilterFetcher extends BaseFilterFetcher
{
    FormSession mSession;

    public LannovelXFilterFetcher(FormSession session, AppCompatActivity activity)
    {
        super(session, activity);
        mSession = session;
    }

    /**
     * Protected, so a subclass can point at a different endpoint. The category id comes from the
     * session each time this is called.
     */
    protected String getURL()
    {
        return "https://api.classifieds.example/lannovelX/v2/searchFilterAttributes" + "?categoryId=" + mSession.getCategoryId();
    }

    @Override
    public void loadAttributes(final GenericCallback<? super FormAttributes> callback)
    {
        Map<String, String> firstRequestParams = new HashMap<>();
        Map<String, String> secondRequestParams = new HashMap<>();
        // Identifies the client in a header, sent together with the basic headers added below.
        firstRequestParams.put("X-Lannovel-Client", "AndroidApp");
        new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.appendParams(getURL(), secondRequestParams))
                .appendBasicHeaders(true)
                .addHeaders(firstRequestParams)
                        .setQDP(true)
                .build()
                .execute(new Callback<JsonObject>()
            {

                @Override
                public void onSuccess(Response<JsonObject> response)
                {
                    dismissProgressDialog();
                    FormAttributes attributes = new BaseTranslator().translate(response.getBody());
                    // The lookup key is the launch intent's "ATTRIBUTE" extra. If the extra is
                    // absent or names no attribute, the value is null and nothing is marked.
                    JsonObject value = (JsonObject) attributes.toMapOfAttributes().get(session.getLaunchIntent().getStringExtra("ATTRIBUTE"));
                    if(value != null)
                    {
                        // The flag is added before the attributes are stored in the session and
                        // passed to the callback, so both see the same attributes object.
                        value.addProperty("ispreselected",  true);
                    }

                    session.setAttributesResponse(attributes);
                    callback.onSuccess(attributes);
                }

                @Override
                public void onError(NetworkException e)
                {
                    dismissProgressDialog();
                    // The NetworkException is dropped here, so callers cannot tell one failure
                    // cause from another.
                    callback.onError(new Exception(LannovelApplication.context.getString(R.string.exception_404)));
                }

            }, new GsonResponseBodyConverter<>(JsonObject.class));
    }
}
