/*
 * Shows the free-text R.id.value view only while an other option is selected. evaluate applies
 * showIfOthers once and registers an AttributeMappingListener on the session, and clear removes
 * it.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import attributes.AttributeMappingListener;

public class OtherFieldRule implements Rule {

	public FormSession session;

	public AttributeMappingListener listener;

	@Override
	public final Rule evaluate(final JsonObject field, final Object object) {
		showIfOthers(field, object);
		listener = new AttributeMappingListener(
				this, field, object, 5);
		session.addPropertyChangeListener(listener);
		return this;
	}

	@Override
	public final void clear() {
		session.removePropertyChangeListener(listener);
	}

	public static void showIfOthers(final JsonObject field, final Object object) {
		if (object instanceof View) {
			final View others = View.class.cast(object).findViewById(R.id.value);
			// The view is hidden first and shown only when a value whose serverValue is others or
			// other, in any case, is also selected. The first such match ends the loop, and empty
			// values leave the view hidden. A non-View object changes nothing.
			others.setVisibility(View.GONE);
			JsonArray values = JsonHelper.getJsonArray(field, "values");
			for (int i = 0; i < values.size(); i++) {
				String serverValue = ViewInflater.getStringAt(values, i, "serverValue", "");
				final boolean selected = JsonHelper.getBoolean(values.get(i).getAsJsonObject(), "selected", false);
				if (serverValue.equalsIgnoreCase("others")
						|| serverValue.equalsIgnoreCase("other")) {
					if (selected) {
						others.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
	}
}
