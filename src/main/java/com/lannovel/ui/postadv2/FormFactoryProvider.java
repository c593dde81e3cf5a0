package com.lannovel.ui.postadv2;

/**
 * Picks the form factory for the activity's session (post ad, delete ad, filter, alert).
 */
public interface FormFactoryProvider
{
	FormFactory createFactory(GenericFormActivity activity);
}
