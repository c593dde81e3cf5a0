/*
 * Wraps a recently-viewed component as a home-page module: onViewCreated builds it with an
 * "active" config and, when it reports itself active and yields a view, adds that view to the
 * container. context and container are public fields that must be set before onViewCreated runs,
 * since it reads both.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lannovel.homepage.personalizedhp.components.RecentlyViewedComponent;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyViewedAdsModule implements HomePageModule {

  public Context context;
  public RecentlyViewedComponent component;
  public FrameLayout container;

  @Override
  public void onViewCreated() {
    JSONObject config = new JSONObject();
    try {
      config.put("active", true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    component = new RecentlyViewedComponent(context, config, null);
    // An inactive component, or one returning no view, leaves the container untouched.
    if (component.active) {
      View componentView = component.onCreateView(context, container, config);
      if (componentView != null) {
        component.onViewCreated(componentView);
        container.addView(componentView);
      }
    }
  }

  @Override
  public void onRefresh(long start) {

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onResume() {
    // Before onViewCreated there is no component, so resume does nothing.
    if (component != null) {
      component.resumed = false;
    }
  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
