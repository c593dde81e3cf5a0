/*
 * Home page module that shows a list of transactional tiles under a fixed header. It inflates the
 * tile layout, and in onViewReady builds a HomePageTransactionTileViewManager from the owning
 * LoadComponentsFragment and the view, then a TransactionalTileDataManager that drives it. Start,
 * stop and destroy are forwarded to the data manager, and the other lifecycle calls do nothing.
 * Besides the usual constructor arguments it keeps the hosting fragment, which both managers
 * receive.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.quikractivities.HomePageTransactionTileViewManager;
import com.lannovel.homepage.helper.quikractivities.TransactionalTileDataManager;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPPendingActivities;

import org.json.JSONObject;

public class HPPendingActivitiesComponent extends BaseComponent<HPPendingActivities> {

    /**
     * Fixed at construction and handed to both managers created in onViewReady.
     */
    public final LoadComponentsFragment fragment;

    public HPPendingActivitiesComponent(FragmentActivity context, JSONObject moduleJson,
                                        LoadComponentsFragment fragment, BaseCommunicatorProvider components) {
        super(context, moduleJson, components);
        this.fragment = fragment;
    }

    /**
     * Null until onViewReady, so onStart, onStop and onDestroy check it and skip forwarding when
     * the view has not been set up.
     */
    public TransactionalTileDataManager dataManager;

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
        if (dataManager != null) {
            dataManager.onStart();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // do nothing
    }

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        return LayoutInflater.from(context).inflate(R.layout.layout_transactional_tile, container, false);
    }

    @Override
    public final void onRefresh(long timeout) {
        // do nothing
    }

    @Override
    public final void onViewReady(View view) {
        HomePageTransactionTileViewManager transactionTileViewManager = new HomePageTransactionTileViewManager(fragment, view);
        // The data manager gets a fresh empty Bundle, so it starts with no saved arguments;
        // onCreate and onSaveInstanceState here pass nothing to it.
        dataManager = new TransactionalTileDataManager(transactionTileViewManager, fragment, new Bundle());
        dataManager.onViewCreated();

        // The header text view lives inside the inflated tile layout; its title comes from a
        // string resource, and it is made visible explicitly.
        TextView headerTitle = (TextView) view.findViewById(R.id.personalized_header_text_view);
        headerTitle.setText(view.getContext().getResources().getString(R.string.transaction_tile_module_title));
        headerTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        if (dataManager != null) {
            dataManager.onDestroy();
        }
    }

    @Override
    public final void onStop() {
        if (dataManager != null) {
            dataManager.onStop();
        }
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
