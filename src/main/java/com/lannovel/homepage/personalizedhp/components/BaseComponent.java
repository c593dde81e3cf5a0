package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;

import org.json.JSONObject;

/**
 * One widget of the personalized home page, built from its server attributes (componentJson).
 * LoadComponentsFragment drives it: createView, prepareView, setUpView, then the lifecycle
 * callbacks of ComponentLifecycle. Components name their view callbacks in several ways
 * (onCreateView, onViewCreated, onViewReady, bindView; refresh, onRefresh, onTimeUpdate, onUpdate;
 * inflateMenu, onCreateOptionsMenu, createOptionsMenu), so each call the fragment makes reaches
 * every name; a component overrides the ones it needs, the rest do nothing.
 *
 * @param <T> the component's data model
 */
public abstract class BaseComponent<T> implements ComponentLifecycle {

    public Context context;
    public JSONObject componentJson;
    public CommunicatorProvider communicatorProvider;
    public T model;
    /** The component's view once created, or null. */
    public View view;
    /** Whether the attributes switch the component on ("active", on when absent). */
    public boolean active;
    /** The component's background colour ("bgColor", "" when absent). */
    public String bgColor;
    /** The space below the component in dp ("bottomMargin", 0 when absent). */
    public int bottomMargin;

    public BaseComponent(Context context, JSONObject componentJson, CommunicatorProvider communicatorProvider) {
        this.context = context;
        this.componentJson = componentJson;
        this.communicatorProvider = communicatorProvider;
        this.active = componentJson == null || componentJson.optBoolean("active", true);
        this.bgColor = componentJson == null ? "" : componentJson.optString("bgColor");
        this.bottomMargin = componentJson == null ? 0 : componentJson.optInt("bottomMargin");
    }

    /** A component without attributes or context, or not ready to show, is dropped. */
    public boolean isValid() {
        return context != null && componentJson != null && isReadyToShow();
    }

    /** Whether the component shows: switched on by its attributes; components add their own conditions. */
    public boolean isReadyToShow() {
        return active;
    }

    /** Creates the component's view inside parent (not yet attached). */
    public View createView(Context context, ViewGroup parent, JSONObject configuration) {
        return onCreateView(context, parent, configuration);
    }

    public View onCreateView(Context context, ViewGroup parent, JSONObject configuration) {
        return null;
    }

    /** Keeps the created view before it is attached. */
    public void prepareView(View view) {
        this.view = view;
    }

    /** The view is attached: the component binds its data to it. */
    public void setUpView(View view) {
        onViewCreated(view);
        onViewReady(view);
        bindView(view);
    }

    public void onViewCreated(View view) {
    }

    public void onViewReady(View view) {
    }

    public void bindView(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /** The view leaves the page. */
    public void onDestroyView() {
        view = null;
        onDetach();
    }

    /** The component leaves the page: it drops its pending work. */
    public void onDetach() {
    }

    @Override
    public void onDestroy() {
    }

    /** The page asks its components to refresh (the time of the request in milliseconds). */
    @Override
    public void refresh(long elapsedMillis) {
        onRefresh(elapsedMillis);
        onTimeUpdate(elapsedMillis);
        onUpdate(elapsedMillis);
    }

    public void onRefresh(long elapsedMillis) {
    }

    public void onTimeUpdate(long elapsedMillis) {
    }

    public void onUpdate(long elapsedMillis) {
    }

    /** The logged-in user changed (a user id, or -1). */
    public void onUserChanged(long userId) {
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {
        onCreateOptionsMenu(menu, menuInflater);
        createOptionsMenu(menu, menuInflater);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    public void createOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }
}
