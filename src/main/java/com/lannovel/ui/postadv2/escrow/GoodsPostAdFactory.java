package com.lannovel.ui.postadv2.escrow;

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
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BasePostAdCityFilterPageProvider;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

/**
 * Builds and links the parts of the goods (escrow) post-ad form: goods category, subcategory,
 * attribute loader, image widget, submit and draft handling.
 */
public class GoodsPostAdFactory implements FormFactory
{
	public final GoodsCategorySelector categorySelector;
	public final BaseAnalyticsHandler analyticsHandler;
	public final AttributeLoader attributeLoader;
	public final BaseValidator validator;
	public final GoodsPostAdSubmitHandler submitHandler;
	/** The handler the page manager gets in edit flows. */
	public final SubmitHandler formHandler;
	public final BasePostAdFormPageManager pageManager;
	public final GoodsSubCategorySelector subCategorySelector;
	public final GoodsViewFactory viewFactory;
	public final BaseViewManager viewManager;
	public final BaseOptionMenuManager optionMenuManager;
	public final NetworkActivityResultHandler activityResultHandler;
	public final GoodsPostAdFormDraftHandler draftHandler;

	public GoodsPostAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		categorySelector = new GoodsCategorySelector(session, activity);
		analyticsHandler = new BaseAnalyticsHandler(session);
		attributeLoader = new GoodsAttributeLoader(session, analyticsHandler);
		validator = new BaseValidator();
		submitHandler = new GoodsPostAdSubmitHandler(session, validator, analyticsHandler, activity);
		formHandler = submitHandler;
		pageManager = new BasePostAdFormPageManager(session, analyticsHandler, activity);
		BaseRuleProvider ruleProvider = new BaseRuleProvider(session, validator, pageManager, submitHandler, activity);
		subCategorySelector = new GoodsSubCategorySelector(session, activity);
		viewFactory = new GoodsViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler);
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
		draftHandler = new GoodsPostAdFormDraftHandler(activity, session);
		submitHandler.draftHandler = draftHandler;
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
