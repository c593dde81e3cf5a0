package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * The button of the empty active-ads list opens the post-ad form.
 */
public class ActiveAdsEmptyClickListener implements LannovelEmptyLayout.ButtonClickListener
{
	@Override
	public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view)
	{
		Intent intent = new Intent(view.getContext(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
		intent.putExtra("from", "myads");
		view.getContext().startActivity(intent);
	}
}
