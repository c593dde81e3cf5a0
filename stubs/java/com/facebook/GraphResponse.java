/*
 * Stand-in for the Facebook Login SDK (com.facebook), which this build does not ship: Facebook
 * sign-in cannot be had here. Only the members the app calls; no session can be opened, so a
 * login attempt ends in the registered callback's onError.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
