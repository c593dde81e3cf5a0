/*
 * Fetches the hot localities for a city over GET and reports the outcome to a CallBack as a result
 * code plus the parsed TopLocalities. At most one request is in flight per instance, because each
 * fetch cancels the previous one. dispose clears the callback, so late responses are dropped
 * silently.
 */
package com.lannovel.homes.toplocalities;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.homes.models.toplocalities.TopLocalities;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class TopLocalitiesSnBRequest implements Callback<TopLocalities>
{
	public LannovelRequest request;

	public CallBack callback;

	static
	{
		LogUtils.makeLogTag("TopLocalitiesSnBRequest");
	}

	public interface CallBack
	{
		void onLocalitiesResult(int resultCode, TopLocalities localities);
	}

	public interface ResultCode
	{
		/**
		 * SUCCESS comes with data, FAILED means a missing body or a non-200 status code, and ERROR
		 * means a network failure. Each of the last two comes with null data.
		 */
		int SUCCESS = 1;
		int FAILED  = 2;
		int ERROR   = 0;
	}

	public TopLocalitiesSnBRequest(CallBack callback)
	{
		this.callback = callback;
	}

	public void fetchLocalities(long cityId)
	{
		// The previous request is cancelled before the city check, so a zero city id still stops
		// an earlier fetch but then fires no callback at all.
		if (request != null)
			request.cancel();

		if (cityId == 0)
			return;

		HashMap<String, String> params = new HashMap<>();
		// fills params with the city and count entries and creates the builder
		LannovelRequest.Builder builder = CommonHelpers.putBothThenRequestBuilder(params, "cityId", String.valueOf(cityId), "count", "6");
		Method method = Method.GET;
		builder.request.method = method;
		String baseUrl = AppUrls.baseUrl;
		builder.request.url = Utils.appendParams("https://api.listings.example/realestate/v1/locality/getHotLocalities", params);
		// The request asks for a count of 6 localities. It adds the default real-estate headers
		// plus the basic headers and parses the body into TopLocalities through Gson.
		builder.qdp = true;
		builder.addHeaders(REApiManager.getDefaultHeaders());
		builder.request.contentType = "application/json";
		builder.appendBasicHeaders = true;

		request = new LannovelRequest(builder);
		request.execute(this, new GsonResponseBodyConverter<>(TopLocalities.class));
	}

	/**
	 * Cancels the request and drops the callback.
	 */
	public void dispose()
	{
		callback = null;
		if (request != null)
			request.cancel();
	}

	@Override
	public void onSuccess(com.lannovel.android.network.Response response)
	{
		TopLocalities localities = (TopLocalities) response.body;

		// A null callback means dispose has run, so the response is discarded.
		if (callback == null)
			return;

		if (localities == null)
		{
			callback.onLocalitiesResult(ResultCode.FAILED, null);
			return;
		}

		// A body that parses is still treated as a failure unless its own status code is 200.
		if (localities.getStatusCode() != 200)
		{
			callback.onLocalitiesResult(ResultCode.FAILED, null);
			return;
		}

		callback.onLocalitiesResult(ResultCode.SUCCESS, localities);
	}

	@Override
	public void onError(NetworkException e)
	{
		// A network error reaches the callback only while it is still set, so nothing is reported
		// after dispose.
		if (callback != null)
		{
			callback.onLocalitiesResult(ResultCode.ERROR, null);
		}
	}
}
