/*
 * Fetches the recommended ("matching") ads for the current view-ad session with one GET request.
 * The alert id comes from the "actionId" query parameter when the session intent is a VIEW intent
 * with data, and is "0" otherwise. loadAdIds issues the request only while neither flag is set,
 * and the response goes to a MatchingAdsCallback that is given this loader.
 */
package com.lannovel.ui.vapv2.adIdListLoaders;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdIdListLoader;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;

import loadercallbacks.MatchingAdsCallback;

/**
 * Lazy loads "Matching Ads" id list
 */
public class MatchingAdsIdListLoader implements AdIdListLoader
{

	public boolean loaded = false;
	public boolean requested = false;
	public final BaseVapSession session;


	public MatchingAdsIdListLoader(BaseVapSession session) {
		this.session = session;
	}

	@Override
	public final void loadAdIds(int startIndex, VAPActivity activity) {
		try
		{
			// requested is set below once execute returns, and loaded is left for other code to
			// set, so later swipes to new indices do not send the request again.
			if (!loaded && !requested)
			{
				requestMatchingAds();
			}
		}
		catch (Exception e)
		{
			// ignore, this will prevent vap from crash
		}
	}

	public final void requestMatchingAds()
	{
		Intent intent = session.intent;
		String actionId = "0";

		if (Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			Uri data = intent.getData();
			if (data != null)
			{
				String alertId = data.getQueryParameter("actionId");
				if(!TextUtils.isEmpty(alertId))
				{
					actionId = data.getQueryParameter("actionId");
				}
			}
		}
		// The page is always "1"; this loader never asks for later pages.
		HashMap params = CommonHelpers.mapOf("page", "1", "alertId", actionId);
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		builder.requestBuilder.method = Method.GET;
		builder.requestBuilder.url = Utils.appendParams("https://api.lannovel.com/mqdp/v1/recommendedAds", params);
		builder.core = true;
		builder.isUrlEncoded = true;
		new LannovelRequest(builder).execute(new MatchingAdsCallback(this), new GsonResponseBodyConverter<RecommendedAdsResponse>(RecommendedAdsResponse.class));
		// This is set only after execute returns, so if building or sending the request throws,
		// the flag stays false and the next loadAdIds call tries again.
		requested = true;
	}
}
