/*
 * Attaches to an activity, detaches from it, and exposes a map of views.
 */
package com.lannovel.ui.postadv2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public interface ViewManager
{
	public void attach(AppCompatActivity activity);

	public HashMap getViewMap();

	public void detach(AppCompatActivity activity);
}
