/*
 * Asks the server how many users are near by and hands a ready-made label, such as "3 " plus a
 * localized suffix, to a callback. getNearByUsersCount stores the attribute bundle first.
 * getParams and getCommonParams then read that bundle to build a flat string map. The map is used
 * both as URL query parameters and as a multipart form body. The response is parsed through Gson
 * into NearByResponse, whose string count picks the label.
 */
package com.lannovel.ui.snbv2.nearby;

import android.content.Context;
import android.os.Bundle;

import com.google.common.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.LannovelResponse;
import com.lannovel.network.LannovelMultiPartHelper;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NearByCountFetcher {

    protected static final String TAG = LogUtils.makeLogTag(NearByCountFetcher.class.getSimpleName());

    /**
     * Set by getNearByUsersCount and read by getParams and getCommonParams, so those two must not
     * run before it is set.
     */
    Bundle mAttrs;
    public static final String SORT_FIELD = "sortField";
    public static final String SORT_ORDER = "sortOrder";
    Context mAppContext;

    public NearByCountFetcher(Context context) {
        mAppContext = context;
    }

    public interface NearByCountCallBack {
        void onComplete(String label);
    }

    /**
     * Builds a POST request whose URL and body both come from getParams. That method is called
     * twice, and each call rebuilds the map from mAttrs.
     */
    public void getNearByUsersCount(Bundle attrs, final NearByCountCallBack nearByCountCallBack) {

        this.mAttrs = attrs;
        Type responseType = new TypeToken<LannovelResponse<NearByResponse>>(){}.getType();

        LannovelRequest lannovelRequest = new LannovelRequest.Builder()
                .setMethod(Method.POST)
                .setUrl(Utils.appendParams("https://api.classifieds.example/api", getParams()))
                .setBody(LannovelMultiPartHelper.newFormDataBuilder(getParams()).build())
                .appendBasicHeaders(true)
                .appendBasicParams(true)
                .setQDP(true)
                .build();
        lannovelRequest.execute(new Callback<LannovelResponse<NearByResponse>>() {
            @Override
            public void onSuccess(Response<LannovelResponse<NearByResponse>> response) {
                LannovelResponse<NearByResponse> lannovelResponse = response.getBody();
                if (lannovelResponse != null && lannovelResponse.response != null) {
                    LogUtils.LOGD(TAG, String.valueOf(lannovelResponse.response.count));
                }
                // The callback fires only for a non-null, non-empty count other than "0". A count
                // of "1" gives "1 " plus the singular string, and "7" gives "7 " plus the plural
                // string.
                if (lannovelResponse != null && lannovelResponse.response != null && lannovelResponse.response.count != null && !lannovelResponse.response.count.equals("0") && !lannovelResponse.response.count.equals("")) {
                    if (lannovelResponse.response.count.equals("1")) {
                        nearByCountCallBack.onComplete("1 "+mAppContext.getApplicationContext().getString(R.string.usernearby));
                    } else {
                        nearByCountCallBack.onComplete(lannovelResponse.response.count+" "+mAppContext.getApplicationContext().getString(R.string.usersnearby));
                    }
                }
            }

            @Override
            public void onError(NetworkException e) {

            }
        }, new GsonResponseBodyConverter(responseType));
    }

    /**
     * Starts from the common sort, filter and location entries and adds method=getNearByUsers.
     * Query entries are written last, so on a clashing key they win.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = getCommonParams();
        params.put("method", "getNearByUsers");

        // The query bundle must be present, because its keys are iterated without a null check.
        Bundle queryExtras = mAttrs.getBundle("query_bundle");
        for (String key : queryExtras.keySet()) {
            // A nested Bundle value is flattened one level into the same map instead of being
            // stringified. Its inner keys can overwrite earlier entries.
            if (queryExtras.get(key) != null && queryExtras.get(key) instanceof Bundle) {
                Bundle tempBundle = (Bundle) queryExtras.get(key);
                addBundleToMap(tempBundle, params);
                continue;
            }
            params.put(key, String.valueOf(queryExtras.get(key)));
        }
        return params;
    }

    /**
     * Filter entries are written before location entries, so a location key replaces a filter key
     * with the same name.
     */
    private HashMap<String, String> getCommonParams() {

        HashMap<String, String> params = new HashMap<String, String>();


        FilterModelNew sortAttr = mAttrs.getParcelable("sort_model");
        if (sortAttr != null) {
            params.put(SORT_FIELD, sortAttr.server_send_key_child_attr);
            String[] sortOrderArray = sortAttr.getChildDispText_values();
            // Only the first display value of the sort model is sent as the sort order, so the
            // array must have at least one element.
            params.put(SORT_ORDER, sortOrderArray[0]);
        }

        Bundle filterExtras = mAttrs.getBundle("filter_bundle");
        // filter_bundle itself must be present, but its inner filter_data bundle may be absent.
        Bundle tempBundle = filterExtras
                .getBundle("filter_data");
        if (tempBundle != null) {
            for (String key : tempBundle.keySet()) {
                params.put(key, String.valueOf(tempBundle.get(key)));
            }
        }
        Bundle locationExtras = mAttrs.getBundle("location_bundle");
        if (locationExtras != null) {
            for (String key : locationExtras.keySet()) {
                params.put(key, String.valueOf(locationExtras.get(key)));
            }
        }

        return params;
    }


    private void addBundleToMap(Bundle bundle, Map<String, String> params) {
        for (String key : bundle.keySet()) {
            params.put(key, String.valueOf(bundle.get(key)));
        }
    }

}
