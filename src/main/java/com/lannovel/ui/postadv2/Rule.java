/*
 * A rule that checks a JSON attribute against a value, returns a Rule, and can be cleared.
 */
package com.lannovel.ui.postadv2;

import com.google.gson.JsonObject;

public interface Rule
{
	Rule evaluate(JsonObject attribute, Object value);

	void clear();
}
