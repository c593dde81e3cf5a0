package com.lannovel.ui.postadv2.escrow;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler;

/**
 * Keeps an unfinished goods ad like any post-ad draft.
 */
public class GoodsPostAdFormDraftHandler extends BasePostAdFormDraftHandler
{
	public GoodsPostAdFormDraftHandler(AppCompatActivity activity, BaseFormSession session)
	{
		super(activity, session);
	}
}
