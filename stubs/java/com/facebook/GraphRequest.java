/*
 * Stand-in for the Facebook Login SDK (com.facebook), which this build does not ship: Facebook
 * sign-in cannot be had here. Only the members the app calls; no session can be opened, so a
 * login attempt ends in the registered callback's onError.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    private GraphRequest(String graphPath, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken accessToken, String id, Callback callback) {
        return new GraphRequest(id, callback);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest("me", callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public String getGraphPath() {
        return graphPath;
    }

    /** The Graph API cannot be reached: the callback gets a response carrying an error. */
    public void executeAsync() {
        if (callback == null) {
            return;
        }
        final GraphResponse response = new GraphResponse(null,
                new FacebookRequestError(-1, -1, "Unavailable", "Facebook is not available"));
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(response);
            }
        });
    }
}
