/*
 * Volley network that clears each request's cache entry before performing it, so the base class
 * builds the request without conditional cache headers.
 */
package com.selravo.android.network.volleyhelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

public class CustomBasicNetwork extends BasicNetwork {

    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        request.setCacheEntry(null);
        return super.performRequest(request);
    }

    protected CustomBasicNetwork() {
        super((HttpStack) null);
    }
}
