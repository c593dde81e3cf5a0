package com.lannovel.api;

import android.os.Bundle;

import com.lannovel.old.utils.AsyncRequest;

import java.io.IOException;

/** One call of the app's classic API: the URL, GET or POST, and its parameters. */
public class ApiRequest {

    public final String url;
    public final String httpMethod;
    public final Bundle params;

    public ApiRequest(String url, String httpMethod, Bundle params) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.params = params;
    }

    /** Sends the request and returns the response body. */
    public String execute() throws IOException {
        return AsyncRequest.httpCall(url, httpMethod, params, 0);
    }
}
