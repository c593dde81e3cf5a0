/*
 * Intercepts a WebView's GET requests and, while EvteNiaClient reports a valid session and the URL
 * matches one of its white lists, fetches the resource itself. It uses an HttpURLConnection
 * wrapped by Firebase Performance monitoring, then hands the body, status, content type, charset
 * and headers back to the WebView as a WebResourceResponse. Returning null, as for any other
 * request or on an IOException, leaves the WebView to load the resource normally.
 */
package com.evtenia.speed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PZWebViewClient extends WebViewClient {

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            if (!request.getMethod().equals("GET")) {
                return null;//only GET requests are intercepted
            }
            if (EvteNiaClient.isSessionValid() && EvteNiaClient.matchesAnyWhiteList(request.getUrl().toString())) {
                HttpURLConnection httpcon;
                final String contentTypeHeaderName = "Content-Type";

                URL urll = new URL(request.getUrl().toString());
                httpcon = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urll.openConnection());
                httpcon.setRequestMethod(request.getMethod());//use the same method as the WebView request

                //copy request headers
                for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                    httpcon.setRequestProperty(header.getKey(), header.getValue());
                }

                // This first response read sends the request, which is why the request headers
                // have to be copied before it; properties set after the connection opens are
                // rejected.
                String okContentType = httpcon.getHeaderField(contentTypeHeaderName);
                String okEncoding = "UTF-8";
                if (okContentType != null) {
                    // Splits a value such as "text/html; charset=ISO-8859-1" into the MIME type
                    // "text/html" and, through the charset= parameter matched case-insensitively,
                    // the encoding "ISO-8859-1"; without that parameter the encoding stays UTF-8.
                    String[] values = okContentType.split(";");
                    okContentType = values[0];

                    for (String value : values) {
                        value = value.trim();

                        if (value.toLowerCase(Locale.ENGLISH).startsWith("charset=")) {
                            okEncoding = value.substring("charset=".length());
                        }
                    }
                } else {
                    okEncoding = "UTF-8";//default value
                }

                if (httpcon.getHeaderFields() != null) {
                    HashMap<String, String> okResponseHeaders = new HashMap<>();
                    // Each multi-valued header is folded into one comma-separated string, since
                    // WebResourceResponse takes a map of single strings: the values ["a=1", "b=2"]
                    // become "a=1, b=2".
                    for (Map.Entry<String, List<String>> entries : httpcon.getHeaderFields().entrySet()) {
                        Iterator iterator = entries.getValue().iterator();
                        String okValues = "";
                        while (iterator.hasNext()) {
                            okValues = okValues + (String) iterator.next();
                            if (iterator.hasNext()) {
                                okValues = okValues + ", ";
                            }
                        }
                        okResponseHeaders.put(entries.getKey(), okValues);
                    }

                    String okReasonPhrase = httpcon.getResponseMessage();
                    // WebResourceResponse rejects an empty reason phrase, so a blank or missing
                    // one is replaced with OK.
                    if (okReasonPhrase == null || okReasonPhrase.trim().isEmpty()) {
                        okReasonPhrase = "OK";
                    }
                    return new WebResourceResponse(okContentType, okEncoding, httpcon.getResponseCode(), okReasonPhrase, okResponseHeaders, httpcon.getInputStream());
                }
            }
        } catch (IOException e) {
        }

        return null;//return null if shouldn't intercept or error happen.
    }
}
