package com.lannovel.ui.postadv2.base;

import android.content.DialogInterface;

import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.PostAdDialogListener;

/** "Start afresh" on the resume-draft dialog: the draft is dropped and the form starts over. */
public class DialogHost implements DialogInterface.OnClickListener {

    public final LannovelGAPropertiesModel model;
    public final PostAdDialogListener listener;

    public DialogHost(LannovelGAPropertiesModel model, PostAdDialogListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GATracker.trackEvent("pap_resume_start_afresh");
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
