package com.lannovel.jobs.ui.fragments;

import android.view.View;

/**
 * The back button of the e-mail dialog: the dialog closes without sending.
 */
public class BackClickListener implements View.OnClickListener {

    public final EmailFragment fragment;

    public BackClickListener(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
