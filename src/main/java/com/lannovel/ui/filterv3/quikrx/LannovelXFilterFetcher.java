/*
 * Fetches filter attributes for the session's category with one GET request. The request is built
 * the same way as the new-cars fetcher, but the URL ends in the session's categoryId. The
 * Gson-parsed JsonObject response goes to a FilterResponseListener wrapping this fetcher and the
 * caller's callback.
 */
package com.lannovel.ui.filterv3.quikrx;

import androidx.appcompat.app.AppCompatActivity;

import quikrxcallbacks.FilterResponseListener;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseFormSession;

import java.util.HashMap;
import java.util.Map;

public class LannovelXFilterFetcher extends BaseFilterFetcher {

    public BaseFormSession formSession;

    public LannovelXFilterFetcher(FormSession formSession, AppCompatActivity activity) {
        super(formSession, activity);
        // Keeps the session as a BaseFormSession so buildUrl can read categoryId. A FormSession
        // that is not a BaseFormSession makes this cast throw ClassCastException.
        this.formSession = (BaseFormSession) formSession;
    }

    @Override
    public final void loadAttributes(GenericCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        String url = buildUrl();

        headers.put("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.GET;
        builder.requestBuilder.method = method;
        builder.requestBuilder.url = Utils.appendQueryParams(url, params);
        builder.includeDefaultParams = true;
        builder.addHeaders(headers);
        builder.includeDefaultHeaders = true;
        LannovelRequest request = new LannovelRequest(builder);
        request.execute(new FilterResponseListener(this, callback), new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public final String buildUrl() {
        // categoryId is appended as is, without encoding; a categoryId of 71 ends the URL with
        // categoryId=71.
        return "https://api.classifieds.example/marketx/v2/searchFilterAttributes?categoryId=" + formSession.categoryId;
    }
}
