/*
 * Shows the your-interests module on the homepage and keeps its greeting in step with the login
 * state. onCreate registers this component with the AuthenticationManager singleton, and onDestroy
 * unregisters it and drops the module. Between those two calls, onLoginSuccess and onLogout ask
 * the module to update its greeting. onViewCreated builds a HomepageYourInterestsModule bound to
 * the inflated view and its context, and onResume passes on to that module.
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
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.homepage.helper.HomepageYourInterestsModule;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;

import org.json.JSONObject;

public class YourInterestsComponent extends BaseComponent<Object> implements LoginListener {
    /**
     * Null before onViewCreated and after onDestroy; every caller checks for null first.
     */
    public HomepageYourInterestsModule interestsModule;

    public YourInterestsComponent(Context context, JSONObject remoteConfig, CommunicatorProvider communicatorProvider) {
        super(context, remoteConfig, communicatorProvider);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Paired with removeLoginListener in onDestroy, so login callbacks stop once the component
        // is destroyed.
        AuthenticationManager.INSTANCE.addLoginListener(this);
    }

    @Override
    public final void onViewCreated(View view) {
        // The cast throws ClassCastException if the view was inflated with a context that is not a
        // FragmentActivity.
        FragmentActivity hostActivity = (FragmentActivity) view.getContext();
        Context context = view.getContext();
        interestsModule = new HomepageYourInterestsModule();
        // The context and view fields are set before the module's onViewCreated is called.
        interestsModule.context = context;
        interestsModule.view = view;
        interestsModule.onViewCreated();
    }

    @Override
    public final View onCreateView(Context context, @Nullable ViewGroup parent, JSONObject remoteConfig) {
        return LayoutInflater.from(context).inflate(R.layout.yours_interest_lyt, parent, false);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
        if(interestsModule != null){
            interestsModule.onResume();
        }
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

    @Override
    public final void onDestroy() {
        AuthenticationManager.INSTANCE.removeLoginListener(this);
        // Clearing the field turns later login callbacks and onResume into no-ops.
        interestsModule = null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final void onLoginSuccess(@Nullable AuthenticationContext authenticationContext) {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        HomepageYourInterestsModule interestsModule = this.interestsModule;
        if (interestsModule != null) {
            interestsModule.updateGreeting();
        }
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onProviderSelected(@Nullable AuthenticationProvider authenticationProvider) {

    }

    @Override
    public final void onLoginError(@Nullable Exception exception, boolean registration) {

    }

    /**
     * Logout refreshes the greeting the same way a successful login does; cancel, provider choice
     * and login errors leave it unchanged.
     */
    @Override
    public final void onLogout() {
        HomepageYourInterestsModule interestsModule = this.interestsModule;
        if (interestsModule != null) {
            interestsModule.updateGreeting();
        }
    }

}
