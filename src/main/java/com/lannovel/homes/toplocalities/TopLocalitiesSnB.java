/*
 * Shows a horizontal strip of top localities inside a host container, acting as the callback for
 * TopLocalitiesSnBRequest. getInstance must bind the activity, container and bundles before a
 * result arrives, because onLocalitiesResult uses the container. A successful, non-empty result
 * runs setupView and then showLocalities, which inflate the layout, attach it to the container and
 * install a TopLocalitiesSnBAdapter. Any other result code hides the container. The fetched data
 * and the loaded flag are static, so they outlive any single host.
 */
package com.lannovel.homes.toplocalities;

import listeners.ClickListener2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.models.toplocalities.Locality;
import com.lannovel.homes.models.toplocalities.TopLocalities;

import java.util.List;

public class TopLocalitiesSnB implements TopLocalitiesSnBRequest.CallBack
{
	public static TopLocalitiesSnB instance;
	/**
	 * Holds the last successful result, shared by all hosts. showLocalities reads its list from
	 * here.
	 */
	public static TopLocalities localities;
	/**
	 * Becomes true only after a non-empty result has been shown, and is never reset in this class.
	 */
	public static boolean loaded;

	public FragmentActivity activity;
	public RecyclerView recyclerView;
	public RelativeLayout container;
	public View view;

	public long timestamp;

	public Bundle cityBundle, searchBundle;

	/**
	 * Only the first call creates the instance. Later calls return that same instance and point it
	 * at their activity, container and bundles.
	 */
	public static TopLocalitiesSnB getInstance(FragmentActivity activity, RelativeLayout container, final Bundle cityBundle, final Bundle searchBundle)
	{
		synchronized (TopLocalitiesSnB.class)
		{
			// A new object is fully set up in a local before being published, so a thread that
			// reads instance outside the lock sees the finished fields.
			TopLocalitiesSnB temp = instance != null ? instance : new TopLocalitiesSnB();
			temp.activity = activity;
			temp.container = container;

			temp.cityBundle = cityBundle;
			temp.searchBundle = searchBundle;

			instance = temp;
			return instance;
		}
	}

	@Override
	public void onLocalitiesResult(int resultCode, TopLocalities localities)
	{
		switch (resultCode)
		{
			case TopLocalitiesSnBRequest.ResultCode.SUCCESS:
				this.localities = localities;
				// A success whose data list is null or empty draws nothing and leaves the
				// container as it was.
				if (localities != null && localities.getData() != null && this.localities.getData().size() > 0)
				{
					setupView();
					showLocalities();
					loaded = true;
				}
				break;
			case TopLocalitiesSnBRequest.ResultCode.ERROR:
			case TopLocalitiesSnBRequest.ResultCode.FAILED:
			default:
				// Each non-success code, including any unknown value, collapses the container so
				// no empty strip remains.
				container.setVisibility(View.GONE);
				break;
		}
	}

	public void setupView()
	{
		// Inflates with no parent, so the view gets its layout params only when showLocalities
		// adds it to the container.
		this.view = LayoutInflater.from(activity).inflate(R.layout.sort_view_container, null);

		RelativeLayout emptyLayout = view.findViewById(R.id.no_locality);

		emptyLayout.setOnClickListener(new ClickListener2(13));

		recyclerView = view.findViewById(R.id.locality_rv);
		LinearLayoutManager cLayoutManager = new LinearLayoutManager(activity);
		cLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		recyclerView.setLayoutManager(cLayoutManager);
	}

	public void showLocalities()
	{
		// Clears the container first, so a repeated result replaces the earlier strip instead of
		// stacking a second copy.
		container.removeAllViews();
		container.addView(view);

		List<Locality> localities = TopLocalitiesSnB.localities.getData();
		Bundle searchParams = searchBundle;

		// The adapter gets the city bundle as params and the search bundle as search params. It
		// later writes locality keys into that same search bundle when a card is tapped.
		TopLocalitiesSnBAdapter topLocalitiesSnBAdapter = new TopLocalitiesSnBAdapter();
		topLocalitiesSnBAdapter.activity = this.activity;
		topLocalitiesSnBAdapter.localities = localities;
		topLocalitiesSnBAdapter.params = cityBundle;
		topLocalitiesSnBAdapter.searchParams = searchParams;
		recyclerView.setAdapter(topLocalitiesSnBAdapter);

		container.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
	}
}
