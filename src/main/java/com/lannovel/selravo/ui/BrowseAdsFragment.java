/*
 * Fragment that shows the "other services" list in a BrowseAdsWidget wrapped in a scroll view.
 * onCreateView starts loader 100 on DataProvider's content URI. Each time that loader delivers,
 * the list is read as JSON from ServicePreference's "other_services" string rather than from the
 * cursor, and handed to displayAds. A missing or empty list shows an error toast when offline, or
 * otherwise schedules a delayed retry message on refreshHandler. onResume sends message 12 to
 * ServicesManager, and onDestroyView cancels the loader and any pending handler messages.
 */
package com.lannovel.selravo.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.homes.Utils;
import com.lannovel.selravo.model.OtherServicesModel;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.ui.widgets.BrowseAdsWidget;
import com.lannovel.selravo.utils.ServicesManager;

import java.util.ArrayList;

public class BrowseAdsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The handler is built with this fragment, and displayAds posts delayed message 1 to it when
     * no services are available online.
     */
    public final CardFormWatcher refreshHandler = new CardFormWatcher(this);
    public BrowseAdsWidget adsWidget;
    public ProgressBar progressBar;
    public ScrollView scrollView;
    public View contentLayout;

    public final void displayAds(ArrayList<OtherServicesModel> services) {
        // The views are null before onCreateView, and isAdded is false once the fragment is
        // detached; in both cases the call is dropped silently.
        if (adsWidget == null || contentLayout == null || !isAdded()) {
            return;
        }

        if (services != null && services.size() > 0) {
            int i = services.size();
            progressBar.setVisibility(View.GONE);
            // The scroll view is emptied and detached before being re-added, because addView
            // throws IllegalStateException for a child that already has a parent. This lets
            // displayAds run on every loader delivery.
            scrollView.removeAllViews();
            ((LinearLayout) contentLayout).removeView(scrollView);
            scrollView.addView(adsWidget);
            ((LinearLayout) contentLayout).addView(scrollView);
            adsWidget.setVisibility(View.VISIBLE);
            adsWidget.setAds(services, true, this);
        } else {
            if (!Utils.isNetworkConnected(LannovelApplication.instance)) {
                uihelpers.ViewInflater.showToast(LannovelApplication.instance, R.string.unknownError);
                progressBar.setVisibility(View.GONE);
            } else {
                // The retry waits 50,000 ms, which is 50 seconds.
                refreshHandler.sendEmptyMessageDelayed(1, 50000L);
            }
            ((LinearLayout) contentLayout).removeView(scrollView);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 100 is supported; any other id gets null.
        if (id == 100) {
            return new CursorLoader(getActivity(), DataProvider.CONTENT_URI, null, null, null, null);
        } else {
            return null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = inflater.inflate(R.layout.card_browse_ads,
                null);

        BrowseAdsWidget adsWidget = new BrowseAdsWidget(getActivity());
        adsWidget.compact = true;
        // compact must be set before initView so the widget builds its compact layout.
        adsWidget.initView();

        this.adsWidget = adsWidget;

        scrollView = new ScrollView(getActivity());
        scrollView.setVerticalScrollBarEnabled(false);
        progressBar = contentLayout.findViewById(R.id.categories_progress_bar);
        // If loader 100 already exists, initLoader reuses it and its last result is delivered
        // again.
        getLoaderManager().initLoader(100, null, this);
        return contentLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Destroying the loader here stops onLoadFinished from touching views that no longer
        // exist.
        getLoaderManager().destroyLoader(100);
        // Passing null removes every pending message, including a scheduled retry.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        int rowCount = data.getCount();
        if (id == 100) {
            String services = ServicePreference.getInstance(LannovelApplication.instance).preferences.getString("other_services", null);
            // A missing or empty preference goes through the no-services branch of displayAds.
            if (services == null || services.isEmpty()) {
                displayAds(null);
                return;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // OtherServicesModel objects instead of plain maps.
            TypeToken<ArrayList<OtherServicesModel>> token = new TypeToken<ArrayList<OtherServicesModel>>() {
            };
            Gson gson = new Gson();
            services = ServicePreference.getInstance(LannovelApplication.instance).preferences.getString("other_services", null);
            ArrayList<OtherServicesModel> list = (ArrayList<OtherServicesModel>) gson.fromJson(services, token.getType());
            // A stored "[]" produces an empty list and takes the same path as a missing value.
            displayAds(list);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Do nothing
    }

    @Override
    public final void onResume() {
        super.onResume();
        ServicesManager serviceManager = ServicesManager.getInstance(getActivity());
        serviceManager.sendEmptyMessage(12);
    }
}
