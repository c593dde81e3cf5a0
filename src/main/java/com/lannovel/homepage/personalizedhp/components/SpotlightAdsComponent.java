/*
 * Shows the spotlight products module on the homepage and hands all of its behaviour to a
 * SpotlightAdsHelper. onCreateView only inflates the layout, and onViewCreated builds the helper
 * on that view and calls its onViewCreated. Every other lifecycle and menu call except onCreate
 * goes straight to the helper behind a null check, so calls that arrive before onViewCreated do
 * nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.SpotlightAdsWidget;

import org.json.JSONObject;

public class SpotlightAdsComponent extends BaseComponent<SpotlightAdsWidget> {

    /**
     * A new helper is created on each onViewCreated call; it is null before the first one.
     */
    public SpotlightAdsHelper helper;

    public SpotlightAdsComponent(Context context, JSONObject remoteConfig, CommunicatorProvider communicatorProvider) {
        super(context, remoteConfig, communicatorProvider);

    }

    @Override
    public final void onCreate(Bundle bundle) {

    }

    @Override
    public final void onViewCreated(View view) {
        helper = new SpotlightAdsHelper(view);
        helper.onViewCreated();
    }

    @Override
    public final View onCreateView(Context context, @Nullable ViewGroup parent, JSONObject remoteConfig) {

        return LayoutInflater.from(context).inflate(R.layout.spotlight_products_module_lyt, parent, false);
    }

    @Override
    public final void onStart() {
        if(helper != null){
            helper.onStart();
        }
    }

    @Override
    public final void onStop() {
        if(helper != null){
            helper.onStop();
        }
    }

    @Override
    public final void onResume() {
        if(helper != null){
            helper.onResume();
        }
    }

    @Override
    public final void onPause() {
        if(helper != null){
            helper.onPause();
        }
    }

    @Override
    public final void onRefresh(long changedConfigurations) {
        // changedConfigurations is passed through as is; this component does not inspect it.
        if(helper != null){
            helper.onRefresh(changedConfigurations);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if(helper != null){
            helper.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onDestroy() {
        if(helper != null){
            helper.onDestroy();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if(helper != null){
            helper.onCreateOptionsMenu(menu, menuInflater);
        }
    }
}
