/*
 * Shows a ViewPager of tutorial pages with a CircleIndicator under it and a skip text view. The
 * pager adapter, page-change listener and skip click listener are separate classes, each given
 * this fragment or its child fragment manager. The nested TutorialFragment inflates whichever
 * layout resId holds.
 */
package com.lannovel.ui.postadv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;

import me.relex.circleindicator.CircleIndicator;

public class PostAdImageCarouselTutorialFragment extends Fragment {
    public interface Callback {
    }

    public ViewPager viewPager;
    public TextView skipButton;
    public ImageCarouselActivity carouselActivity;

    public static class TutorialFragment extends Fragment {

        /**
         * Must be set before onCreateView runs, because it is the layout that fragment inflates.
         */
        @LayoutRes
        public int resId;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(resId, container, false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lyt_tutorial_fragment,container,false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        skipButton = (TextView) view.findViewById(android.R.id.text1);
        CircleIndicator indicator= (CircleIndicator) view.findViewById(R.id.indicator);
        viewPager.setAdapter(new JobsHomeViews(getChildFragmentManager(), 0));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The indicator is attached after the adapter is set, so it can read the page count.
        indicator.setViewPager(viewPager);
        skipButton.setOnClickListener(new HomeBroadcastReceiver(this));
        return  view;
    }
}
