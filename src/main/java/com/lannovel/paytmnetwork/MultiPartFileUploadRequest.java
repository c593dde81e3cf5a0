/*
 * Uploads one file as a Volley POST whose body is a multipart form with a single part named
 * "object". The constructor builds the whole multipart entity up front, choosing the file path and
 * content type, and sets the retry policy. Volley then reads getHeaders, getBodyContentType and
 * getBody, and getBody serialises the prebuilt entity through CountingOutputStream, which reports
 * a percentage to progressListener when one is set. Under DefaultRetryPolicy with multiplier 1
 * each retry adds the current timeout to itself, so attempts wait 7500, 15000 and 30000 ms.
 * parseNetworkResponse decodes the reply to a String, and deliverResponse hands it to the
 * constructor's listener.
 */
package com.lannovel.paytmnetwork;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.TheFileManagerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;

public class MultiPartFileUploadRequest extends Request<String> {

    public final MultipartEntityBuilder entityBuilder;
    public final Response.Listener<String> responseListener;
    public final String mimeType;
    public final String partName;
    public final String filePath;
    /**
     * The only non-final field: assign it before Volley calls getBody, since each getBody call
     * passes its current value to a new counting stream; null turns counting off.
     */
    public MultipartProgressListener progressListener;
    public final HttpEntity multipartBody;
    public final Context context;

    public MultiPartFileUploadRequest(Context contexct, final Response.ErrorListener errorListener,
                                      final Response.Listener<String> listener, String filePath, String mimeType) {
        super(Method.POST, "https://files.example/upload2share?source=mobileapp", errorListener);
        entityBuilder = MultipartEntityBuilder.create();
        this.context = contexct;
        this.mimeType = mimeType;
        this.partName = "object";
        this.responseListener = listener;
        this.filePath = filePath;

        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // getHeaders writes this same boundary literal into Content-Type; the two must match, or
        // the server cannot split the body into parts.
        entityBuilder.setBoundary("s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg");
        try {
            Charset charset;
            try {
                charset = Charset.forName("UTF-8");
            } catch (UnsupportedCharsetException e) {
                throw new UnsupportedEncodingException("UTF-8");
            }
            // The builder uses this charset for the text it writes, such as part headers and the
            // file name.
            entityBuilder.setCharset(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String path = filePath;
        // Only the exact string "image/jpg" takes this branch; any other MIME type uploads the
        // file at filePath unchanged. In the branch, the uploaded path becomes whatever
        // FieldManager.resizeImage returns for the pictures directory, the original path, 600, 450
        // and filePath.hashCode().
        if (mimeType.equals("image/jpg")) {
            path = TheFileManagerUtils.getPicturesDirectoryFromContext(context).getAbsolutePath();
            path = FieldManager.resizeImage(path, filePath, 600, 450, filePath.hashCode());
        }
        final File file = new File(path);
        // A null charset gives a content type with no charset parameter, and the part's file name
        // is the name of the file actually sent, which may be the one returned by resizeImage.
        entityBuilder.addPart(partName, new FileBody(file, ContentType.create(mimeType, (Charset) null), file.getName()));

        // The entity is built once here; getBody and getBodyContentType both read it, so later
        // changes to entityBuilder are not sent.
        multipartBody = entityBuilder.build();
        /**
         * As file upload typically takes longer time specially on slow networks,
         * let's set a retry policy with 7.5 seconds of timeout value and 2 retry counts
         */
        setRetryPolicy(new DefaultRetryPolicy(7500, 2, 1f));
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded twice, once for the log line and once for the result.
            // getCacheEntry() returns this request's own entry and is not derived from the
            // response.
            String responseText = new String(response.data, "UTF-8");
            System.out.println("Network Response " + responseText);
            return Response.success(new String(response.data, "UTF-8"), getCacheEntry());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the platform default charset.
            return Response.success(new String(response.data), getCacheEntry());
        }

    }

    @Override
    public final void deliverResponse(String response) {
        // Volley's default delivery calls this on the main thread.
        responseListener.onResponse(response);
    }

    @Override
    public final String getBodyContentType() {
        // The value includes the boundary parameter, since it comes from the entity built with
        // that boundary.
        return ((BasicHeader) multipartBody.getContentType()).getValue();
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("User-Agent", "AndroidMarketplace",
                "Connection", "Keep-Alive");
        // Content-Type is also set explicitly here, with the boundary given to the builder.
        headers.put("Content-Type", "multipart/form-data; boundary=s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg");
        return headers;
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Each call wraps a new counting stream, so progress restarts from 0 whenever Volley
            // asks for the body again, as on a retry. The whole encoded body is held in memory
            // before anything is sent.
            multipartBody.writeTo(new CountingOutputStream(bos, multipartBody.getContentLength(), progressListener));
        } catch (final IOException e) {
            // On an IOException, the request fails instead of sending a partial body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new RuntimeException(e);
        }

        return bos.toByteArray();
    }

    /**
     * Counts bytes on their way to the wrapped stream and reports transferred × 100 / totalBytes.
     * For example, 500 of 2000 bytes reports 25. The 100L keeps the product in long arithmetic, so
     * large bodies don't overflow an int. Bytes are counted only while a listener is set, so
     * without one transferred stays 0.
     */
    public static class CountingOutputStream extends FilterOutputStream {
        public final MultipartProgressListener progressListener;
        public long transferred;
        public final long totalBytes;

        public CountingOutputStream(final ByteArrayOutputStream out, final long totalBytes, final MultipartProgressListener listener) {
            super(out);
            this.totalBytes = totalBytes;
            this.progressListener = listener;
            transferred = 0;
        }

        @Override
        public final void write(byte[] buffer, int offset, int length) throws IOException {
            // Forwards the whole range in one call rather than using FilterOutputStream's default,
            // which writes the range one byte at a time.
            out.write(buffer, offset, length);
            if (this.progressListener != null) {
                transferred += length;
                final int progress = (int) (transferred * 100L / totalBytes);
                progressListener.onProgress(progress);
            }
        }

        @Override
        public final void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (this.progressListener != null) {
                transferred++;
                final int progress = (int) (transferred * 100L / totalBytes);
                progressListener.onProgress(progress);
            }
        }
    }

    /**
     * Receives a whole-number percentage, truncated by integer division, after every write.
     */
    public interface MultipartProgressListener {
        void onProgress(int progress);
    }
}
