/*
 * Shows a create-alert button as a home-page component. createView inflates its layout, and
 * bindView styles the button and attaches a click handler. Every lifecycle callback and the
 * refresh are empty, and the class keeps no fields of its own.
 */
package com.lannovel.homepage.personalizedhp.components;

import handlers.ActionClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.CreateAlertWidget;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONObject;

public class CreateAlertComponent extends BaseComponent<CreateAlertWidget> {
    public CreateAlertComponent(Context context, JSONObject componentJson, CommunicatorProvider communicatorProvider) {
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
        return LayoutInflater.from(context).inflate(R.layout.create_alert_view, parent, false);
    }

    @Override
    public final void bindView(View view) {
        // The button is looked up in the inflated layout, so bindView expects the view that
        // createView returned.
        TextView createAlertsBtn = view.findViewById(R.id.createAlertsBtn);
        // The typeface is taken from the application context rather than the view's context.
        createAlertsBtn.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
        // The click handler receives this component and a fixed action code. The action itself is
        // carried out inside ActionClickListener.
        createAlertsBtn.setOnClickListener(new ActionClickListener(this, 29));
    }


}
