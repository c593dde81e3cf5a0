package com.lannovel.education.ui.attributesForm;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.FormFieldInfo;

/**
 * Runs the education lead form: on create the form screen opens and its fields load behind a
 * progress dialog; loaded fields are shown, and a failed load tells the user and closes the form.
 */
public class EducationAttributesFormManager implements FormManager, GenericCallback<FormAttributes>
{
    public GenericFormActivity activity;
    public BaseFormSession session;
    public EducationAttributeLoader attributeLoader;
    public BaseViewManager viewManager;
    public ProgressDialog progressDialog;

    @Override
    public final void setup()
    {
    }

    @Override
    public final void refresh()
    {
        load();
    }

    @Override
    public final void setDialogListener(PostAdDialogListener listener)
    {
        load();
    }

    @Override
    public final void showPage(FormFieldInfo listener, boolean showDraftLoadedDialog)
    {
        if (session.attributes == null || session.attributes.getAttributesList().size() == 0)
        {
            load();
        }
        else
        {
            viewManager.show(activity);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        activity.setContentView(R.layout.activity_postad_formbase);
        load();
    }

    public final void load()
    {
        attributeLoader.loadAttributes(this);
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(R.string.loading));
        }
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    @Override
    public final void onSuccess(FormAttributes attributes, Object... extras)
    {
        dismissProgress();
        viewManager.show(activity);
    }

    @Override
    public final void onError(Exception exception, Object... extras)
    {
        dismissProgress();
        String message = exception != null && exception.getMessage() != null ? exception.getMessage() : activity.getString(R.string.something_went_wrong);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public final void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onResume()
    {
    }

    @Override
    public final void onBackPressed()
    {
        activity.finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
    }

    @Override
    public final void onDestroy()
    {
        dismissProgress();
    }
}
