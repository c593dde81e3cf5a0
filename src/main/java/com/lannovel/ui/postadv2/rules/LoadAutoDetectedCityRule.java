/*
 * Fills the city field with the user's auto-detected city when an event announces it. evaluate
 * keeps the field JSON and subscribes this object to the default EventBus; clear unsubscribes it,
 * so the two calls must be paired. On an event named fill_auto_detected_city, it stores a selected
 * value built from UserUtils, flags the change as made by another attribute and saves it to the
 * session under City.
 */
package com.lannovel.ui.postadv2.rules;

import com.google.gson.JsonObject;
import com.lannovel.events.Event;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadAutoDetectedCityRule implements Rule
{

	public JsonObject formJson;

	public FormSession session;

	@Override
	public final Rule evaluate(final JsonObject formJson, final Object view)
	{
		this.formJson = formJson;
		EventBus.getDefault().register(this);

		return null;
	}

	@Override
	public final void clear() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onUserLocationDataFetchedAndSaved(Event event)
	{
		if (event.name.equals("fill_auto_detected_city"))
		{
			JsonObject object = new JsonObject();
			object.addProperty("serverValue", UserUtils.getCityServerValue());
			object.addProperty("selected", true);
			object.addProperty("displayText", UserUtils.getCityDisplayText());
			JsonHelper.putValue(formJson, object);
			formJson.addProperty("cityChangedByOtherAttribute", true);

			session.saveAttributes(0, formJson, "City");
		}
	}
}
