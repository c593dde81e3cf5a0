/*
 * Hero banner module for the personalized home page: onCreateView inflates the banner layout, and
 * once the host hands that view back through onViewReady a HeroModuleHelper is built around it and
 * does the real work. After that, refresh, pause, resume and destroy are passed straight to the
 * helper, while create, save-state, start, stop and menu callbacks do nothing. The helper is the
 * only state, and it exists only after onViewReady.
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
import com.lannovel.homepage.helper.HeroModuleHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPHeroBanner;

import org.json.JSONObject;

public class HPHeroBannerComponent extends BaseComponent<HPHeroBanner> {
    /**
     * Null until onViewReady runs, so every forwarding method checks it and ignores lifecycle
     * calls that arrive before the view is ready.
     */
    public HeroModuleHelper helper;

    public HPHeroBannerComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
        super(context, moduleJson, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    public final void onStart() {
        // Do nothing
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Do nothing
    }

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        // attachToRoot is false, so the host container decides where and when the returned view is
        // added.
        return LayoutInflater.from(context).inflate(R.layout.module_hero_banner, container, false);
    }

    @Override
    public final void onRefresh(long timeout) {
        if (helper != null) {
            // The timeout is passed to the helper unchanged.
            helper.onRefresh(timeout);
        }
    }

    @Override
    public final void onViewReady(View view) {
        // The helper takes its context from the inflated view rather than from the constructor's
        // context.
        helper = new HeroModuleHelper(view.getContext(), view);
        helper.onViewCreated();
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
        if (helper != null) {
            helper.onPause();
        }
    }

    @Override
    public final void onResume() {
        if (helper != null) {
            helper.onResume();
        }
    }
}
