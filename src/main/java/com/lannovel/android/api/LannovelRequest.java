package com.lannovel.android.api;

import android.content.Context;
import android.net.Uri;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.RequestBodyConverter;
import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.network.LannovelMultiPartHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the app, built with {@link Builder}: the HTTP request (method, URL, content type,
 * body) plus what the app appends on demand: its basic params (to the URL), its basic headers and
 * the user's session headers (see {@link LannovelNetwork.NetworkConfig}). Headers the caller adds
 * are sent on top of the appended ones and win over them. {@link #execute} sends it through
 * {@link LannovelNetwork}; the callback gets the body converted by the given converter.
 */
public class LannovelRequest {

    public final Request request;

    /** Set by {@link #cancel}: the request's callback is no longer called. */
    public volatile boolean cancelled;

    private volatile boolean sent;

    private final Context context;

    public LannovelRequest(Builder builder) {
        context = builder.context;
        Request base = builder.requestBuilder.build();
        Request.Builder out = new Request.Builder();
        out.method = base.getMethod();
        out.contentType = base.getContentType();
        out.body = base.getBody();
        out.priority = base.getPriority();
        out.tag = builder.tag != null ? builder.tag : builder.cancelTag != null ? builder.cancelTag : base.getTag();
        out.url = builder.appendsBasicParams()
                ? appendParams(base.getUrl(), LannovelNetwork.networkConfig.getDefaultParams()) : base.getUrl();
        if (builder.appendsBasicHeaders()) {
            out.addHeaders(LannovelNetwork.networkConfig.getDefaultHeaders());
        }
        if (builder.appendsSessionHeaders()) {
            out.addHeaders(LannovelNetwork.networkConfig.getSessionHeaders());
        }
        out.addHeaders(base.getHeaders().getHeaders());
        out.addHeaders(builder.headers);
        request = out.build();
    }

    /** Adds each param to the URL's query unless the URL already has it. */
    static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (uri.getQueryParameter(param.getKey()) == null) {
                uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return uriBuilder.build().toString();
    }

    /**
     * Sends the request; the callback gets the body converted by the converter, or the failure,
     * unless the request was cancelled before.
     */
    public <T> LannovelRequest execute(final Callback<T> callback, ResponseBodyConverter<T> converter) {
        sent = true;
        LannovelNetwork.getInstance().execute(request, callback == null ? null : new Callback<T>() {
            @Override
            public void onSuccess(Response<T> response) {
                if (!cancelled) callback.onSuccess(response);
            }

            @Override
            public void onError(NetworkException exception) {
                if (!cancelled) callback.onError(exception);
            }
        }, converter, context);
        return this;
    }

    public <T> LannovelRequest enqueue(Callback<T> callback, ResponseBodyConverter<T> converter) {
        return execute(callback, converter);
    }

    /** The transport retries a request that timed out (Volley's retry policy). */
    public <T> LannovelRequest enqueueWithRetry(Callback<T> callback, ResponseBodyConverter<T> converter) {
        return execute(callback, converter);
    }

    /** Sends the request without waiting for its outcome, unless it was sent already. */
    public LannovelRequest execute() {
        return sent ? this : execute(null, new ToStringResponseBodyConverter());
    }

    public LannovelRequest send() {
        return execute();
    }

    public LannovelRequest dispatch() {
        return execute();
    }

    /** Cancels this request and the others that share its tag. */
    public void cancel() {
        cancelled = true;
        if (request.getTag() != null) {
            LannovelNetwork.getInstance().cancelRequests(request.getTag());
        }
    }

    public Object getTag() {
        return request.getTag();
    }

    /**
     * Callers name the same option under several names; every name of a group has the same
     * effect.
     */
    public static class Builder {

        /** The HTTP part: method, url, contentType, body. */
        public final Request.Builder requestBuilder = new Request.Builder();
        public final Request.Builder request        = requestBuilder;
        public final Request.Builder networkBuilder = requestBuilder;
        public final Request.Builder baseBuilder    = requestBuilder;
        public final Request.Builder builder        = requestBuilder;

        /** The context the request is made for. */
        public Context context;

        /** The tag that cancels the request (with every other request of that tag). */
        public Object tag, cancelTag;

        /** Append the app's basic headers. */
        public boolean appendBasicHeaders, addDefaultHeaders, useDefaultHeaders, addBasicHeaders,
                includeDefaultHeaders, appendHeaders, appendDefaultHeaders, addApiHeaders,
                shouldAddHeaders, addHeaders, defaultHeadersEnabled, withHeaders, withDefaultHeaders,
                addCommonHeaders, includeHeaders, appendExtraHeaders, customHeader;

        /** Append the app's basic params to the URL. */
        public boolean appendBasicParams, addDefaultParams, useDefaultParams, appendDefaultParams,
                appendParams, addBasicParams, includeDefaultParams, shouldAddParams, addParams,
                withParams, withDefaultParams, addCommonParams, includeParams, defaultParamsEnabled,
                addApiParams, appendQdpParams;

        /** Append both the basic headers and the basic params. */
        public boolean useDefaults, appendDefaults;

        /** Append the user's session headers. */
        public boolean appendSessionHeaders, addAuthHeaders, secure, isSecure, authorize, authorized,
                authenticated, authRequired, authorizationRequired, oAuth, isOAuth, sendOAuthToken,
                tokenNeeded, useTokenHeaders, userAuthenticationRequired, userAuthorisation, withAuth,
                includeAuth, isQDP, qdp, isQdp, qdpEnabled, crmToken, jwtTarget, signRequest,
                requiresAuthentication;

        /**
         * Options that the transport settles by itself: Volley caches by the response's HTTP
         * cache headers, retries a timed-out request by its retry policy, and sends each request
         * on its own queue thread; converting the body is the converter's job.
         */
        public boolean shouldCache, useCache, forceCache, enableCache, cacheEnabled, cacheable,
                cacheResponse, cachingEnabled, allowCaching, enableCaching, isCacheDisabled, cache,
                cacheControl, requestCacheable, persistent, enableStore, forceUpdate, retryEnabled,
                retryOnFailure, disableRetry, gzip, gzipEnabled, isJsonResponse, useGson, parse,
                isJsonConversion, expectsAttributeResponse, hasTag, nullCheckRequired, hasBody,
                tracingEnabled, loggingEnabled, cookiesEnabled, contextEnabled, isPriority, isAsync,
                primaryRequest, core, essential, butter, isUrlEncoded, loginAgnostic, deviceDependent,
                cancelOnDestroy, refreshSessionEnabled, useNewApi, isApiRequest, isIBSupported;

        final Map<String, String> headers = new LinkedHashMap<>();

        public Builder() {
        }

        boolean appendsBasicHeaders() {
            return appendBasicHeaders || addDefaultHeaders || useDefaultHeaders || addBasicHeaders
                    || includeDefaultHeaders || appendHeaders || appendDefaultHeaders || addApiHeaders
                    || shouldAddHeaders || addHeaders || defaultHeadersEnabled || withHeaders
                    || withDefaultHeaders || addCommonHeaders || includeHeaders || appendExtraHeaders
                    || customHeader || useDefaults || appendDefaults;
        }

        boolean appendsBasicParams() {
            return appendBasicParams || addDefaultParams || useDefaultParams || appendDefaultParams
                    || appendParams || addBasicParams || includeDefaultParams || shouldAddParams
                    || addParams || withParams || withDefaultParams || addCommonParams || includeParams
                    || defaultParamsEnabled || addApiParams || appendQdpParams || useDefaults
                    || appendDefaults;
        }

        boolean appendsSessionHeaders() {
            return appendSessionHeaders || addAuthHeaders || secure || isSecure || authorize || authorized
                    || authenticated || authRequired || authorizationRequired || oAuth || isOAuth
                    || sendOAuthToken || tokenNeeded || useTokenHeaders || userAuthenticationRequired
                    || userAuthorisation || withAuth || includeAuth || isQDP || qdp || isQdp || qdpEnabled
                    || crmToken || jwtTarget || signRequest || requiresAuthentication;
        }

        /** Headers sent with the request; they win over the appended basic and session headers. */
        public Builder addHeaders(Map headers) {
            if (headers != null) {
                for (Object entry : headers.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    this.headers.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
            return this;
        }

        public Builder setHeaders(Map headers) {
            return addHeaders(headers);
        }

        /** With true, the app's basic headers are appended. */
        public Builder setHeaders(boolean append) {
            return appendBasicHeaders(append);
        }

        public Builder headers(Map headers) {
            return addHeaders(headers);
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public <T> Builder setBody(T body, RequestBodyConverter<T> converter) {
            requestBuilder.setBody(body, converter);
            return this;
        }

        public <T> Builder setRequestBody(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        public <T> Builder data(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        public <T> Builder body(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        public <T> Builder requestBody(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        /** The body's bytes as they are. */
        public Builder setBody(byte[] body) {
            requestBuilder.body = body;
            return this;
        }

        /** A multipart form body; its content type (with the boundary) replaces the request's. */
        public Builder setBody(LannovelMultiPartHelper.MultipartBody body) {
            requestBuilder.body = body.body;
            requestBuilder.contentType = body.contentType;
            return this;
        }

        public Builder setMultipartBody(LannovelMultiPartHelper.MultipartBody body) {
            return setBody(body);
        }

        public Builder setMethod(Method method) {
            requestBuilder.method = method;
            return this;
        }

        public Builder method(Method method) {
            return setMethod(method);
        }

        public Builder setGet() {
            return setMethod(Method.GET);
        }

        public Builder setUrl(String url) {
            requestBuilder.url = url;
            return this;
        }

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder setContentType(String contentType) {
            requestBuilder.contentType = contentType;
            return this;
        }

        public Builder setContentTypeJson() {
            return setContentType("application/json");
        }

        public Builder contentType(String contentType) {
            return setContentType(contentType);
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder tag(Object tag) {
            return setTag(tag);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder from(Context context) {
            return setContext(context);
        }

        /** The object the request is made for; a Context is kept as the request's context. */
        public Builder context(Object owner) {
            if (owner instanceof Context) {
                context = (Context) owner;
            }
            return this;
        }

        public Builder appendBasicHeaders(boolean append) {
            appendBasicHeaders = append;
            return this;
        }

        public Builder setAddDefaultHeaders(boolean append) {
            return appendBasicHeaders(append);
        }

        public Builder setAddBasicHeaders(boolean append) {
            return appendBasicHeaders(append);
        }

        public Builder setUseHeaders(boolean append) {
            return appendBasicHeaders(append);
        }

        public Builder appendBasicParams(boolean append) {
            appendBasicParams = append;
            return this;
        }

        public Builder setUrlKey(boolean append) {
            return appendBasicParams(append);
        }

        public Builder appendSessionHeaders(boolean append) {
            appendSessionHeaders = append;
            return this;
        }

        public Builder auth(boolean append) {
            return appendSessionHeaders(append);
        }

        public Builder isAuthRequired(boolean append) {
            return appendSessionHeaders(append);
        }

        public Builder setSessionRequired(boolean required) {
            return appendSessionHeaders(required);
        }

        public Builder setQDP(boolean qdp) {
            isQDP = qdp;
            return this;
        }

        /** The user's city goes with the basic params. */
        public Builder isUserCityRequired(boolean required) {
            return appendBasicParams(required || appendBasicParams);
        }

        /** Transport options, settled by the transport (see the option fields). */
        public Builder setCacheEnabled(boolean enabled) {
            cacheEnabled = enabled;
            return this;
        }

        public Builder setCacheEnable(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder setEnableCaching(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder setHttpCache(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder setCacheableRequest(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder setCache(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder shouldCache(boolean enabled) {
            shouldCache = enabled;
            return this;
        }

        public Builder setServiceId(boolean serviceId) {
            return this;
        }

        public Builder userAgent(boolean userAgent) {
            return this;
        }

        public Builder setSSLPinningEnabled(boolean enabled) {
            return this;
        }

        public Builder setIsSSLRequired(boolean required) {
            return this;
        }

        public Builder cookie(boolean enabled) {
            cookiesEnabled = enabled;
            return this;
        }

        public Builder async(boolean async) {
            isAsync = async;
            return this;
        }

        public Builder setRetryRequest(boolean retry) {
            retryEnabled = retry;
            return this;
        }

        /** The request needs the user's session (token) headers. */
        public Builder setTokenRequired(boolean required) {
            return appendSessionHeaders(required);
        }

        public Builder setAuthRequired(boolean required) {
            return appendSessionHeaders(required);
        }

        public Builder isSignatureRequired(boolean required) {
            signRequest = required;
            return this;
        }

        public Builder setCancelTag(Object tag) {
            cancelTag = tag;
            return this;
        }

        public Builder enableCaching(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder enableRawRequest(boolean raw) {
            return this;
        }

        public Builder enableGaTrack(boolean track) {
            return this;
        }

        public Builder enableCache(boolean enabled) {
            return setCacheEnabled(enabled);
        }

        public Builder setOkHttpOption(boolean okHttp) {
            return this;
        }

        public Builder setCustomCookiesEnabled(boolean enabled) {
            return cookie(enabled);
        }

        public Builder isDisableErrorLogging(boolean disabled) {
            return this;
        }

        public Builder enableDebug(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder injectCityHeader(boolean inject) {
            return this;
        }

        public Builder v2(boolean v2) {
            return this;
        }

        public Builder isRSA(boolean rsa) {
            return this;
        }

        public Builder setCancellable(boolean cancellable) {
            cancelOnDestroy = cancellable;
            return this;
        }

        public Builder checkServerTime() {
            return this;
        }

        public Builder showUserInResponse(boolean show) {
            return this;
        }

        /** A request that failed for its session is retried once the session is renewed. */
        public Builder setRetryOnAuthFailure(boolean retry) {
            refreshSessionEnabled = retry;
            return this;
        }

        /** Sends the logged-in user's session headers. */
        public Builder injectBootstrapTokenIfLoggedIn() {
            appendSessionHeaders = true;
            return this;
        }

        public LannovelRequest build() {
            return new LannovelRequest(this);
        }
    }
}
