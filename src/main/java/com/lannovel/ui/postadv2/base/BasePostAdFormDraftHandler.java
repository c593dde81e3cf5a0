package com.lannovel.ui.postadv2.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.postadv2.FormDraftHandler;

/**
 * Keeps an unfinished post-ad form as the key-value entry "post_ad_session" (the attributes' JSON)
 * so that the next post-ad form can resume it.
 */
public class BasePostAdFormDraftHandler implements FormDraftHandler
{
	public AppCompatActivity activity;
	public BaseFormSession session;

	public BasePostAdFormDraftHandler(AppCompatActivity activity, BaseFormSession session)
	{
		this.activity = activity;
		this.session = session;
	}

	@Override
	public void saveDraft()
	{
		KeyValue.insertKeyValue(LannovelApplication.context, "post_ad_session", session.attributes.getData().toString());
		PostAdNotifAlarmHelper.INSTANCE.onPostAdDraftSaved();
	}

	@Override
	public void loadDraft()
	{
	}

	@Override
	public final void deleteDraft()
	{
		clearDraft();
	}

	public void clearDraft()
	{
		KeyValue.deleteKeyValue(LannovelApplication.context, "post_ad_session");
	}

	@Override
	public String getDraftId()
	{
		return KeyValue.getString(LannovelApplication.context, "post_ad_session", null);
	}
}
