package com.lannovel.utils;

import android.content.DialogInterface;

/** The upgrade dialog's "upgrade" button: opens the app's store page. */
public class UpgradeNowListener implements DialogInterface.OnClickListener {

    private final UpgradeAppUtils.UpgradeDialogFragment fragment;

    public UpgradeNowListener(UpgradeAppUtils.UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            UpgradeAppUtils.openUpgradePage(fragment.getActivity());
        }
    }
}
