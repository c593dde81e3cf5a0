/*
 * Wraps the alerts module as a home-page component. createView inflates its layout, bindView
 * builds and initialises the module on that view and adjusts its title colour and margins, and
 * onResume refreshes it once bound. The other lifecycle callbacks and the timed refresh do
 * nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.AlertsForYouModule;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;

import org.json.JSONObject;

public class AlertsForYouComponent extends BaseComponent<Object> {
    public AlertsForYouComponent(Context context, JSONObject componentJson, CommunicatorProvider
            communicatorProvider) {
        super(context, componentJson, communicatorProvider);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.getIntegerArrayList("componentList");
        }
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {
        // The module is null until bindView runs, so a resume before binding does nothing.
        if (alertsModule != null) {
            alertsModule.refresh();
        }

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void refresh(long elapsedMillis) {
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final View createView(Context context, ViewGroup parent, JSONObject configuration) {
        return LayoutInflater.from(context).inflate(R.layout.module_alerts_for_you, parent, false);
    }

    @Override
    public final void bindView(View view) {
        // The view's context is cast to FragmentActivity, so the view must be inflated with an
        // activity context, not the application context.
        alertsModule = new AlertsForYouModule((FragmentActivity) view.getContext(), view.getContext(), view);
        alertsModule.init();
        alertsModule.titleText.setTextColor(view.getContext().getResources().getColor(R.color.me_title));
        View containerView = alertsModule.containerView;
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
        // The casts assume both views sit in parents whose layout params carry margins. The
        // container's margins are all set to zero.
        containerParams.setMargins(0, 0, 0, 0);
        containerView.setLayoutParams(containerParams);
        View contentView = alertsModule.contentView;
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // 6dp top margin
        contentParams.setMargins(0, (int) (6 * Resources.getSystem().getDisplayMetrics().density), 0, 0);
        contentView.setLayoutParams(contentParams);
    }

    /**
     * Assigned in bindView and used by onResume to refresh.
     */
    public AlertsForYouModule alertsModule;
}
