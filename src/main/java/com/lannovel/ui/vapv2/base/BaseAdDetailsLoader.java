/*
 * Supplies ad details for a pager position. onDetailsLoaded answers from the session cache when
 * the ad model is already there; otherwise it starts a GetAdRequest and marks the ad id as in
 * progress. Fetch status is kept per ad id and the waiting callback per position. VapAdCallback
 * holds the loader weakly: on success it stores the result in the session, marks the ad completed
 * and calls the waiting callback, and otherwise it resets the status and reports an error.
 * onStatusChanged cancels the in-flight request and drops the callback stored for a position.
 */
package com.lannovel.ui.vapv2.base;

import callbacks.AdDetailsCallback;

import androidx.collection.ArrayMap;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.models.GetAdModel;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.requests.GetAdRequest;
import com.lannovel.ui.vapv2.AdDetailsLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads ad details over GetAd api. Uses GetAdRequest for loading the data.
 */
public class BaseAdDetailsLoader implements AdDetailsLoader
{
	/**
	 * Only the latest request is tracked, because starting another replaces this reference, so
	 * onStatusChanged can cancel only the most recent one.
	 */
	public GetAdRequest pendingRequest;

	public final ArrayMap<String, FetchStatus> statusMap;
	public final ArrayMap<Integer, LannovelNetworkRequest.Callback> callbackMap;
	public final BaseVapSession session;

	public BaseAdDetailsLoader(BaseVapSession session)
	{
		this.session = session;
		statusMap = new ArrayMap<>(0);
		callbackMap = new ArrayMap<>(0);
	}

	/**
	 * A key past the end of the session id list makes get throw. When a request for the same id is
	 * already in flight, this returns without storing the new callback, so only the callback
	 * stored earlier receives the result.
	 */
	@Override
	public void onDetailsLoaded(Integer key, AdDetailsCallback callback)
	{
		String qId;
		{
			BaseVapSession session = this.session;
			ArrayList<String> idListCopy = session.getAdIdListCopy();
			qId = idListCopy.get(key);
		}
		// If a request for this ad is already in flight, just wait for it
		AdDetailsLoader.FetchStatus fetchStatus = statusMap.getOrDefault(qId, null);
		if (fetchStatus == FetchStatus.STATUS_INPROGRESS)
		{
			// Request in-flight
			return;
		}

		GetAdModel adModel = session.getAdModel(qId);
		// Check if we already have the data then no need to perform network request
		if (adModel != null)
		{
			// We already have the adModel then directly return the data via callback.
			callback.onSuccess(adModel);
			return;
		}

		// Callbacks are keyed by position, while status is keyed by ad id.
		callbackMap.put(key, callback);
		VapAdCallback vapAdCallback = new VapAdCallback();
		vapAdCallback.adId = qId;
		vapAdCallback.position = key;
		vapAdCallback.loaderRef = new WeakReference<>(this);

		pendingRequest = new GetAdRequest<>(vapAdCallback);
		pendingRequest.session = session;
		pendingRequest.fetchAd(qId);
		statusMap.put(qId, FetchStatus.STATUS_INPROGRESS);
	}

	/**
	 * The key only selects which stored callback to drop; the pending request is cancelled
	 * whatever position it was started for.
	 */
	@Override
	public final void onStatusChanged(int key)
	{
		if (pendingRequest != null)
		{
			String requestId = String.valueOf(pendingRequest.adId);
			FetchStatus status = statusMap.getOrDefault(requestId, null);

			if (status == FetchStatus.STATUS_INPROGRESS)
			{
				LannovelRequest request = pendingRequest.request;
				if (request != null)
				{
					request.cancel();
				}
				pendingRequest.callBack = null;
				// Resetting the status to INIT lets a later onDetailsLoaded for the same ad start
				// a fresh request instead of waiting.
				statusMap.put(String.valueOf(pendingRequest.adId), FetchStatus.STATUS_INIT);
			}
		}

		LannovelNetworkRequest.Callback stored = callbackMap.getOrDefault(key, null);
		if (stored != null) {
			callbackMap.remove(key);
		}
	}

	public static class VapAdCallback implements GetAdRequest.CallBack
	{
		public int position;
		public String adId;
		/**
		 * The reference is weak, so a pending request does not keep the loader alive; if the
		 * loader has been collected, the result is dropped.
		 */
		public WeakReference<BaseAdDetailsLoader> loaderRef;

		@Override
		public final void onAdResult(int status, Object data)
		{
			GetAdModel adModel = (GetAdModel) data;
			BaseAdDetailsLoader loader = loaderRef.get();
			if (loader != null)
			{
				loader.pendingRequest = null;
				LannovelNetworkRequest.Callback callback = loader.callbackMap.getOrDefault(position, null);
				// Success needs status 1 and a non-null GetAd inside the response. Anything else
				// counts as failure and resets the status to INIT.
				if (status == 1 && adModel != null && adModel.GetAdResponse != null && adModel.GetAdResponse.GetAd != null)
				{
					loader.session.putAdModel(adModel, adId);
					if(ShortlistAdModel.getAllShortlistAdIds().contains(Long.valueOf(adId)))
					{
						adModel.GetAdResponse.GetAd.isShortListed = true;
					}
					loader.statusMap.put(adId, FetchStatus.STATUS_COMPLETED);

					if(callback != null) {
						callback.onSuccess(data);
					}
				} else {
					loader.statusMap.put(adId, FetchStatus.STATUS_INIT);

					if(callback != null)
					{
						String errorMessage = null;
						// Status 503 maps to the network error string. Otherwise the first server
						// error message is used, or null when there is none.
						if (status == 503)
						{
							errorMessage = LannovelApplication.context.getString(R.string.vap_network_error);
						}
						else if (adModel != null && adModel.GetAdResponse != null && adModel.GetAdResponse.errors != null && adModel.GetAdResponse.errors.size() > 0)
						{
							errorMessage = adModel.GetAdResponse.errors.get(0).message;
						}
						// Report the failure to load the ad details via callback
						callback.onFailure(status, errorMessage);
					}
				}
			}
		}
	}
}
