/*
 * Extends Volley's RequestQueue so that each request added to it first gets a fixed retry policy.
 */
package com.selravo.android.network.volleyhelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class CustomRequestQueue extends RequestQueue
{
    protected CustomRequestQueue()
    {
        super(null, null);
    }

    @Override
    public final Request add(Request request)
    {
        // Replaces any policy the request already had: 7500 ms first timeout and up to 2 retries.
        // Volley adds timeout × 1.0 on each retry, giving 7500, 15000 and then 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 2, 1.0F));
        return super.add(request);
    }
}
