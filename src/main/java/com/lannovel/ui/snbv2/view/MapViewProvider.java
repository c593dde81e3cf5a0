/*
 * Provides the map form of the screen: an inflated map layout driven by a map helper and a bottom
 * pager of ads, plus a separate loading overlay. It has no list, so the adapter, position and
 * child-count methods do nothing or return zero or null, and the shimmer calls just show or hide
 * the overlay. Data changes hide the bottom ad view and pass the code on to the map helper.
 */
package com.lannovel.ui.snbv2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.adsnearyou.BottomAdsHelper;
import com.lannovel.ui.snbv2.adsnearyou.MapViewHelper;

public class MapViewProvider implements IViewProvider {

	public final BottomAdsHelper adsHelper;
	public final MapViewHelper mapHelper;
	public final View rootView;
	public final FrameLayout container;

	public MapViewProvider(SearchAndBrowseActivity activity) {
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.snb_map_layout, null);

		// The ads helper is set up first because the map helper receives it in init.
		adsHelper = new BottomAdsHelper();
		adsHelper.init(activity, rootView, "");
		adsHelper.setupPager();

		mapHelper = new MapViewHelper();
		mapHelper.init(activity, adsHelper);
		mapHelper.setupLayout(rootView);
		mapHelper.setupMap();

		container = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.snb_loading_layout, null);
	}

	@Override
    public View[] getViews() {
		// Root first and overlay second; MultiViewProvider relies on this order.
		return new View[] {rootView, container };
	}

	@Override
	public void setAdapter(MixableAdapter mixingAdapter) {

	}

	@Override
	public void cleanup() {

	}

	@Override
	public void notifyDataChanged(int error) {
		adsHelper.hideBottomAdView();
		mapHelper.notifyDataChanged(error);
	}

	@Override
	public void hideEmptyView() {
	}

	@Override
	public int getFirstVisiblePosition() {
		return 0;
	}

	@Override
	public int getLastVisiblePosition() {
		return 0;
	}

	@Override
	public void hideShimmer() {
		container.setVisibility(View.GONE);
	}

	@Override
	public void toggleViewState() {

	}

	@Override
	public void showShimmer() {
		container.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyState(int error) {
		// Hides the overlay, reuses code -1 to hide the bottom ad view and refresh the map helper,
		// then shows a short toast; the error code passed in is not used.
		hideShimmer();
		notifyDataChanged(-1);
		Toast.makeText(LannovelApplication.context, "No Ads Found", Toast.LENGTH_SHORT).show();
	}

	@Override
	public int getChildCount() {
		return 0;
	}

	@Override
	public ViewManager.ViewType getViewType() {
		return ViewManager.ViewType.MAP;
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		return null;
	}

	@Override
	public View getView() {
		return rootView;
	}

}
