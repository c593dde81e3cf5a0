package com.lannovel.utils;

import android.app.Dialog;
import android.view.View;

/**
 * The upgrade dialog's "upgrade" button as it works once shown: opens the store page and leaves
 * the dialog up, so a critical upgrade can't be skipped by going back to the app.
 */
public class UpgradeButtonClickListener implements View.OnClickListener {

    private final UpgradeAppUtils.UpgradeDialogFragment fragment;
    private final Dialog dialog;

    public UpgradeButtonClickListener(UpgradeAppUtils.UpgradeDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            UpgradeAppUtils.openUpgradePage(fragment.getActivity());
        }
    }
}
