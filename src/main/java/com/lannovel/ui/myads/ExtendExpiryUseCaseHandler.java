package com.lannovel.ui.myads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * Extends an ad about to expire: the ad opens in the edit form, and saving it posts it again for
 * a new period. The list is fetched again afterwards.
 */
public class ExtendExpiryUseCaseHandler implements UseCaseHandler
{
	public static final int REQUEST_EXTEND_EXPIRY = 302;

	public final FragmentActivity activity;
	public final AdListViewManger viewManager;
	public final DataSession dataSession;
	public final String sourceOfMyAd;

	public ExtendExpiryUseCaseHandler(FragmentActivity activity, AdListViewManger viewManager, DataSession dataSession, String sourceOfMyAd)
	{
		this.activity = activity;
		this.viewManager = viewManager;
		this.dataSession = dataSession;
		this.sourceOfMyAd = sourceOfMyAd;
	}

	@Override
	public void onClick(View view)
	{
		Ad ad = (Ad) view.getTag();
		if (ad == null)
		{
			return;
		}
		Intent intent = new Intent(activity, GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
		try
		{
			intent.putExtra("id", Long.parseLong(ad.id));
		}
		catch (NumberFormatException e)
		{
			return;
		}
		intent.putExtra("from", sourceOfMyAd != null ? sourceOfMyAd : "myAds");
		if (ad.metacategory != null)
		{
			intent.putExtra("categoryGid", ad.metacategory.gid);
		}
		if (ad.subcategory != null)
		{
			intent.putExtra("subCategoryGid", ad.subcategory.gid);
		}
		activity.startActivityForResult(intent, REQUEST_EXTEND_EXPIRY);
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
		if (requestCode == REQUEST_EXTEND_EXPIRY && resultCode == Activity.RESULT_OK)
		{
			viewManager.clearAndFetchAgain();
		}
	}
}
