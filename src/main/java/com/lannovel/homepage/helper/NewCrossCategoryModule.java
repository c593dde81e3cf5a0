/*
 * Hosts a CrossCategoryComponent inside a frame layout on the home page. Callers must set context
 * and container before onViewCreated. onViewCreated builds the component from an {"active": true}
 * config and adds its view only when the component is ready and returns one. onResume and onPause
 * then forward to the component if it exists.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCrossCategoryModule implements HomePageModule{

    public Context context;

    public FrameLayout container;

    public CrossCategoryComponent crossCategoryComponent;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final void onViewCreated() {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // put with a literal key and a boolean does not throw in practice; the catch only
            // meets the checked exception.
            jsonObject.put("active", true);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        crossCategoryComponent = new CrossCategoryComponent(context, jsonObject, null);
        if (crossCategoryComponent.isReadyToShow())
        {
            View view = crossCategoryComponent.onCreateView(context, container, jsonObject);
            if (view != null)
            {
                // The component's onViewCreated runs before its view is attached to container.
                crossCategoryComponent.onViewCreated(view);
                container.addView(view);
            }
        }
    }

    @Override
    public final void onRefresh(long cityId) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResume() {
        // The component is null until onViewCreated has run.
        if (crossCategoryComponent != null)
        {
            crossCategoryComponent.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (crossCategoryComponent != null)
        {
            // Pausing only sets the component's flag; no component method is called for it here.
            crossCategoryComponent.paused = true;
        }
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {

    }
}
