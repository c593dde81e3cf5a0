/*
 * Shows a refer-and-earn card on the homepage. onViewCreated caches the card's views and starts an
 * earn request through ReferActivity.Companion.postEarnQCash, with a callback that receives this
 * component. It also makes the whole card clickable. onDestroy cancels the Volley requests tagged
 * with self, and the other lifecycle hooks do nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.ReferAndEarnWidget;
import com.lannovel.network.VolleyManager;
import com.lannovel.ui.activity.ReferActivity;

import listeners.ChatHeadCloseClickListener;
import listeners.ReferActivityCallback;

import org.json.JSONObject;

public class ReferAndEarnWidgetComponent extends BaseComponent<ReferAndEarnWidget> {
    /**
     * Same object as this; it is passed to postEarnQCash and used as the Volley cancel tag, so
     * both calls refer to one identity.
     */
    public final ReferAndEarnWidgetComponent self = this;

    /**
     * The view fields are public and filled in onViewCreated, so callbacks built with this
     * component can reach them; they are null before then.
     */
    public RelativeLayout container;
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;

    public int badgeCount = 0;
    public final FragmentActivity hostActivity;

    public ReferAndEarnWidgetComponent(FragmentActivity hostActivity, JSONObject remoteConfig, BaseCommunicatorProvider provider) {
        super(hostActivity, remoteConfig, provider);
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public final void onViewCreated(View view) {
        rootView = view;
        container = view.findViewById(R.id.root_view);
        titleView = view.findViewById(R.id.refer_title);
        subtitleView = view.findViewById(R.id.subtitle);

        // Called on every onViewCreated, with a new ReferActivityCallback each time.
        ReferActivity.Companion.postEarnQCash(self, new ReferActivityCallback(this));

        // A click anywhere on the inflated root view goes to this listener, which is built with
        // this component and 0.
        view.setOnClickListener(new ChatHeadCloseClickListener(this, 0));

    }

    @Override
    public final View onCreateView(Context context, @Nullable ViewGroup parent, JSONObject remoteConfig) {
        View view = LayoutInflater.from(context).inflate(R.layout.refer_and_earn_lyt, parent, false);
        return view;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onRefresh(long changedConfigurations) {

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    // Cancels the network requests tagged with this component
    @Override
    public final void onDestroy() {
        VolleyManager.getInstance(LannovelApplication.appContext)
                .cancelRequests(self);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }
}
