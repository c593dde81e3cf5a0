/*
 * Static helpers that translate between lannovel and Volley types: the method and priority enums,
 * NetworkResponse to RawResponse and Response, and VolleyError to NetworkException. getResponse
 * and getErrorResponse both go through getRawResponse and differ only in the converter the
 * Response gets. calculateMemoryCacheSize sizes a memory cache from the device's heap class.
 */
package com.lannovel.android.network;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;

class VolleyUtils {

    public static int getMethod(Method method) {
        int volleyMethod;
        // Each listed lannovel Method maps to the Volley constant of the same name, and any other
        // value falls back to GET.
        switch (method) {
            case POST:
                volleyMethod = com.android.volley.Request.Method.POST;
                break;
            case PUT:
                volleyMethod = com.android.volley.Request.Method.PUT;
                break;
            case DELETE:
                volleyMethod = com.android.volley.Request.Method.DELETE;
                break;
            case TRACE:
                volleyMethod = com.android.volley.Request.Method.TRACE;
                break;
            case HEAD:
                volleyMethod = com.android.volley.Request.Method.HEAD;
                break;
            case OPTIONS:
                volleyMethod = com.android.volley.Request.Method.OPTIONS;
                break;
            case PATCH:
                volleyMethod = com.android.volley.Request.Method.PATCH;
                break;
            case GET:
                volleyMethod = com.android.volley.Request.Method.GET;
                break;
            default:
                volleyMethod = com.android.volley.Request.Method.GET;
                break;
        }
        return volleyMethod;
    }

    public static com.android.volley.Request.Priority getPriority(Request.Priority priority) {
        com.android.volley.Request.Priority volleyPriority;
        // NORMAL, and any value without its own case, maps to Volley's NORMAL.
        switch (priority) {
            case LOW:
                volleyPriority = com.android.volley.Request.Priority.LOW;
                break;
            case HIGH:
                volleyPriority = com.android.volley.Request.Priority.HIGH;
                break;
            case IMMEDIATE:
                volleyPriority = com.android.volley.Request.Priority.IMMEDIATE;
                break;
            case NORMAL:
            default:
                volleyPriority = com.android.volley.Request.Priority.NORMAL;
                break;
        }

        return volleyPriority;
    }

    public static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = getService(context, Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // Memory class is in megabytes, so multiplying by 1024 and dividing by 7 gives kilobytes,
        // about 14% of the heap. For example, a memory class of 64 yields 65536 / 7 = 9362.
        int memoryClass = am.getMemoryClass();
        // When the app declares a large heap and runs on Honeycomb or later, the large memory
        // class replaces the normal one.
        if (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            memoryClass = ActivityManagerHoneycomb.getLargeMemoryClass(am);
        }
        // Target ~15% of the available heap.
        return memoryClass * 1024 / 7;
    }

    static <T> T getService(Context context, String service) {
        // The cast is unchecked: the caller's target type decides T, so asking for the wrong type
        // fails with ClassCastException where the result is assigned.
        return (T) context.getSystemService(service);
    }

    /**
     * Keeping getLargeMemoryClass in a separate class annotated for Honeycomb keeps that API call
     * out of calculateMemoryCacheSize, which reaches it only after the SDK check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class ActivityManagerHoneycomb {

        static int getLargeMemoryClass(ActivityManager activityManager) {
            return activityManager.getLargeMemoryClass();
        }
    }

    public static String getContentType(NetworkResponse response) {
        // Returns null when the response or its header map is null. Otherwise it looks up the
        // exact key Content-Type.
        return response != null && response.headers != null ? response.headers.get("Content-Type") : null;
    }

    public static Response<String> getErrorResponse(NetworkResponse response) {
        Response<String> errorResponse;

        RawResponse rawResponse = getRawResponse(response);
        // A String converter is attached only when the error body has at least one byte. An empty
        // or missing body gives a Response with a null converter.
        if (rawResponse.getBody() != null && rawResponse.getBody().length > 0) {
            ResponseBodyConverter<String> mConverter = new ToStringResponseBodyConverter();
            errorResponse = new Response<String>(rawResponse, mConverter);

        } else {
            errorResponse = new Response<String>(rawResponse, null);
        }

        return errorResponse;
    }

    public static<T> Response<T> getResponse(NetworkResponse volleyNetworkResponse, ResponseBodyConverter<T> converter) {
        RawResponse rawResponse = getRawResponse(volleyNetworkResponse);
        Response<T> responseInternal = new Response<T>(rawResponse, converter);
        return responseInternal;
    }

    public static RawResponse getRawResponse(NetworkResponse volleyNetworkResponse) {
        RawResponse.Builder builder = new RawResponse.Builder();
        // A null NetworkResponse still yields a RawResponse, built from an empty builder.
        if (volleyNetworkResponse != null) {
            builder.statusCode(volleyNetworkResponse.statusCode)
                    .addHeaders(volleyNetworkResponse.headers)
                    .body(volleyNetworkResponse.data)
                    .contentType(VolleyUtils.getContentType(volleyNetworkResponse));
        }
        RawResponse rawResponse = builder.build();

        return rawResponse;
    }

        public static NetworkException getNetworkException(VolleyError error, Response errorResponse) {

            NetworkException networkException;

            // NoConnectionError becomes NoConnectionException, and every other VolleyError becomes
            // a plain NetworkException. Both carry the given error response.
            if (error instanceof NoConnectionError) {
                networkException = new NoConnectionException(errorResponse);
            } else {
                networkException = new NetworkException(errorResponse);
            }

            return networkException;
        }
}
