package com.lannovel.homes.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.toplocalities.TopLocalities;
import com.lannovel.homes.requests.REHotLocalitiesAdapter;
import com.lannovel.homes.toplocalities.TopLocalitiesSnBRequest;

/**
 * Home-page module listing the hot localities of the city (with their property and project counts).
 * Tapping one opens a search of that locality for the selected tab.
 */
public class REHotLocalitiesModuleHelper implements RealEstateHomePageModule, TopLocalitiesSnBRequest.CallBack {

    public final REHomePageFragment homePageFragment;
    public final REHomePageFragment fallbackFragment;
    public final View rootView;
    public final FragmentActivity activity;
    public final long cityId;
    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public TopLocalitiesSnBRequest topLocalitiesRequest;
    public int searchType;

    public REHotLocalitiesModuleHelper(REHomePageFragment homePageFragment, REHomePageFragment fallbackFragment, View rootView,
                                       FragmentActivity activity, long cityId) {
        this.homePageFragment = homePageFragment;
        this.fallbackFragment = fallbackFragment;
        this.rootView = rootView;
        this.activity = activity;
        this.cityId = cityId;
        container = rootView.findViewById(R.id.re_hot_localities_container);
        recyclerView = rootView.findViewById(R.id.re_hot_localities_list);
        progressBar = rootView.findViewById(R.id.re_hot_localities_progress);
    }

    public final void loadLocalities() {
        if (topLocalitiesRequest == null) {
            topLocalitiesRequest = new TopLocalitiesSnBRequest(this);
        }
        progressBar.setVisibility(View.VISIBLE);
        topLocalitiesRequest.fetchLocalities(cityId);
    }

    @Override
    public final void onLocalitiesResult(int resultCode, TopLocalities localities) {
        progressBar.setVisibility(View.GONE);
        if (resultCode == TopLocalitiesSnBRequest.ResultCode.SUCCESS && localities.getData() != null && !localities.getData().isEmpty()) {
            REHotLocalitiesAdapter adapter = new REHotLocalitiesAdapter();
            adapter.homePageFragment = homePageFragment;
            adapter.fallbackFragment = fallbackFragment;
            adapter.activity = activity;
            adapter.localities = localities.getData();
            adapter.cityId = cityId;
            adapter.searchType = searchType;
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The home page tab decides what a tapped locality searches for.
     */
    public final void onTabSelected(int tab) {
        searchType = tab;
        if (recyclerView.getAdapter() instanceof REHotLocalitiesAdapter) {
            ((REHotLocalitiesAdapter) recyclerView.getAdapter()).searchType = tab;
        }
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad() {
        if (topLocalitiesRequest != null && topLocalitiesRequest.request != null) {
            topLocalitiesRequest.request.cancel();
        }
    }

    /**
     * Loads the localities again unless they are shown.
     */
    public final void resume() {
        if (recyclerView.getAdapter() == null) {
            loadLocalities();
        }
    }
}
