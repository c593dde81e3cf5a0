package com.lannovel.homepage.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;

/**
 * The default home page: the search bar, the category tiles, the hero carousel, ads near the user
 * and the ad carousels (popular, recommended, similar to the shortlist). Each section is a
 * HomePageModule that this fragment builds on its view and passes its lifecycle to.
 */
public class HomePageFragment extends Fragment {

    public final ArrayList<HomePageModule> modules = new ArrayList<>();
    /** The ads-near-you section, which the home screen registers for location updates. */
    public HomeAdsNearYouHelper adsNearYouHelper;

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        modules.clear();
        HomepageSearchBarHelper searchBar = new HomepageSearchBarHelper();
        searchBar.activity = activity;
        modules.add(searchBar);
        CategoryClickListener categoryClickListener = activity instanceof CategoryClickListener ? (CategoryClickListener) activity : null;
        modules.add(new HomePageGridHelper(categoryClickListener, activity, view));
        modules.add(new HeroModuleHelper(activity, view));
        adsNearYouHelper = new HomeAdsNearYouHelper(view, activity);
        modules.add(adsNearYouHelper);
        modules.add(new PopularAdsHelper(UserUtils.getCityId(), view));
        modules.add(new RecommendedAdsHelper(this, view));
        modules.add(new SimilarToShortlistHelper(view));
        for (HomePageModule module : modules) {
            module.onViewCreated();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (HomePageModule module : modules) {
            module.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (HomePageModule module : modules) {
            module.onResume();
        }
    }

    @Override
    public void onPause() {
        for (HomePageModule module : modules) {
            module.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        for (HomePageModule module : modules) {
            module.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        for (HomePageModule module : modules) {
            module.onDestroy();
        }
        modules.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (HomePageModule module : modules) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        for (HomePageModule module : modules) {
            module.onCreateOptionsMenu(menu, inflater);
        }
    }

    /** Reloads every section for the user's city, e.g. after the city changed. */
    public void refresh(long cityId) {
        for (HomePageModule module : modules) {
            module.onRefresh(cityId);
        }
    }
}
