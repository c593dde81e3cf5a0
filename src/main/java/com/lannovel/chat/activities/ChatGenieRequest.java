package com.lannovel.chat.activities;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request to the genie (assistant) API, sent as the Android app. The context is the
 * caller's screen; the request needs nothing from it.
 */
public class ChatGenieRequest extends JsonObjectRequest {

    public ChatGenieRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, Context context) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put("X-Lannovel-Client", "AndroidApp");
        return headers;
    }
}
