package com.lannovel.ui.assured.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.components.LoadComponentsFragment;
import com.lannovel.old.utils.UserUtils;

/**
 * The assured page: its widgets are the layout components of the page the "deep_link" argument
 * names (its "pageId" query parameter, "assured" when it names none) for the user's city, shown
 * by a LoadComponentsFragment as the home page shows its pages.
 */
public class AssuredFragment extends Fragment {

    public static final String COMPONENTS_URL = "https://api.classifieds.example/mqdp/v1/getLayoutComponents";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assured, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            LoadComponentsFragment components = new LoadComponentsFragment();
            Bundle args = new Bundle();
            args.putString("api_url", buildUrl());
            components.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.assured_components_container, components, "LoadComponentsFragment")
                    .commitNow();
        }
    }

    /** The page's components URL for the user's city. */
    public final String buildUrl() {
        String pageId = null;
        String deepLink = getArguments() != null ? getArguments().getString("deep_link") : null;
        if (!TextUtils.isEmpty(deepLink)) {
            pageId = Uri.parse(deepLink).getQueryParameter("pageId");
        }
        return Uri.parse(COMPONENTS_URL).buildUpon()
                .appendQueryParameter("pageId", TextUtils.isEmpty(pageId) ? "assured" : pageId)
                .appendQueryParameter("cityId", String.valueOf(UserUtils.getUserCityId()))
                .appendQueryParameter("cityName", UserUtils.getCityName(""))
                .build().toString();
    }

    /** Loads the page's components again (the city changed); force is kept for the callers, every refresh reloads. */
    public final void refresh(boolean force) {
        Fragment components = getChildFragmentManager().findFragmentByTag("LoadComponentsFragment");
        if (components instanceof LoadComponentsFragment && components.getArguments() != null) {
            components.getArguments().putString("api_url", buildUrl());
            ((LoadComponentsFragment) components).loadComponents();
        }
    }
}
