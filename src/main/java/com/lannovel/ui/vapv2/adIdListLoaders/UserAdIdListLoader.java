/*
 * Pages through one user's own offer ads as the view-ad screen swipes, keeping its paging state as
 * strings in the session extras bundle. Each loadAdIds call reads the current page "page", the
 * total "tp" and the hasNext flag. If more pages remain, it advances the stored page and posts a
 * JSON search request for that page. The SearchResponse goes to a GoodsAttributeCallback given
 * this loader and the extras.
 */
package com.lannovel.ui.vapv2.adIdListLoaders;

import searchcallbacks.GoodsAttributeCallback;

import android.os.Bundle;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.vapv2.AdIdListLoader;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;

public class UserAdIdListLoader implements AdIdListLoader
{

	public final BaseVapSession session;

	public UserAdIdListLoader(final BaseVapSession session) {
		this.session = session;
	}

	@Override
	public final void loadAdIds(int startIndex, final VAPActivity activity)
	{
		BaseVapSession session = this.session;
		try
		{
			Bundle extras = session.extras;
			// A missing or non-numeric "page" or "tp" makes parseInt throw; the catch below
			// swallows it and nothing is requested.
			int currPage = Integer.parseInt(extras.getString("page"));
			int totalPage = Integer.parseInt(extras.getString("tp"));
			boolean hasNext = extras.getBoolean("hasNext");
			// Example: page "2", tp "3" and hasNext true request page 3, while page "3" with tp
			// "3" does nothing.
			if (currPage < totalPage && hasNext)
			{
				currPage++;
				// The page is advanced and stored before the request is sent, so if the request
				// fails, a later call asks for the following page rather than retrying this one.
				extras.putString("page", String.valueOf(currPage));
				session.extras = extras;
				HashMap<String, String> params = new HashMap<>();
				params.put("page", extras.getString("page"));
				params.put("userId", extras.getString("userId"));
				params.put("adType", "offer");
				params.put("fromFlag", "browse");
				params.put("srchtype", "0");
				params.put("from", "browse");
				params.put("userOwnAds", "true");
				params.put("filter", "false");
				params.put("categoryDetectionEnbaled", "false");
				LannovelRequest.Builder builder = new LannovelRequest.Builder();
				Request.Builder requestBuilder = builder.requestBuilder;
				requestBuilder.method = Method.POST;
				requestBuilder.url = "https://api.lannovel.com/mqdp/v1/search";
				builder.core = true;
				requestBuilder.contentType = "application/json";
				// The params map is serialised as the JSON body, and every value, including "true"
				// and "false", is sent as a string.
				String body = Utils.toJson(params);
				ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
				builder.requestBuilder.setBody(body, converter);
				builder.context = activity;
				builder.isUrlEncoded = true;

				new LannovelRequest(builder).execute(new GoodsAttributeCallback(2, this, extras, false), new GsonResponseBodyConverter<SearchResponse>(SearchResponse.class));
			}
		}
		catch (Exception e)
		{
			// ignore, this will prevent vap from crash
		}
	}

}
