package com.lannovel.ui.postadv2;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;

/** On the tutorial's last page the skip button reads "Got it". */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PostAdImageCarouselTutorialFragment fragment;

    public PageChangeListener(PostAdImageCarouselTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        boolean last = position == fragment.viewPager.getAdapter().getCount() - 1;
        fragment.skipButton.setText(last ? R.string.tutorial_got_it : R.string.skip);
    }
}
