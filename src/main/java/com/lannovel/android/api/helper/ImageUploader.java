package com.lannovel.android.api.helper;

import android.content.Context;
import android.net.Uri;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.api.models.UploadResponse;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ResponseBodyConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Uploads pictures one request each, as the multipart part "object" of a POST to the file server.
 * Each picture's outcome goes to the callback (onUploadSuccess or onUploadFailed); when every
 * picture of one upload() call has its outcome, onUploadFinished is called once.
 */
public class ImageUploader {

    public interface Callback<T> {
        void onUploadSuccess(UploadResponse uploadResponse);

        void onUploadFailed(UploadException exception);

        /** Every picture of one upload() call has had its outcome. */
        void onUploadFinished();
    }

    /** The file server's upload address. */
    public static String uploadUrl = "https://files.example/upload2share?source=mobileapp";

    private static final String BOUNDARY = "s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";

    private volatile boolean cancelled;

    public <T> void upload(final Callback<T> callback, ResponseBodyConverter<T> converter, Uri... uris) {
        cancelled = false;
        final int[] remaining = {uris.length};
        if (uris.length == 0) {
            callback.onUploadFinished();
            return;
        }
        Context context = LannovelApplication.context;
        for (final Uri uri : uris) {
            byte[] body;
            try {
                body = multipart(read(context, uri), uri.getLastPathSegment());
            } catch (IOException | RuntimeException e) {
                UploadException exception = new UploadException(null);
                exception.uri = uri;
                deliver(callback, null, exception, remaining);
                continue;
            }
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.url = uploadUrl;
            builder.requestBuilder.contentType = "multipart/form-data; boundary=" + BOUNDARY;
            builder.requestBuilder.tag = this;
            builder.setBody(body);
            builder.context = context;
            new LannovelRequest(builder).execute(new com.lannovel.android.network.Callback<T>() {
                @Override
                public void onSuccess(Response<T> response) {
                    deliver(callback, new UploadResponse(uri, response), null, remaining);
                }

                @Override
                public void onError(NetworkException error) {
                    UploadException exception = new UploadException(error.response);
                    exception.uri = uri;
                    deliver(callback, null, exception, remaining);
                }
            }, converter);
        }
    }

    private void deliver(Callback<?> callback, UploadResponse response, UploadException exception, int[] remaining) {
        if (cancelled) {
            return;
        }
        if (response != null) {
            callback.onUploadSuccess(response);
        } else {
            callback.onUploadFailed(exception);
        }
        if (--remaining[0] == 0) {
            callback.onUploadFinished();
        }
    }

    /** Outcomes that arrive after this are dropped. */
    public void cancel() {
        cancelled = true;
        com.lannovel.android.api.LannovelNetwork.getInstance().cancelRequests(this);
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        InputStream in = "content".equalsIgnoreCase(uri.getScheme())
                ? context.getContentResolver().openInputStream(uri)
                : new FileInputStream(new File(uri.getPath()));
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static byte[] multipart(byte[] file, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String head = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"object\"; filename=\"" + (name == null ? "image.jpg" : name) + "\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(file);
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
