/*
 * Builds and refreshes form widgets inside a LinearLayout from a map, and binds a single view to a
 * JSON object. It also receives back presses, answering with a boolean, and pause and stop calls.
 */
package com.lannovel.ui.postadv2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import java.util.HashMap;

public interface ViewFactory
{
	void createWidgets(final LinearLayout attributeView, HashMap gmap);

	void updateWidgets(final LinearLayout attributeView, HashMap gmap);

	void bindWidget(final View convertView, JsonObject jsonObject);

	boolean onBackPressed();

	void onPause();
	void onStop();
}
