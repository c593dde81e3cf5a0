package com.lannovel.ui.postadv2;

import com.lannovel.android.imageditor.CameraChooser;

/** The camera choice of the image step; the picture comes back to the fragment. */
public class FragmentImageChooser extends CameraChooser {

    public FragmentImageChooser(BaseImageFragment fragment, String title) {
        super(fragment, title);
    }
}
