package com.lannovel.ui.myads;

import android.view.View;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;

/**
 * The overflow button of an ad row opens the row's menu for the ad.
 */
public class AdOverflowClickListener implements View.OnClickListener
{
	public final MyAdsListAdapter adapter;
	public final Ad ad;

	public AdOverflowClickListener(MyAdsListAdapter adapter, Ad ad)
	{
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View view)
	{
		view.setTag(ad);
		adapter.menuHelperFactory.menuHelper.overFlowMenuClicked(view);
	}
}
