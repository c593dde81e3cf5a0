package com.lannovel.ui.postadv2.base;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.BaseTranslator;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the attributes of the ad (or alert) the session edits, filled with its current values, and
 * prepares them the way the post loader it wraps prepares a new form.
 */
public class BaseEditAdAttributeLoader implements AttributeLoader<FormAttributes>
{
	public final AttributeLoader attributeLoader;
	public final BaseFormSession formSession;
	public final AnalyticsHandler analyticsHandler;

	public BaseEditAdAttributeLoader(AttributeLoader attributeLoader, BaseFormSession formSession, AnalyticsHandler analyticsHandler)
	{
		this.attributeLoader = attributeLoader;
		this.formSession = formSession;
		this.analyticsHandler = analyticsHandler;
	}

	/** The post form's attributes URL asked for the ad being edited. */
	public String getViewAlertUrl()
	{
		String url = attributeLoader instanceof BaseAttributeLoader ? ((BaseAttributeLoader) attributeLoader).buildUrl()
				: "https://api.marketplace.example/mqdp/v1/attributes/postad?";
		return url + (url.endsWith("?") ? "" : "&") + "adId=" + formSession.adId;
	}

	public String buildUrl()
	{
		return getViewAlertUrl();
	}

	public Map getHeaders()
	{
		return new HashMap<String, String>();
	}

	public void prepareAttributes(FormAttributes formAttributes)
	{
		if (attributeLoader instanceof BaseAttributeLoader)
		{
			((BaseAttributeLoader) attributeLoader).prepareAttributes(formAttributes);
		}
	}

	/** Keeps the loaded attributes in the session and hands them on. */
	public void onAttributesLoaded(FormAttributes formAttributes, GenericCallback callback)
	{
		formSession.setAttributes(formAttributes);
		callback.onSuccess(formAttributes);
	}

	@Override
	public void loadAttributes(final GenericCallback<? super FormAttributes> callback)
	{
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		builder.requestBuilder.method = Method.GET;
		builder.requestBuilder.url = buildUrl();
		builder.requestBuilder.addHeaders(getHeaders());
		builder.useNewApi = true;
		builder.disableRetry = true;
		new LannovelRequest(builder).execute(new Callback<JsonObject>()
		{
			@Override
			public void onSuccess(Response<JsonObject> response)
			{
				JsonObject body = response != null ? response.body : null;
				if (body == null)
				{
					callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
					return;
				}
				FormAttributes formAttributes = new BaseTranslator().findFormAttributes(body);
				prepareAttributes(formAttributes);
				onAttributesLoaded(formAttributes, callback);
			}

			@Override
			public void onError(NetworkException exception)
			{
				callback.onError(exception);
			}
		}, new GsonResponseBodyConverter<>(JsonObject.class));
	}
}
