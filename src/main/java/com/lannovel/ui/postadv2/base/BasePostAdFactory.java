package com.lannovel.ui.postadv2.base;

import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;

/**
 * Builds and links the parts of the generic post-ad form for one session. Edit flows replace the
 * page manager's attribute loader with an edit loader that wraps this one.
 */
public class BasePostAdFactory implements FormFactory
{
	public final BaseCategorySelector categorySelector;
	public final BaseAnalyticsHandler analyticsHandler;
	public final AttributeLoader attributeLoader;
	public final BaseValidator validator;
	public final BasePostAdSubmitHandler submitHandler;
	/** The handler the page manager gets in edit flows. */
	public final SubmitHandler formHandler;
	public final BasePostAdFormPageManager pageManager;
	public final BaseSubCategorySelector subCategorySelector;
	public final BaseViewFactory viewFactory;
	public final BaseViewManager viewManager;
	public final BaseOptionMenuManager optionMenuManager;
	public final NetworkActivityResultHandler activityResultHandler;
	public final BasePostAdFormDraftHandler draftHandler;

	public BasePostAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		categorySelector = createCategorySelector(session, activity);
		analyticsHandler = new BaseAnalyticsHandler(session);
		attributeLoader = createAttributeLoader(session);
		validator = new BaseValidator();
		submitHandler = createSubmitHandler(session, activity);
		formHandler = submitHandler;
		pageManager = new BasePostAdFormPageManager(session, analyticsHandler, activity);
		BaseRuleProvider ruleProvider = new BaseRuleProvider(session, validator, pageManager, submitHandler, activity);
		subCategorySelector = createSubCategorySelector(session, activity);
		viewFactory = createViewFactory(session, activity, ruleProvider);
		viewFactory.categorySelector = categorySelector;
		viewFactory.subCategorySelector = subCategorySelector;
		viewFactory.cityFilterPageProvider = new BasePostAdCityFilterPageProvider();
		viewManager = new BaseViewManager(session, ruleProvider, submitHandler, viewFactory);
		pageManager.activity = activity;
		pageManager.attributeLoader = attributeLoader;
		pageManager.viewManager = viewManager;
		pageManager.categorySelector = categorySelector;
		submitHandler.viewManager = viewManager;
		optionMenuManager = new BaseOptionMenuManager();
		activityResultHandler = new NetworkActivityResultHandler(pageManager, activity);
		draftHandler = createDraftHandler(session, activity);
		submitHandler.draftHandler = draftHandler;
	}

	// The parts that a form of its own kind (the goods form) makes its own way; the rest is shared.

	protected BaseCategorySelector createCategorySelector(BaseFormSession session, GenericFormActivity activity)
	{
		return new BaseCategorySelector(session, activity);
	}

	protected AttributeLoader createAttributeLoader(BaseFormSession session)
	{
		return new BaseAttributeLoader(session, analyticsHandler);
	}

	protected BasePostAdSubmitHandler createSubmitHandler(BaseFormSession session, GenericFormActivity activity)
	{
		return new BasePostAdSubmitHandler(session, validator, analyticsHandler, activity);
	}

	protected BaseSubCategorySelector createSubCategorySelector(BaseFormSession session, GenericFormActivity activity)
	{
		return new BaseSubCategorySelector(session, activity);
	}

	protected BaseViewFactory createViewFactory(BaseFormSession session, GenericFormActivity activity, BaseRuleProvider ruleProvider)
	{
		return new BaseViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler);
	}

	protected BasePostAdFormDraftHandler createDraftHandler(BaseFormSession session, GenericFormActivity activity)
	{
		return new BasePostAdFormDraftHandler(activity, session);
	}

	@Override
	public final ViewFactory getViewFactory()
	{
		return viewFactory;
	}

	@Override
	public final OptionMenuManager getOptionMenuManager()
	{
		return optionMenuManager;
	}

	@Override
	public final ViewManager getViewManager()
	{
		return viewManager;
	}

	@Override
	public final SubCategorySelector getSubCategorySelector()
	{
		return subCategorySelector;
	}

	@Override
	public final FormDraftHandler getDraftHandler()
	{
		return draftHandler;
	}

	@Override
	public final ActivityResultManager getActivityResultManager()
	{
		return activityResultHandler;
	}

	@Override
	public final FormManager getFormManager()
	{
		return pageManager;
	}

	@Override
	public final Validator getValidator()
	{
		return validator;
	}

	@Override
	public final AnalyticsHandler getAnalyticsHandler()
	{
		return analyticsHandler;
	}

	@Override
	public final SubmitHandler getSubmitHandler()
	{
		return submitHandler;
	}
}
