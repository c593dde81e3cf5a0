package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.homepage.helper.LiveOnLannovelHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.LiveOnLannovel;

import org.json.JSONObject;

/**
 * Live on Lannovel module. LiveOnLannovelHelper does the work once the view exists; only destroy is
 * passed to it.
 */
public class LiveOnLannovelComponent extends BaseComponent<LiveOnLannovel> {
    /**
     * Null until onViewReady, so an onDestroy before the view is ready does nothing.
     */
    public LiveOnLannovelHelper helper;

    public LiveOnLannovelComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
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
        return LayoutInflater.from(context).inflate(R.layout.module_live_on_lannovel, container, false);
    }

    @Override
    public final void onRefresh(long timeout) {
        // do nothing
    }

    @Override
    public final void onViewReady(View view) {
        // Built from the view alone. Each onViewReady call replaces the previous helper.
        this.helper = new LiveOnLannovelHelper(view);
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
