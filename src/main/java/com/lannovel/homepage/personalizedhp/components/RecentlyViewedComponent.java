/*
 * Shows a horizontal strip of recently viewed ads on the homepage, read from the local recent-ads
 * content provider through a LoaderManager cursor loader. onCreateView must run first: it stores
 * the host activity, builds the RecyclerView and hides the section. onViewCreated then starts the
 * loader for that activity, and onLoadFinished shows the section with the cursor's rows or hides
 * it when there are none. The adapter is created once and then reused, taking each new cursor in
 * place.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.personalizedhp.components.adapters.RecentlyViewedAdapter;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.RecentlyViewed;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.RecentAdsUtil;

import listeners.RecentlyViewedListener;

import java.util.Random;

import org.json.JSONObject;

public class RecentlyViewedComponent extends BaseComponent<RecentlyViewed> implements LoaderManager.LoaderCallbacks<Cursor>{
    public View rootView, headerView, sectionView;
    public RecyclerView recyclerView;
    public TextViewRobotoMedium titleView;
    /**
     * Set from the context in onCreateView; the LoaderManager and the CursorLoader both use it, so
     * onViewCreated must follow onCreateView.
     */
    public FragmentActivity hostActivity;
    /**
     * Fetched only once, so repeated onViewCreated calls reuse the same manager.
     */
    public LoaderManager loaderManager;
    /**
     * Drawn once per instance; initLoader keyed on it reuses the existing loader for this id when
     * onViewCreated runs again, instead of creating a second loader.
     */
    public final int loaderId = new Random().nextInt();
    public boolean resumed ;
    public RecentlyViewedComponent(Context context, JSONObject remoteConfig, BaseCommunicatorProvider provider) {
        super(context, remoteConfig, provider);
    }

    @Override
    public final void onCreate(Bundle bundle) {

    }

    @Override
    public final void onViewCreated(View view) {
        if(loaderManager == null) {
            loaderManager = LoaderManager.getInstance(hostActivity);
        }
        loaderManager.initLoader(loaderId, null, this);

    }

     @Override
     public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public final View onCreateView(Context context, @Nullable ViewGroup parent, JSONObject remoteConfig) {
        // The cast throws ClassCastException if the view is created with a context that is not a
        // FragmentActivity.
        hostActivity = (FragmentActivity) context;
        rootView = LayoutInflater.from(context).inflate(R.layout.recently_viewed_list_item, parent, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        titleView = rootView.findViewById(R.id.header_title);
        headerView = rootView.findViewById(R.id.header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecentlyViewedListener(this));
        // Stays hidden until onLoadFinished sees at least one row, so an empty history never shows
        // an empty header.
        rootView.setVisibility(View.GONE);
        sectionView = rootView.findViewById(R.id.section_view);

        // The new homepage style sets the title to color_333333, removes the section's margins and
        // hides the header row.
        if (Utils.isNewHomepage(hostActivity)) {
            int headerTextColor = context.getResources().getColor(R.color.color_333333);
            if (titleView != null) {
                titleView.setTextColor(headerTextColor);
            }
            // The cast requires the section view's parent to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) sectionView.getLayoutParams();
            marginParams.setMargins(0, 0, 0, 0);
            sectionView.setLayoutParams(marginParams);
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onResume() {
        resumed = false;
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

    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = RecentAdsUtil.PROJECTION;
        // No selection, so every stored recent ad is returned; sorting on time_stamp DESC puts the
        // newest first.
        return new CursorLoader(hostActivity, DataProvider.URI_RECENT_ADS, projection, null, null,
                "time_stamp DESC");

    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Guards against a load that finishes before onCreateView has run; recyclerView and
        // rootView are set in that same call.
        if(hostActivity == null) {
            return;
        }
        Cursor cursor = data;
        if (cursor != null && cursor.getCount() > 0) {
            // First non-empty load: builds a fresh adapter with an empty item cache. The displayed
            // event is tracked only here, so it fires once per adapter.
            if (recyclerView.getAdapter() == null) {
                RecentlyViewedAdapter adapter = new RecentlyViewedAdapter();
                adapter.cachedItems = new SparseArray<>();
                adapter.cursor = cursor;
                // source is static, so this value is shared by every RecentlyViewedAdapter
                // instance.
                RecentlyViewedAdapter.source = "homepage";
                adapter.onCursorChanged();
                recyclerView.setAdapter(adapter);
                GATracker.trackEvent("lannovel", "lannovel_hp", "_lastviewed_displayed");
            } else {
                // Later loads swap the new cursor into the existing adapter and call
                // notifyDataSetChanged so the strip redraws with the new rows.
                RecentlyViewedAdapter adapter = (RecentlyViewedAdapter) recyclerView.getAdapter();
                adapter.cursor = cursor;
                adapter.onCursorChanged();
                adapter.notifyDataSetChanged();
            }
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {

    }
}
