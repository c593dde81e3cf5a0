/*
 * Builds the list of a paused dashboard's providers from the fragment arguments, then sets the
 * count text, the empty text and the bottom bar buttons, all in onCreateView. The providers are
 * copied from the parcelled dashboard into smeProviders, which the adapter shows and
 * onActivityResult updates in place. Item taps and each of the three buttons get listener objects
 * that hold this fragment. Returned results either replace one edited provider or open the home
 * dashboard.
 */
package com.lannovel.selravo.dashboard.fragments.pauseDashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.dashboard.adapters.pauseDashboard.ConnectedTabAdapter;
import com.lannovel.selravo.dashboard.models.PauseDashboard;
import com.lannovel.selravo.instaconnect.customview.IconButton;
import com.lannovel.selravo.instaconnect.models.SmeProvider;

import connectedtab.ConnectedTabItemClickListener;
import connectedtab.ConnectedTabClickListener;

import java.util.ArrayList;

/**
 * Shows a paused dashboard's providers whose connect status is 0 or 1. It also shows a bottom bar
 * whose buttons depend on lannovelConnect mode and on how many of the results are listed.
 */
public class ConnectedTab extends Fragment {

	public ListView listView;
	public TextView emptyText;
	public TextView countText;

	public ConnectedTabAdapter adapter;
	public ArrayList<SmeProvider> smeProviders;

	public IconButton primaryButton;
	public IconButton secondaryButton;
	public IconButton addButton;

	/**
	 * Total result count from the dashboard data. It stays 0 when there is no data, and it is
	 * compared with the listed count to choose the bar buttons.
	 */
	public int totalResult;
	public PauseDashboard pausedDashboard;

	public boolean isFinish;
	public ViewGroup bottomBar;

	/**
	 * Position in smeProviders that a request-102 result overwrites; this class only reads it.
	 */
	public int editIndex;
	public long searchId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.connected_tab_fragment, container, false);
		emptyText = rootView.findViewById(R.id.txt_empty);
		countText = rootView.findViewById(R.id.txt_count);
		listView = rootView.findViewById(R.id.lst_posting);

		// Without arguments, pausedDashboard stays null, searchId 0 and isFinish false, which
		// leads to the empty-state branch.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			pausedDashboard = bundle.getParcelable("pausedModel");
			searchId = bundle.getLong("searchId");
			isFinish = bundle.getBoolean("isFinish");
		}

		listView.setOnItemClickListener(new ConnectedTabItemClickListener(this));

		// A new list is made on every view creation, so a recreated view never keeps providers
		// from an earlier one.
		smeProviders = new ArrayList<>();
		int size = smeProviders.size();
		boolean lannovelConnectMode = false;
		if (pausedDashboard != null && pausedDashboard.data != null) {
			PauseDashboard.SmeListData data = pausedDashboard.data;

			ArrayList<SmeProvider> connectedSmeList = new ArrayList<>();
			// Only providers with status 0 or 1 are kept, in their original order. For example,
			// statuses 1, 2, 0 give two listed providers.
			for (SmeProvider provider: data.smeList) {
				if (provider.connectStatus == 1 || provider.connectStatus == 0) {
					connectedSmeList.add(provider);
				}
			}

			smeProviders.addAll(connectedSmeList);
			totalResult = pausedDashboard.data.totalResult;
			lannovelConnectMode = pausedDashboard.data.lannovelConnect;
		}

		if (smeProviders.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			// The count line is only filled when totalResult is positive. For example, 3 listed of
			// 5 total uses connected_count with (3, 5), while lannovelConnect mode shows just the 3.
			if(smeProviders != null && totalResult > 0){
				if(pausedDashboard != null && pausedDashboard.data != null && pausedDashboard.data.lannovelConnect){
					countText.setText(getString(R.string.connection_count,smeProviders.size()));
				}
				else {
					countText.setText(getString(R.string.connected_count, smeProviders.size(), totalResult));
				}
			}
			emptyText.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			if(lannovelConnectMode){
				emptyText.setText(R.string.lannovel_connect_no_service_provider_assigned);
			}
			else {
				// Outside lannovelConnect mode, the empty text is only replaced for finished
				// searches; otherwise the layout's own text stays.
				if (isFinish) {
					emptyText.setText(getString(R.string.cancelled_no_service_provider));
				}
			}
		}

		// The adapter is created even for an empty list, so the list view always has one and
		// onActivityResult can notify it.
		adapter = new ConnectedTabAdapter(getActivity(), smeProviders);
		listView.setAdapter(adapter);
		adapter.lannovelConnectMode = lannovelConnectMode;

		addButton = rootView.findViewById(R.id.btn_add);
		primaryButton = rootView.findViewById(R.id.btn_primary);
		secondaryButton = rootView.findViewById(R.id.btn_secondary);
		bottomBar = rootView.findViewById(R.id.bottom_bar);

		// True only when at least one kept provider has status 1 rather than 0.
		boolean anyConnected = false;
		if (smeProviders != null && smeProviders.size() > 0) {
			for (SmeProvider provider : smeProviders) {
				if (provider.connectStatus == 1) {
					anyConnected = true;
					break;
				}
			}
		}
		if (lannovelConnectMode) {
			if(smeProviders.size() == 0) {
				bottomBar.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.GONE);
			}
			else{
				// feedbackRequired is read straight from the arguments, not from the dashboard.
				// When it is absent or false, the whole bar is hidden.
				if(getArguments() != null && getArguments().getBoolean("feedbackRequired")){
					bottomBar.setVisibility(View.VISIBLE);
					primaryButton.setVisibility(View.GONE);
					secondaryButton.setVisibility(View.VISIBLE);
				}
				else {
					bottomBar.setVisibility(View.GONE);
				}
			}
		} else {
			// When every result is listed, for example 5 of 5, only the secondary button shows and
			// the bar also needs a status-1 provider. Otherwise, for example 3 of 5, the primary
			// button shows instead.
			if (smeProviders.size() == totalResult) {
				primaryButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.VISIBLE);
				if (anyConnected) {
					bottomBar.setVisibility(View.VISIBLE);
				} else {
					bottomBar.setVisibility(View.GONE);
				}
			} else {
				bottomBar.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.GONE);
			}
		}

		// This overrides the bar visibility chosen above: outside lannovelConnect mode, the bar
		// depends only on isFinish.
		if (!lannovelConnectMode) {
			bottomBar.setVisibility(isFinish ? View.GONE : View.VISIBLE);
		}
		// Each button gets its own listener instance holding this fragment and a distinct tag: 0,
		// 1 or 2.
		primaryButton.setOnClickListener(new ConnectedTabClickListener(this, 0));
		addButton.setOnClickListener(new ConnectedTabClickListener(this, 1));
		secondaryButton.setOnClickListener(new ConnectedTabClickListener(this, 2));
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 102 writes the returned provider back at editIndex and refreshes the list; a
		// result other than OK leaves the list unchanged.
		if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
				smeProviders.set(editIndex,data.getExtras().getParcelable("smeObject"));
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 100 && data != null) {
			// This local shadows the field, so the returned flag is passed only to the new home
			// dashboard intent and the field keeps its argument value.
			boolean isFinish = data.getBooleanExtra("isFinish", false);
			startActivity(ServicesHelper.createHomeDashboardIntent(getActivity(), isFinish));

		}
	}
}
