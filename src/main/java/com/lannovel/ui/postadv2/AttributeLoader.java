package com.lannovel.ui.postadv2;

import com.lannovel.api.GenericCallback;

/**
 * Loads a form's attributes and hands them to callback.
 */
public interface AttributeLoader<T>
{
	void loadAttributes(GenericCallback<? super T> callback);
}
