package com.lannovel.ui.postadv2.escrow;

import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFactory;
import com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.ui.postadv2.base.BaseViewFactory;

/**
 * Builds and links the parts of the goods (escrow) post-ad form: goods category, subcategory,
 * attribute loader, image widget, submit and draft handling.
 */
public class GoodsPostAdFactory extends BasePostAdFactory
{
	public GoodsPostAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		super(session, activity);
	}

	@Override
	protected BaseCategorySelector createCategorySelector(BaseFormSession session, GenericFormActivity activity)
	{
		return new GoodsCategorySelector(session, activity);
	}

	@Override
	protected AttributeLoader createAttributeLoader(BaseFormSession session)
	{
		return new GoodsAttributeLoader(session, analyticsHandler);
	}

	@Override
	protected BasePostAdSubmitHandler createSubmitHandler(BaseFormSession session, GenericFormActivity activity)
	{
		return new GoodsPostAdSubmitHandler(session, validator, analyticsHandler, activity);
	}

	@Override
	protected BaseSubCategorySelector createSubCategorySelector(BaseFormSession session, GenericFormActivity activity)
	{
		return new GoodsSubCategorySelector(session, activity);
	}

	@Override
	protected BaseViewFactory createViewFactory(BaseFormSession session, GenericFormActivity activity, BaseRuleProvider ruleProvider)
	{
		return new GoodsViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler);
	}

	@Override
	protected BasePostAdFormDraftHandler createDraftHandler(BaseFormSession session, GenericFormActivity activity)
	{
		return new GoodsPostAdFormDraftHandler(activity, session);
	}
}
