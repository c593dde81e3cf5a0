package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.ui.vapv2.AdSectionModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The pages of the ad page's image gallery (ViewImagesSection): one image page per image model,
 * and a page with the gallery's banner for an AdSectionModel.
 */
public class EmptyButtonListener extends FragmentStatePagerAdapter {

    public ArrayList sectionModels;
    public WeakReference adContainerRef;
    public WeakReference adModelRef;
    public WeakReference bannerAdRef;

    public EmptyButtonListener(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Object model = sectionModels.get(position);
        if (model instanceof AdSectionModel) {
            AdPageFragment page = new AdPageFragment();
            page.bannerAdRef = bannerAdRef;
            return page;
        }
        ViewImagesSection.ImageFragment page = new ViewImagesSection.ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("_url", (java.io.Serializable) model);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return sectionModels == null ? 0 : sectionModels.size();
    }

    /** The gallery page that shows the banner ad. */
    public static class AdPageFragment extends Fragment {

        public WeakReference bannerAdRef;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            AdManagerAdView banner = bannerAdRef == null ? null : (AdManagerAdView) bannerAdRef.get();
            if (banner != null) {
                if (banner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                frame.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            return frame;
        }
    }
}
