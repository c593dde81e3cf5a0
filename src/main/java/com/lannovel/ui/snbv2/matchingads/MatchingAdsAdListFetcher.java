/*
 * Pages through recommended ads for an alert with GET requests and hands the responses to
 * RecommendedAdsCallback. The query bundle in attributes supplies the alert id and optional
 * category and request type. Each URL build moves to the next page, and fetchPage marks the fetch
 * as in progress.
 */
package com.lannovel.ui.snbv2.matchingads;

import android.content.Context;
import android.os.Bundle;

import helpers.BundleBuilder;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

import java.util.HashMap;

import callbacks.RecommendedAdsCallback;

public class MatchingAdsAdListFetcher extends HorizontalAdListFetcher {

	public MatchingAdsAdListFetcher(Context context, LannovelNetworkRequest.Callback adapter, String buyerContactUrl) {
		super(context, adapter, buyerContactUrl);
	}

	@Override
	public final String getSearchUrl() {
		Bundle bundle = this.attributes.getBundle("query_bundle");
		HashMap params = BundleBuilder.hashMapOf("size", "20");
		// Pre-increments on every call, so calling getSearchUrl outside fetchPage skips a page. If
		// currentPage is 0, the first URL asks for page 1 with size 20.
		params.put("page", String.valueOf(++currentPage));

		if (bundle != null) {
			String alertId = bundle.getString("alert_id");
			params.put("alertId", alertId);

			Bundle adParams = bundle.getBundle("params");
			if (adParams != null) {
				// Bundle.getLong gives 0 when catId is absent, so "0" is sent in that case.
				long catId = adParams.getLong("catId");
				params.put("catId", String.valueOf(catId));
				String requestType = adParams.getString("requestType");
				// requestType is added only when it is present, unlike catId, which is always
				// sent.
				if (requestType != null) {
					params.put("requestType", adParams.getString("requestType"));
				}
			}
		}

		String url = Utils.buildUrl("https://api.lannovel.com/mqdp/v1/recommendedAds", params);
		return url;
	}

	@Override
	public final void fetchPage() {
		Context context = (Context) this.contextRef.get();
		// Nothing is sent, and the status is left unchanged, once the weakly held context has been
		// cleared.
		if (context != null) {
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = getSearchUrl();
            builder.contextEnabled = true;
            builder.context = context;
            requestBuilder.contentType = "application/json";
            builder.defaultHeadersEnabled = true;

            request = new LannovelRequest(builder);
            request.execute(new RecommendedAdsCallback(this), new GsonResponseBodyConverter<>(RecommendedAdsResponse.class));
			fetchStatus = AdListFetcher.FetchStatus.STATUS_INPROGRESS;
		}
	}
}
