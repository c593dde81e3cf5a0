package com.lannovel.ui.postadv2;

import android.view.View;

/** The tutorial's skip button: the tutorial closes, showing the carousel under it. */
public class HomeBroadcastReceiver implements View.OnClickListener {

    public final PostAdImageCarouselTutorialFragment fragment;

    public HomeBroadcastReceiver(PostAdImageCarouselTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
