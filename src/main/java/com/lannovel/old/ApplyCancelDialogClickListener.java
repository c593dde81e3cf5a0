package com.lannovel.old;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The buttons of the "leave the application?" dialog of the second apply step: button 0 leaves
 * the apply screen, button 1 closes the dialog and stays on the form.
 */
public class ApplyCancelDialogClickListener implements View.OnClickListener {
    public final ApplyProfileFragmentB2 fragment;
    public final Dialog dialog;
    public final int which;

    public ApplyCancelDialogClickListener(ApplyProfileFragmentB2 fragment, Dialog dialog, int which) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) dialog.dismiss();
        if (which == 0) {
            FragmentActivity activity = fragment.activity != null ? fragment.activity : fragment.getActivity();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
    }
}
