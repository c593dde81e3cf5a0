package com.lannovel.requests;

import android.content.Context;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Posts a search body to the search endpoint and parses the reply as SearchResponse. status is -1
 * before a fetch and 1 once a request is sent.
 */
public class FetchAdsRequest<T extends SearchResponse>
{
	private static final String TAG = LogUtils.buildTag("FetchAdsRequest");


	public int type;
	public int status = -1;
	public boolean enabled = true;

	public final Context context;
	public final Method method;
	public final Class responseClass;
	public final CallBack callBack;
	public HashMap params;
	public LannovelRequest request;


	public static final int DEFAULT_FLAG = 0;

	public FetchAdsRequest(final CallBack callBack, final Context context)
	{
		this.context = context;
		method = Method.POST;
		type = 1;
		status = -1;

		responseClass = SearchResponse.class;
		this.callBack = callBack;
	}

	/**
	 * params must hold the request body as a String under "body"; any other type fails the cast
	 * below. A request still held from an earlier call is cancelled before the new one is built.
	 */
	public void fetchAds(HashMap params)
	{
		this.params = params;
		status = -1;

		if (request != null)
		{
			request.cancel();
		}

		// Skip if a request is loading or has already succeeded
		if (1 == status || 3 == status)
		{
			return;
		}
		// proceed with request
		final LannovelRequest.Builder builder = new LannovelRequest.Builder();

		builder.requestBuilder.method = method;
		builder.requestBuilder.url = "https://api.marketplace.example/mqdp/v1/search";
		builder.requestBuilder.setBody((String) this.params.get("body"), new ToStringRequestBodyConverter<>());
		builder.isQDP = true;
		builder.context = context;
		builder.requestBuilder.contentType = "application/json";
		builder.retryEnabled = true;

		request = new LannovelRequest(builder);
		request.execute(new FetchAdsCallback(this), new GsonResponseBodyConverter<>(responseClass));

		// Marking it as loading
		status = 1;
	}

	/**
	 * Gets the outcome of a fetch: the result code (0 on success, 1001 when it failed) and
	 * the response (null on failure). Screens implement it under one of these names; the fetch
	 * calls onResult, which reaches the one implemented.
	 */
	public interface CallBack<T extends SearchResponse> {
		default void onResult(int resultCode, SearchResponse response) {
			onResponse(resultCode, response);
		}

		default void onResponse(int resultCode, SearchResponse response) {
			onAdsFetched(resultCode, response);
		}

		default void onAdsFetched(int resultCode, SearchResponse response) {
		}
	}

	public interface FetchingStatus {
	}

	public interface ResultCode {
	}
}
