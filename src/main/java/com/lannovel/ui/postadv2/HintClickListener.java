package com.lannovel.ui.postadv2;

import android.view.View;

/** The hint beside the images (second add tile) opens the picker too. */
public class HintClickListener implements View.OnClickListener {

    public final BaseImageFragment fragment;

    public HintClickListener(BaseImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchImagePicker();
    }
}
