/*
 * Single contract by which a component builds its view from its JSON entry.
 */
package com.lannovel.ui.assured;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface ComponentBehavior {
    View createView(Context context, ViewGroup container, JSONObject jsonObject);
}
