package com.lannovel.homepage.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.homepage.helper.model.SubCatDetails;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * A tap on a personalised sub-category lists its ads in the user's city.
 */
public class SubCatClickListener implements View.OnClickListener {
    public final HomePageSubCatPersonalizationnAdapter adapter;
    public final SubCatDetails details;

    public SubCatClickListener(HomePageSubCatPersonalizationnAdapter adapter, SubCatDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(details.getSubCatId())) {
            return;
        }
        GATracker.trackEvent("lannovel", "lannovel_hp", "_picked_for_you_" + details.getSubCatId());
        Bundle params = new Bundle();
        params.putLong("catid_gId", Long.parseLong(details.getSubCatId()));
        params.putLong("cityid", UserUtils.getCityId());
        Intent intent = new Intent(v.getContext(), SearchAndBrowseActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from", "picked_for_you");
        v.getContext().startActivity(intent);
    }
}
