/*
 * Builds genie service URLs and sends JSON requests through the app's shared Volley queue, routing
 * both success and failure to one ChatGenieApiResponseListener.
 */
package com.lannovel.chat.activities;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lannovel.network.VolleyManager;

import java.util.concurrent.TimeUnit;

import listeners.GenieResponseListener;

import org.json.JSONObject;

public class ChatGenieAPIManager {
    public static String getUrl(String str) {
        String baseUrl = "https://api.tradely.example/genie/s";
        // The path is joined to the base as-is, so it must start with a slash, as "/chat/v1/query"
        // does.
        return baseUrl + str;
    }
    public static void sendRequest(final String url, final int method, final JSONObject requestBody, final ChatGenieApiResponseListener chatGenieApiResponseListener, final Context context) {
        // Volley's success and error listeners are two GenieResponseListener wrappers around the
        // same caller listener.
        Request<JSONObject> request = new ChatGenieRequest(method, url, requestBody, new GenieResponseListener(chatGenieApiResponseListener),new GenieResponseListener(chatGenieApiResponseListener), context);
        // Sets a 180000 ms timeout with one retry. With Volley's default multiplier of 1, the
        // retry waits 360000 ms, so onError can come about nine minutes after sending.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.MINUTES.toMillis(3), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }
    /**
     * Callbacks for the two outcomes of sendRequest, one with the parsed JSON reply and one with
     * the Volley error.
     */
    public interface ChatGenieApiResponseListener {
        void onSuccess(final JSONObject response);
        void onError(final VolleyError error);
    }
}
