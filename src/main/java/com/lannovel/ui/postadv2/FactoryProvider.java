package com.lannovel.ui.postadv2;

import com.lannovel.ui.postadv2.base.BaseFormSession;

/**
 * Hands the form's parts the factory and session of the screen they belong to.
 */
public interface FactoryProvider
{
	FormFactory createFormFactory();

	BaseFormSession getFormSession();
}
