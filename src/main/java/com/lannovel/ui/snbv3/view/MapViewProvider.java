/*
 * Shows search results as map markers, with a swipeable pager of ads below. The constructor links
 * BottomAdsHelper (ad list, fetcher, pager and adapter) and MapViewHelper (map and action button)
 * to each other and to the activity. It registers mapHelper for the map fragment's asynchronous
 * map and for location updates, and inflates a separate map container that serves as the loading
 * overlay. notifyDataChanged rebuilds markers through mapHelper, while the list-style queries
 * return fixed zeros or null.
 */
package com.lannovel.ui.snbv3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.adsnearyou.BottomAdListFetcher;
import com.lannovel.ui.snbv3.adsnearyou.BottomAdsHelper;
import com.lannovel.ui.snbv3.adsnearyou.MapViewHelper;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;
import com.lannovel.utils.LocationFetcherFragment;

import java.util.ArrayList;

import listeners.ActionMenuClickListener;
import nearbyads.ActionClickListener;
import nearbyads.AdsAdapterHolder;
import nearbyads.PageChangeListener;

public class MapViewProvider implements IViewProvider
{
    public final BottomAdsHelper bottomAdsHelper;
    public final MapViewHelper mapHelper;
    public final View rootView;
    public final FrameLayout mapContainer;

    public MapViewProvider(SearchAndBrowseActivity activity)
    {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the host decides where rootView goes; getViews returns it
        // first.
        rootView = layoutInflater.inflate(2131493007, null);

        bottomAdsHelper = new BottomAdsHelper();
        bottomAdsHelper.ads = new ArrayList<>();
        bottomAdsHelper.activity = activity;
        bottomAdsHelper.rootView = rootView;
        // The ad list starts empty, and the fetcher is built with an empty search query.
        bottomAdsHelper.listFetcher = new BottomAdListFetcher(activity, bottomAdsHelper, "");
        bottomAdsHelper.pager = rootView.findViewById(2131296892);
        bottomAdsHelper.pager.setPageMargin(LannovelApplication.context.getResources().getDimensionPixelSize(2131165825));
        // Keeps up to three pages alive on each side of the current one; the side padding is 30 dp
        // converted to pixels.
        bottomAdsHelper.pager.setOffscreenPageLimit(3);
        bottomAdsHelper.pager.setPadding(UserUtils.dpToPx(30), 0, UserUtils.dpToPx(30), 0);
        bottomAdsHelper.adapter = new AdsAdapterHolder(bottomAdsHelper, activity.getSupportFragmentManager());
        bottomAdsHelper.pager.setAdapter(bottomAdsHelper.adapter);
        bottomAdsHelper.pager.b(new PageChangeListener(bottomAdsHelper));

        mapHelper = new MapViewHelper();
        mapHelper.activity = activity;
        mapHelper.bottomAdsHelper = bottomAdsHelper;
        mapHelper.button = rootView.findViewById(2131300495);
        mapHelper.button.setOnClickListener(new ActionMenuClickListener(mapHelper, activity));
        rootView.findViewById(2131299326).setOnClickListener(new ActionClickListener(mapHelper, 0));

        SupportMapFragment supportMapFragment = (SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(2131299120);
        // If the map fragment is absent, no map is requested; while mapHelper.map is null,
        // notifyDataChanged skips all marker work.
        if(supportMapFragment != null)
            supportMapFragment.getMapAsync(mapHelper);

        // The tag check stops a second LocationFetcherFragment from being added when a provider is
        // built again in the same activity; in that case mapHelper is not registered for location
        // updates either.
        if(activity.getSupportFragmentManager().findFragmentByTag("LocationFetcherFragment") == null)
        {
            LocationFetcherFragment locationFetcherFragment = LocationFetcherFragment.findOrCreate(activity);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            BackStackRecord transaction = fragmentManager.beginTransaction();
            // The fragment is added under the same tag that is checked above, so a later lookup
            // finds it.
            transaction.doAddOp(0, locationFetcherFragment, "LocationFetcherFragment", 1);
            transaction.commitInternal(false);
            locationFetcherFragment.tryRequestLocation(true);
            locationFetcherFragment.addCallback(this.mapHelper);
        }

        // This second layout is the overlay that showLoading and hideLoading show and hide.
        mapContainer = (FrameLayout) LayoutInflater.from(activity).inflate(2131493008, null);
    }

    @Override
    public View[] getViews()
    {
        return new View[] {rootView, mapContainer};
    }

    @Override
    public void hideEmptyState()
    {
    }

    @Override
    public void showError(int errorCode)
    {
        // An error ends loading, then redraws with code -1, which is not -10, so markers are added
        // again from mapHelper, and finally shows a toast.
        hideLoading();
        notifyDataChanged(-1);
        Toast.makeText(LannovelApplication.context, "No Ads Found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cleanup()
    {

    }

    @Override
    public int getFirstVisiblePosition()
    {
        // The map has no list positions or item children, so these queries report 0 and getAdapter
        // reports null.
        return 0;
    }

    @Override
    public int getChildCount()
    {
        return 0;
    }

    @Override
    public ViewManager.ViewType getViewType()
    {
        return ViewManager.ViewType.MAP;
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return null;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public void showLoading()
    {
        mapContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDataChanged(int errorCode)
    {
        // This view inside the bottom ads root is hidden on every data change, whatever the code.
        bottomAdsHelper.rootView.findViewById(2131302256).setVisibility(View.GONE);

        GoogleMap googleMap = mapHelper.map;
        if(googleMap != null)
        {
            // The marker reference is dropped before clear() removes everything from the map. Code
            // -10 leaves the map empty; any other code adds the markers again.
            mapHelper.marker = null;
            googleMap.clear();
            if (errorCode != -10)
                mapHelper.addMarkersToMap();
        }
    }

    @Override
    public int getLastVisiblePosition()
    {
        return 0;
    }

    @Override
    public void hideLoading()
    {
        mapContainer.setVisibility(View.GONE);
    }

    @Override
    public void toggleView()
    {

    }

    @Override
    public void setAdapter(MixableAdapter adapter)
    {

    }
}
