package com.lannovel.ui.postadv2;

import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;

/**
 * Turns the attributes JSON of a form (as the server sends it, or as a draft saved it) into
 * FormAttributes.
 */
public class BaseTranslator implements Translator<JsonObject, FormAttributes>
{
	public FormAttributes translate(JsonObject response)
	{
		return findFormAttributes(response);
	}

	/**
	 * The attributes object is the response's "data" object when the response does not hold the
	 * "attributes" list itself.
	 */
	public FormAttributes findFormAttributes(JsonObject response)
	{
		JsonObject data = response;
		if (response == null)
		{
			data = new JsonObject();
		}
		else if (!response.has(FormAttributes.ATTRIBUTES) && response.get("data") instanceof JsonObject)
		{
			data = response.getAsJsonObject("data");
		}
		return createFormAttributes(data);
	}

	public FormAttributes createFormAttributes(JsonObject attributesObject)
	{
		return new FormAttributes(attributesObject);
	}
}
