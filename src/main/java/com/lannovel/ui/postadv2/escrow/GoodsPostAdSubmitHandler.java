package com.lannovel.ui.postadv2.escrow;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;

/**
 * Submits a goods ad the way every post-ad form does.
 */
public class GoodsPostAdSubmitHandler extends BasePostAdSubmitHandler
{
	public GoodsPostAdSubmitHandler(FormSession formSession, BaseValidator validator, BaseAnalyticsHandler analyticsHandler,
			AppCompatActivity activity)
	{
		super(formSession, validator, analyticsHandler, activity);
	}
}
