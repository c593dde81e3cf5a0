package com.lannovel.ui.postadv2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.ExtraType;

/**
 * Extra content shown next to a form widget (a hint, a tooltip, an option), named by the "type"
 * of an entry of the attribute's "extras".
 */
public interface ExtraContent
{
	/** The layout inflated into the widget's stub for the extra's placement. */
	int getLayoutId();

	/** Fills view for the extra described by extraJson of the attribute attributeJson. */
	void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject extraJson, JsonObject attributeJson);
}
