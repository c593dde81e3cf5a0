package com.lannovel.ui.myads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * Deletes an ad of the list: the delete form asks the reason, and a deleted ad leaves the list.
 */
public class DeleteAdUseCaseHandler implements UseCaseHandler
{
	public static final int REQUEST_DELETE_AD = 301;

	public final Fragment fragment;
	public final AdListViewManger viewManager;

	public DeleteAdUseCaseHandler(Fragment fragment, AdListViewManger viewManager)
	{
		this.fragment = fragment;
		this.viewManager = viewManager;
	}

	/** view's tag is the ad to delete. */
	@Override
	public void onClick(View view)
	{
		Ad ad = (Ad) view.getTag();
		if (ad == null || fragment.getActivity() == null)
		{
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_DELETE_AD);
		try
		{
			intent.putExtra("com.lannovel.intent.extra.AD_ID", Long.parseLong(ad.id));
		}
		catch (NumberFormatException e)
		{
			return;
		}
		if (ad.subcategory != null)
		{
			intent.putExtra("com.lannovel.intent.extra.SUBCATEGORY.ID", ad.subcategory.gid);
		}
		fragment.startActivityForResult(intent, REQUEST_DELETE_AD);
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
		if (requestCode == REQUEST_DELETE_AD && resultCode == Activity.RESULT_OK)
		{
			viewManager.clearAndFetchAgain();
		}
	}
}
