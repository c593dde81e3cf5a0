package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * A tap on an ad row opens the ad.
 */
public class AdItemClickListener implements View.OnClickListener
{
	public final MyAdsListAdapter adapter;
	public final Ad ad;

	public AdItemClickListener(MyAdsListAdapter adapter, Ad ad)
	{
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, VAPActivity.class);
		intent.putExtra("adId", ad.id);
		intent.putExtra("from", "myads");
		adapter.activity.startActivity(intent);
	}
}
