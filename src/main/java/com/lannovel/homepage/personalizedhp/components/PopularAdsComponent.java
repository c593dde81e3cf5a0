/*
 * Inflates the popular-ads layout and hands it to a PopularAdsHelper created for the current city
 * id. When the host sees a different city id on resume, onUserChanged refreshes the helper for the
 * new id. Destroy passes through to the helper, and stop clears the helper's visible flag. Menu,
 * pause, resume, start and saved-state callbacks do nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.homepage.helper.PopularAdsHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.PopularAdsWidget;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONObject;

public class PopularAdsComponent extends BaseComponent<PopularAdsWidget> {

    /**
     * Null until setUpView; every use checks for that.
     */
    public PopularAdsHelper popularAdsHelper;

    public PopularAdsComponent(Context context, JSONObject data, CommunicatorProvider communicatorProvider) {
        super(context, data, communicatorProvider);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject data) {
        return LayoutInflater.from(context).inflate(R.layout.layout_popular_ads, container, false);
    }

    @Override
    public final void onUserChanged(long userId) {
        // The refresh is skipped when the view was never set up.
        if (popularAdsHelper != null) {
            popularAdsHelper.onRefresh(userId);
        }
    }

    @Override
    public final void setUpView(View componentView) {
        // The city id is read once at setup; later changes arrive only through onUserChanged.
        long userId = UserUtils.getCityId();
        popularAdsHelper = new PopularAdsHelper(userId, componentView);
        popularAdsHelper.onViewCreated();
    }

    @Override
    public final void onDestroy() {
        if (popularAdsHelper != null) {
            popularAdsHelper.onDestroy();
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        if (popularAdsHelper != null) {
            popularAdsHelper.visible = false;
        }
    }
}
