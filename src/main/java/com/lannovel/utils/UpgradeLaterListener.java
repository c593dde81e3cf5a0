package com.lannovel.utils;

import android.content.DialogInterface;

import com.lannovel.old.utils.SharedPreferenceManager;

/** The upgrade dialog's "later" button: closes it and waits a day before asking again. */
public class UpgradeLaterListener implements DialogInterface.OnClickListener {

    private final UpgradeAppUtils.UpgradeDialogFragment fragment;

    public UpgradeLaterListener(UpgradeAppUtils.UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            SharedPreferenceManager.putLong(System.currentTimeMillis(), "upgrade_app_last_checked_millis", fragment.getActivity());
        }
        dialog.dismiss();
    }
}
