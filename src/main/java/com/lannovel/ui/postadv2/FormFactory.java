package com.lannovel.ui.postadv2;

/**
 * The parts one kind of form is built from. GenericFormActivity asks its FormFactoryProvider for
 * the factory that fits the session and drives the form through these parts.
 */
public interface FormFactory
{
	ViewFactory getViewFactory();

	OptionMenuManager getOptionMenuManager();

	ViewManager getViewManager();

	SubCategorySelector getSubCategorySelector();

	FormDraftHandler getDraftHandler();

	ActivityResultManager getActivityResultManager();

	FormManager getFormManager();

	Validator getValidator();

	AnalyticsHandler getAnalyticsHandler();

	SubmitHandler getSubmitHandler();
}
