/*
 * Home page module for recommended ads. After its layout is inflated, onViewReady looks up a
 * fragment in the activity's support FragmentManager by the recycler view's id. Only if one is
 * found does it wrap that fragment and the view in a RecommendedAdsHelper. Destroy is forwarded to
 * the helper and stop clears its hasLoaded flag; all other lifecycle calls do nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.homepage.helper.RecommendedAdsHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPRecommendedAds;

import org.json.JSONObject;

public class HPRecommendedAdsComponent extends BaseComponent<HPRecommendedAds> {
    /**
     * Stays null when no fragment matches the id, so onDestroy and onStop check it before use.
     */
    public RecommendedAdsHelper helper;

    public HPRecommendedAdsComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
        super(context, moduleJson, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    public final void onStart() {
        // do nothing
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // do nothing
    }

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        // Access to component-specific JSON is available here
        return LayoutInflater.from(context).inflate(R.layout.module_recommended_ad, container, false);
    }

    @Override
    public final void onRefresh(long timeout) {
        // do nothing
    }

    @Override
    public final void onViewReady(View view) {
        // The view's context is cast to FragmentActivity, so the module needs a FragmentActivity
        // host.
        FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
        Fragment target = fm.findFragmentById(R.id.recommended_ads_recycler_view);
        // With no fragment registered under that id, the helper is never created and the module
        // stays inert.
        if (target != null) {
            this.helper = new RecommendedAdsHelper(target, view);
            this.helper.onViewCreated();
        }
    }

    @Override
    public final void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public final void onStop() {
        if (helper != null) {
            // Stopping only resets the helper's loaded flag; the helper itself is kept until
            // onDestroy.
            helper.hasLoaded = false;
        }
    }

    @Override
    public final void onPause() {
        // Do nothing
    }

    @Override
    public final void onResume() {
        // do nothing
    }
}
