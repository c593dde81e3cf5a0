package com.lannovel.ui.postadv2.base;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.SessionViewModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

/**
 * The session of one GenericFormActivity. The activity creates it and loads it from its intent;
 * the form factory provider then sets the category and the ad id. Setting an ad id that names an
 * existing ad (or alert) puts the session in edit mode.
 */
public class BaseFormSession implements FormSession
{
	public Intent intent;
	public long categoryId;
	public long subCategoryId;
	public long metaCategoryId;
	/** The category the form was opened with; the user may pick another one later. */
	public long entryCategoryId;
	public long parentCategoryId;
	public String adId;
	public AdType adType;
	public FormAttributes attributes;
	/** The same attributes as {@link #attributes}, under the name some callers read. */
	public FormAttributes formAttributes;
	public FormAttributes attributesResponse;
	public boolean editMode;
	public boolean isEditMode;
	public boolean isEdit;
	/** When the session started; uploads finished before it belong to an older form. */
	public final long creationTime = System.currentTimeMillis();
	/** Values kept for the life of the form (section index, TrueCaller number ...). */
	public final HashMap<String, Object> sessionValues = new HashMap<>();
	public final HashMap<String, Object> sessionParams = sessionValues;
	public String sessionId;
	public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	public SessionViewModel viewModel;

	public BaseFormSession(AppCompatActivity activity)
	{
		if (activity != null)
		{
			viewModel = new ViewModelProvider(activity).get(BaseSessionViewModel.class);
			intent = activity.getIntent();
		}
		else
		{
			viewModel = new BaseSessionViewModel();
		}
		setAttributes(FormAttributes.EMPTY);
	}

	/** Forgets the form's attributes and listeners; the intent and ids stay. */
	public void reset()
	{
		setAttributes(FormAttributes.EMPTY);
		attributesResponse = null;
		sessionValues.clear();
		for (PropertyChangeListener listener : changeSupport.getPropertyChangeListeners())
		{
			changeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 * Takes the source ("from") and the category the form was opened with from intent.
	 */
	@Override
	public void loadFromIntent(Intent intent)
	{
		this.intent = intent;
		if (intent == null)
		{
			return;
		}
		if (intent.hasExtra("from"))
		{
			sessionId = intent.getStringExtra("from");
		}
		String categoryGid = intent.getStringExtra("categoryGid");
		if (!TextUtils.isEmpty(categoryGid) && TextUtils.isDigitsOnly(categoryGid))
		{
			entryCategoryId = Long.parseLong(categoryGid);
			parentCategoryId = entryCategoryId;
		}
	}

	@Override
	public Intent getIntent()
	{
		return intent;
	}

	@Override
	public Intent getLaunchIntent()
	{
		return intent;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public void setAdId(long adId)
	{
		setAdId(String.valueOf(adId));
	}

	/**
	 * A positive numeric id names an existing ad and turns edit mode on; null, empty, "0" or a
	 * negative id means a new one.
	 */
	public void setAdId(String adId)
	{
		this.adId = adId;
		boolean edit = false;
		try
		{
			edit = !TextUtils.isEmpty(adId) && Long.parseLong(adId) > 0;
		}
		catch (NumberFormatException ignored)
		{
		}
		editMode = edit;
		isEditMode = edit;
		isEdit = edit;
	}

	@Override
	public boolean isEditMode()
	{
		return editMode;
	}

	@Override
	public AdType getAdType()
	{
		return adType;
	}

	@Override
	public long getStartTime()
	{
		return categoryId;
	}

	@Override
	public void setStartTime(long subCategoryId)
	{
		this.subCategoryId = subCategoryId;
	}

	@Override
	public long getCategoryId()
	{
		return categoryId;
	}

	@Override
	public void setCategoryId(long categoryId)
	{
		this.categoryId = categoryId;
	}

	@Override
	public long getMetaCategoryId()
	{
		return categoryId;
	}

	@Override
	public long getLastModified()
	{
		return subCategoryId;
	}

	@Override
	public long getSubCategoryId()
	{
		return subCategoryId;
	}

	@Override
	public String getCategoryName()
	{
		return adId;
	}

	@Override
	public void setCategoryName(String adId)
	{
		this.adId = adId;
	}

	@Override
	public FormAttributes getAttributes()
	{
		return attributes;
	}

	@Override
	public void setAttributes(FormAttributes attributes)
	{
		this.attributes = attributes;
		this.formAttributes = attributes;
	}

	@Override
	public FormAttributes getAttributesResponse()
	{
		return attributesResponse;
	}

	@Override
	public void setAttributesResponse(FormAttributes attributes)
	{
		this.attributesResponse = attributes;
	}

	/**
	 * Tells the listeners that the attribute named identifier changed. what is the change's index
	 * (a result code or a value id, 0 when none).
	 */
	@Override
	public void saveAttributes(int what, JsonObject attribute, String identifier)
	{
		changeSupport.fireIndexedPropertyChange(identifier, what, null, attribute);
	}

	public void notifyAttributeChanged(int what, JsonObject attribute, String identifier)
	{
		saveAttributes(what, attribute, identifier);
	}

	public void onAttributeChanged(int what, JsonObject attribute, String identifier)
	{
		saveAttributes(what, attribute, identifier);
	}

	/** Tells the listeners of a form event (e.g. "section_change_event") that carries no attribute. */
	public void notifyEvent(int what, JsonObject attribute, String event)
	{
		changeSupport.fireIndexedPropertyChange(event, what, null, attribute);
	}

	public void putSessionValue(int value, String key)
	{
		sessionValues.put(key, value);
	}

	@Override
	public Object getAttribute(String key)
	{
		return sessionValues.get(key);
	}

	@Override
	public void setAttribute(String value, String key)
	{
		sessionValues.put(key, value);
	}

	@Override
	public SessionViewModel getViewModel()
	{
		return viewModel;
	}

	/** The names of the properties that have listeners of their own (added for one property name). */
	public java.util.Set<String> getPropertyListeners()
	{
		java.util.Set<String> names = new java.util.HashSet<>();
		for (PropertyChangeListener listener : changeSupport.getPropertyChangeListeners())
		{
			if (listener instanceof java.beans.PropertyChangeListenerProxy)
			{
				names.add(((java.beans.PropertyChangeListenerProxy) listener).getPropertyName());
			}
		}
		return names;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(listener);
	}

	public void addSessionListener(PropertyChangeListener listener)
	{
		addPropertyChangeListener(listener);
	}

	public void removeSessionListener(PropertyChangeListener listener)
	{
		removePropertyChangeListener(listener);
	}
}
