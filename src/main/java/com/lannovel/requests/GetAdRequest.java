/*
 * Fetches one ad by id with a GET request and reports the outcome through its CallBack, acting as
 * the network callback itself. fetchAd and fetchAdWithParams cancel any request still held, build
 * the query from the id and source-based flags, and mark the status as loading. onSuccess and
 * onError then set the status to success or error and pass a result code and model to the
 * CallBack. The session field must be set before a fetch for the source flags to be added.
 */
package com.lannovel.requests;

import com.google.gson.Gson;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class GetAdRequest<T extends GetAdModel> implements Callback<GetAdModel>
{
	private static final String TAG = LogUtils.buildTag("GetAdRequest");


	/**
	 * Set to -1 at the start of each fetch, to 1 once a request is sent, to 2 in onError and to 3
	 * in onSuccess.
	 */
	public int status = -1;
	public BaseVapSession session;

	public LannovelRequest request;
	public CallBack callBack;
	public String adId;

	public GetAdRequest(final CallBack callBack)
	{
		this.callBack = callBack;
	}

	public void fetchAd(final String adId)
	{
		this.adId = adId;
		status = -1;

		if (request != null)
		{
			request.cancel();
		}
		if (1 == status)
		{
			return;
		}
		if (3 == status)
		{
			return;
		}
		final HashMap<String, String> params = new HashMap<>();
		// String concatenation turns a null adId into the text null instead of throwing.
		params.put("adId", "" + adId);

		if (session != null &&
				("myads".equalsIgnoreCase(session.getSource())
			    || "userprofile".equalsIgnoreCase(session.getSource())
				|| "myads".equalsIgnoreCase(session.getSource())))
		{
			params.put("from", "viewmyad");
			params.put("myAdCTAFromServer", "true");
		}

		final LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/mqdp/v1/ad", params);
        builder.retryEnabled = true;
		builder.isQDP = true;
		request = new LannovelRequest(builder);
		request.execute(this, new GsonResponseBodyConverter<>(GetAdModel.class));

		// Marking it as loading
		status = 1;

	}

	public void fetchAdWithParams(final HashMap customParams,final String adId)
	{
		this.adId = adId;
		status = -1;

		if (request != null)
		{
			request.cancel();
		}
		if (1 == status)
		{
			return;
		}
		if (3 == status)
		{
			return;
		}
		final HashMap<String, String> params = new HashMap<>();
		params.put("adId", "" + adId);

		// Custom entries go in after adId, so a custom adId key replaces it. The from and
		// myAdCTAFromServer entries below go in after the custom ones and replace any with the
		// same keys.
		if(customParams != null && ! customParams.isEmpty())
		{
			params.putAll(customParams);
		}

		if (session != null && ("myads".equalsIgnoreCase(session.getSource())
				|| "myads".equalsIgnoreCase(session.getSource())))
		{
			params.put("from", "viewmyad");
			params.put("myAdCTAFromServer", "true");
		}

		final LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/mqdp/v1/ad", params);
        builder.retryEnabled = true;
		builder.isQDP = true;
		request = new LannovelRequest(builder);
		request.execute(this, new GsonResponseBodyConverter<>(GetAdModel.class));

		// Marking it as loading
		status = 1;

	}
	
	@Override
	public void onError(NetworkException exception) {
		
		status = 2;
		if (callBack != null)
		{
			final Response response = exception.response;
			if (response != null)
            {
                final int statusCode = response.status.code;
                // On a 404 the error body is parsed into a GetAdModel and passed along with the
                // code. Any other HTTP status, say 500, gives onAdResult(500, null).
                if (statusCode == 404)
                {
                    Gson gson = new Gson();
                    GetAdModel model = gson.fromJson(exception.response.body.toString(), GetAdModel.class);
                    callBack.onAdResult(response.status.code, model);
                }
                else
				{
                    callBack.onAdResult(statusCode, null);
				}
            }
			else
			{
				// With no HTTP response the code is INTERNAL_CLIENT_ERROR, which is 2. This code
				// shares one int range with the HTTP status codes passed above.
				callBack.onAdResult(ResultCode.INTERNAL_CLIENT_ERROR, null);
			}
		}
		
	}

	@Override
	public void onSuccess(Response response) {
		
		status = 3;
        if (callBack != null)
		{
			callBack.onAdResult(ResultCode.SUCCESS, response.body);
		}
		
	}

	public interface CallBack<GetAdModel>
	{
		void onAdResult(int resultCode, Object model);
	}

	public interface ResultCode
	{
		int INTERNAL_CLIENT_ERROR = 2;
		int SUCCESS = 1;
	}

}
