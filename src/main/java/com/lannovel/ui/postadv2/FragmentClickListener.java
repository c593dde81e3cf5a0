package com.lannovel.ui.postadv2;

import android.view.View;

/** The add-image tile opens the picker. */
public class FragmentClickListener implements View.OnClickListener {

    public final BaseImageFragment fragment;

    public FragmentClickListener(BaseImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchImagePicker();
    }
}
