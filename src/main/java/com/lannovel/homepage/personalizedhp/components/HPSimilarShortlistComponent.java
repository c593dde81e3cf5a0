/*
 * Home page module for the similar-to-shortlist ad strip. It inflates its layout, builds a
 * SimilarToShortlistHelper from the view in onViewReady, and forwards start and destroy to that
 * helper. Create, save-state, refresh, stop, pause, resume and menu callbacks do nothing, so the
 * helper is the component's only state.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.SimilarToShortlistHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPSimilarShortlist;

import org.json.JSONObject;

public class HPSimilarShortlistComponent extends BaseComponent<HPSimilarShortlist> {
    /**
     * Null until onViewReady, so onStart and onDestroy check it and do nothing when called
     * earlier.
     */
    public SimilarToShortlistHelper helper;

    public HPSimilarShortlistComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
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
        if (helper != null) {
            helper.onStart();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // do nothing
    }

    /**
     * attachToRoot is false, so the host container adds the returned view itself.
     */
    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        // Access to component-specific JSON is available here
        return LayoutInflater.from(context).inflate(R.layout.module_similar_shortlist_ad, container, false);
    }

    @Override
    public final void onRefresh(long timeout) {
        // do nothing
    }

    @Override
    public final void onViewReady(View view) {
        FragmentActivity fragmentActivity = (FragmentActivity) view.getContext();
        // The helper is built from the view alone; no fragment or activity is passed to it.
        this.helper = new SimilarToShortlistHelper(view);
        this.helper.onViewCreated();
    }

    @Override
    public final void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public final void onStop() {
        // Do nothing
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
