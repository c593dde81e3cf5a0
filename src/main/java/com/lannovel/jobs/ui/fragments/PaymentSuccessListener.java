package com.lannovel.jobs.ui.fragments;

import android.content.DialogInterface;

/**
 * "OK" of the bought-pack message: the pack screen closes, its result (set from the payment's)
 * going back to the screen that opened it.
 */
public class PaymentSuccessListener implements DialogInterface.OnClickListener {

    public final UnlockPackFragment fragment;

    public PaymentSuccessListener(UnlockPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
