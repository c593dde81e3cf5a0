/*
 * Fills a locality field from the locality id saved in shared preferences once an event named
 * fill_auto_detected_locality arrives. evaluate keeps the field JSON and registers with the
 * default EventBus; clear unregisters, and session must be set before the event can be handled.
 * The stored value replaces any existing one and is saved to the session under the field's own
 * identifier.
 */
package com.lannovel.ui.postadv2.rules;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.events.Event;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.views.LocalityFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadAutoDetectedLocalityRule implements Rule
{
	public FormSession session;

	public JsonObject formJson;

	@Override
	public final Rule evaluate(final JsonObject formJson, final Object view)
	{
		this.formJson = formJson;
		EventBus.getDefault().register(this);
		return this;
	}

	@Override
	public final void clear() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void fillAutoDetectedLocality(Event event)
	{
		if (event.name.equals("fill_auto_detected_locality"))
		{
			String loadedLocationId = SharedPreferenceManager.getString(LannovelApplication.getAppContext(),
					"permanent_user_utils_prefs", "locality", null);
			JsonHelper.getValues(formJson).size();

			// Nothing changes unless an id is stored and resolves to a non-empty default name, so
			// an unknown id leaves the current value in place.
			if (loadedLocationId != null && !TextUtils.isEmpty(Location
					.getLocationDefaultName(LannovelApplication.getAppContext(), loadedLocationId)))
			{
				JsonHelper.clearValue(formJson);

				final String type = JsonHelper.getString(formJson, "type", "");

				// A LocalitySingle field, in any letter case, stores the plain name; every other
				// type stores a one-element set of names from LocalityFragment as multiple values.
				if ("LocalitySingle".equalsIgnoreCase(type))
				{
					JsonHelper.setValue(formJson, Location
							.getLocationDefaultName(LannovelApplication.getAppContext(), loadedLocationId));
				}
				else
				{
					ArrayList<String> loadedLocationList = new ArrayList<>();
					loadedLocationList.add(loadedLocationId);
					HashSet<String> localityNameSet = new HashSet<>(LocalityFragment.getLocationNames(loadedLocationList, true));
					JsonHelper.setMultipleValues(formJson, localityNameSet, true);
				}

				formJson.addProperty("lastattributechanged", "bycode");
				formJson.addProperty("locationChangedByOtherAttribute", true);

				final String identifier = JsonHelper.getString(formJson, "identifier", "");
				session.saveAttributes(0, formJson, identifier);
			}
		}
	}
}
