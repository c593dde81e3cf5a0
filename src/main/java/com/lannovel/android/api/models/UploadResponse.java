package com.lannovel.android.api.models;

import android.net.Uri;

import com.lannovel.android.network.Response;

/**
 * The server's answer to the upload of one picture: the picture's uri and the response (its body
 * converted by the converter given to the uploader).
 */
public class UploadResponse {

    public final Uri uri;

    public final Response response;

    public UploadResponse(Uri uri, Response response) {
        this.uri = uri;
        this.response = response;
    }
}
