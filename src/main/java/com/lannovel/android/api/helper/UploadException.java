package com.lannovel.android.api.helper;

import android.net.Uri;

import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The upload of one picture failed: the response (null when none came) and the picture's uri.
 */
public class UploadException extends NetworkException {

    public Uri uri;

    public UploadException(Response response) {
        super(response);
    }
}
