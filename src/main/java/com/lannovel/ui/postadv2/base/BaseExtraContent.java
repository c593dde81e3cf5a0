package com.lannovel.ui.postadv2.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.ExtraContent;
import com.lannovel.ui.postadv2.FormSession;

/**
 * Keeps what an extra is bound to; subclasses fill their view after calling bindView.
 */
public abstract class BaseExtraContent implements ExtraContent
{
	public final FormSession session;
	public final FormSession formSession;
	public View view;
	public ExtraType extraType;
	public JsonObject extraData;
	public JsonObject attributeJson;
	/** The attribute whose extra this is, for subclasses that bind it themselves. */
	public JsonObject attribute;

	public BaseExtraContent(FormSession session)
	{
		this.session = session;
		this.formSession = session;
	}

	@Override
	public void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject extraJson, JsonObject attributeJson)
	{
		this.view = view;
		this.extraType = extraType;
		this.extraData = extraJson;
		this.attributeJson = attributeJson;
		if (view != null && extraType != null && extraType.needToSurface())
		{
			view.setVisibility(View.VISIBLE);
		}
	}
}
