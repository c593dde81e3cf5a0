package com.lannovel.ui.myads;

import android.view.View;

/**
 * The main action button of an ad row runs the action its CTA names.
 */
public class PrimaryCtaClickListener implements View.OnClickListener
{
	public final MyAdsListAdapter adapter;

	public PrimaryCtaClickListener(MyAdsListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		MyAdsUseCaseCTAsHandler.handleCtaClick(view, adapter.activity, adapter.useCaseHandlerFactory);
	}
}
