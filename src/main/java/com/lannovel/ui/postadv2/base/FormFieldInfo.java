package com.lannovel.ui.postadv2.base;

import android.content.Intent;

import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.PostAdDialogListener;

/**
 * The post-ad page manager's callbacks, told apart by kind:
 * 0 - the resume dialog's "start afresh": drops the draft's attributes and shows the categories;
 * 1 - the exit dialog's confirmation: keeps the form as a draft and closes the screen;
 * 2 - the attribute load: shows the form, or the no-network screen when the load fails.
 */
public class FormFieldInfo implements PostAdDialogListener, GenericCallback<FormAttributes>
{
	public static final int KIND_START_AFRESH = 0;
	public static final int KIND_EXIT = 1;
	public static final int KIND_LOAD = 2;

	public final BasePostAdFormPageManager manager;
	public final int kind;

	public FormFieldInfo(BasePostAdFormPageManager manager, int kind)
	{
		this.manager = manager;
		this.kind = kind;
	}

	@Override
	public void onConfirm()
	{
		BasePostAdFormPageManager m = manager;
		if (kind == KIND_START_AFRESH)
		{
			m.formSession.setAttributes(FormAttributes.EMPTY);
			m.viewManager.clear(m.activity);
			m.categorySelector.show(m.activity);
		}
		else if (kind == KIND_EXIT)
		{
			FormDraftHandler draftHandler = m.factoryProvider.createFormFactory().getDraftHandler();
			if (draftHandler != null && !m.formSession.isEditMode())
			{
				draftHandler.saveDraft();
			}
			m.viewManager.clear(m.activity);
			m.activity.finish();
		}
	}

	@Override
	public void onSuccess(FormAttributes response, Object... extras)
	{
		BasePostAdFormPageManager m = manager;
		dismissProgress();
		if (m.activity == null || m.activity.isFinishing())
		{
			return;
		}
		m.viewManager.show(m.activity);
	}

	@Override
	public void onError(Exception exception, Object... extras)
	{
		BasePostAdFormPageManager m = manager;
		dismissProgress();
		if (m.activity == null || m.activity.isFinishing())
		{
			return;
		}
		// NetworkActivityResultHandler reloads on retry (request 1001) and closes the form otherwise.
		m.activity.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 1001);
	}

	private void dismissProgress()
	{
		if (manager.progressDialog != null && manager.progressDialog.isShowing())
		{
			manager.progressDialog.dismiss();
		}
	}
}
