package com.lannovel.ui.postadv2;

import android.view.View;

/**
 * type 0: the add tile shown beside the images opens the picker. type 1: the upload progress panel
 * retries the images that failed to upload.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final BaseImageFragment fragment;
    public final int type;

    public ButtonClickListener(BaseImageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            fragment.launchImagePicker();
        } else if (fragment.pendingCount.get() == 0) {
            fragment.startUpload(true);
        }
    }
}
