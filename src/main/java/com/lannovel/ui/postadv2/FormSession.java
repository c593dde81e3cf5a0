package com.lannovel.ui.postadv2;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;

import java.beans.PropertyChangeListener;

/**
 * The state of one form (post ad, edit ad, create alert, filter, delete ad): its category, the
 * attributes the server sent and the user filled in, and the listeners told when an attribute
 * changes. A change is delivered as an indexed property change whose name is the attribute's
 * identifier and whose new value is the attribute JSON.
 */
public interface FormSession
{
	enum AdType
	{
		offer, want
	}

	Intent getIntent();

	Intent getLaunchIntent();

	void loadFromIntent(Intent intent);

	boolean isEditMode();

	AdType getAdType();

	/** The meta category id. */
	long getStartTime();

	/** Sets the subcategory id. */
	void setStartTime(long subCategoryId);

	long getCategoryId();

	void setCategoryId(long categoryId);

	long getMetaCategoryId();

	/** The subcategory id. */
	long getLastModified();

	long getSubCategoryId();

	/** The id of the ad (or alert) the form edits. */
	String getCategoryName();

	void setCategoryName(String adId);

	FormAttributes getAttributes();

	void setAttributes(FormAttributes attributes);

	FormAttributes getAttributesResponse();

	void setAttributesResponse(FormAttributes attributes);

	/** Stores attribute and tells the listeners of identifier. */
	void saveAttributes(int what, JsonObject attribute, String identifier);

	Object getAttribute(String key);

	void setAttribute(String value, String key);

	SessionViewModel getViewModel();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
