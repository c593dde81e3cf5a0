/*
 * Wraps the collections module as a home-page component. createView inflates the collection
 * layout, and bindView creates and initialises the module on it. Destroy and the timed refresh go
 * to the module once it is bound. The other lifecycle callbacks are empty.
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
import com.lannovel.homepage.helper.CollectionsModule;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.CollectionsWidget;

import org.json.JSONObject;

public class CollectionsComponent extends BaseComponent<CollectionsWidget> {
    public CollectionsComponent(Context context, JSONObject componentJson, CommunicatorProvider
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

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public final void onDestroy() {
        // The module is null before bindView, so destroying an unbound component does nothing.
        if (collectionsModule != null) {
            collectionsModule.onDestroy();
        }
    }

    @Override
    public final void refresh(long elapsedMillis) {
        // The elapsed time is dropped, because the module refreshes without it. Before bindView
        // runs, this does nothing.
        if (collectionsModule != null) {
            collectionsModule.refresh();
        }
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final View createView(Context context, ViewGroup parent, JSONObject configuration) {
        return LayoutInflater.from(context).inflate(R.layout.module_collection, parent, false);
    }

    @Override
    public final void bindView(View view) {
        // The module is built from the inflated view alone. init follows construction, before any
        // refresh or destroy can reach it.
        collectionsModule = new CollectionsModule(view);
        collectionsModule.init();
    }

    public CollectionsModule collectionsModule;
}
