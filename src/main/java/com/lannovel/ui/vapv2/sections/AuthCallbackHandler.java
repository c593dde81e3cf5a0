package com.lannovel.ui.vapv2.sections;

import android.view.View;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * A tap on an image of the ad page's image strip: the ad's images open full screen at that image.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final ImageSection section;

    public AuthCallbackHandler(ImageSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_position);
        if (!(tag instanceof ImageSection.ViewHolder) || section.getActivity() == null) {
            return;
        }
        int index = ((ImageSection.ViewHolder) tag).position;
        section.openImageViewer(v, new ArrayList(section.images), Math.max(index, 0));
    }
}
