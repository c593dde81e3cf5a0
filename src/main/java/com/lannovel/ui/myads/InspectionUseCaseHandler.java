package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * The inspection item of a car ad's menu opens the ad, where its inspection status shows.
 */
public class InspectionUseCaseHandler implements UseCaseHandler
{
	public final Fragment fragment;
	public final AdListViewManger viewManager;

	public InspectionUseCaseHandler(Fragment fragment, AdListViewManger viewManager)
	{
		this.fragment = fragment;
		this.viewManager = viewManager;
	}

	@Override
	public void onClick(View view)
	{
		Ad ad = (Ad) view.getTag();
		if (ad == null || fragment.getActivity() == null)
		{
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), VAPActivity.class);
		intent.putExtra("adId", ad.id);
		intent.putExtra("from", "myads_inspection");
		fragment.startActivity(intent);
	}

	@Override
	public void onEvent(String eventType)
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
