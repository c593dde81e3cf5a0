package com.lannovel.homepage.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The home page of a category without a page of its own ("arg_category_id"): its name, its
 * spotlight ads and a button that lists all its ads in the user's city.
 */
public class CategoryPageFragment extends Fragment {

    public int categoryId;
    public SpotlightAdsHelper spotlightAdsHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryId = getArguments() != null ? getArguments().getInt("arg_category_id", 0) : 0;
        String name = Category.getCategoryNameByGid(requireContext(), categoryId);
        ((TextView) view.findViewById(R.id.category_page_title)).setText(name);
        view.findViewById(R.id.category_page_view_all).setOnClickListener(v -> openAllAds());
        spotlightAdsHelper = new SpotlightAdsHelper(requireActivity(), 1, String.valueOf(categoryId));
        spotlightAdsHelper.rootView = view;
        spotlightAdsHelper.onViewCreated();
        GATracker.trackScreen("category_home_" + categoryId);
    }

    /** Lists the category's ads in the user's city. */
    public final void openAllAds() {
        Bundle params = new Bundle();
        params.putLong("catid_gId", categoryId);
        params.putLong("cityid", UserUtils.getCityId());
        Intent intent = new Intent(requireContext(), SearchAndBrowseActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from", "category_home");
        intent.putExtra("launchTime", System.currentTimeMillis());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (spotlightAdsHelper != null) {
            spotlightAdsHelper.onDestroy();
        }
        super.onDestroyView();
    }
}
