/*
 * Sends the narrowed filter-options request: Utils.buildUrl appends the caller's query parameters
 * to the filters endpoint, and the request is a cached GET carrying the client header. The body is
 * parsed by Gson into FilterResponse and handed to responseListener through ContainerClickListener
 * with code 1, where applyFilter's unfiltered request uses 0.
 */
package com.lannovel.cars.newcars.snb.rest;

import handlers.CompareResponseHandler;

import callbacks.ContainerClickListener;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.snb.filter.FilterResponse;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

public class NewCarsRestFilterHelper {

    public static void fetchFilters(CompareResponseHandler responseListener, HashMap<String, String> queryParams) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Lannovel-Client", "AndroidApp");

        final LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.buildUrl("https://api.marketplace.example/cnb/newcars/filters?", queryParams))
                .setUrlKey(true)
                .setHeaders(headers)
                .setCache(true);
        LannovelRequest filtersRequest = new LannovelRequest(builder);
        filtersRequest.execute(new ContainerClickListener(responseListener, 1), new GsonResponseBodyConverter<>(FilterResponse.class));
    }

}
