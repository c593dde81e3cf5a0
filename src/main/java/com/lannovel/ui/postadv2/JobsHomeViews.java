package com.lannovel.ui.postadv2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.R;

/**
 * The pages of the post-ad image tutorial (PostAdImageCarouselTutorialFragment): one
 * TutorialFragment per page layout.
 */
public class JobsHomeViews extends FragmentStatePagerAdapter {

    /** The tutorial's page layouts, in order. */
    public static final int[] PAGES = {R.layout.post_ad_image_tutorial_add, R.layout.post_ad_image_tutorial_edit};

    public JobsHomeViews(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Fragment getItem(int position) {
        PostAdImageCarouselTutorialFragment.TutorialFragment page = new PostAdImageCarouselTutorialFragment.TutorialFragment();
        page.resId = PAGES[position];
        return page;
    }
}
