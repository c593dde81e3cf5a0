/*
 * Wraps the assured category widget helper as a home-page component. createView inflates the
 * widget layout, and bindView builds the helper for the user's current city and initialises it.
 * Stop, destroy and the timed refresh are forwarded to the helper once it exists.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.homepage.helper.AssuredCatWidgetHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.AssuredWidget;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONObject;

public class AssuredWidgetComponent extends BaseComponent<AssuredWidget> {
    public AssuredWidgetComponent(Context context, JSONObject componentJson, CommunicatorProvider
            communicatorProvider) {
        super(context, componentJson, communicatorProvider);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onStop() {
        // Stop clears the helper's running flag directly. onStart leaves the flag untouched.
        if (assuredHelper != null) {
            assuredHelper.isRunning = false;
        }
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public final void onDestroy() {
        if (assuredHelper != null) {
            assuredHelper.onDestroy();
        }
    }

    @Override
    public final void refresh(long elapsedMillis) {
        // The elapsed time is passed through unchanged. Before bindView runs, this does nothing.
        if (assuredHelper != null) {
            assuredHelper.refresh(elapsedMillis);
        }
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final View createView(Context context, ViewGroup parent, JSONObject configuration) {
        return LayoutInflater.from(context).inflate(R.layout
                .component_assured_hp_cat_widget, parent, false);
    }

    @Override
    public final void bindView(View view) {
        // The city id is read once at bind time, so the helper sees a later city change only
        // through a new bind.
        assuredHelper = new AssuredCatWidgetHelper(context, UserUtils.getUserCityId(), view);
        assuredHelper.init();
    }

    public AssuredCatWidgetHelper assuredHelper;
}
