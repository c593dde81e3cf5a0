/*
 * Fetches a city's quick filters through REStaticFiltersRequest and shows the list for the
 * selected home page tab in a RecyclerView. The request calls back into onStaticFiltersFetched,
 * which stores the StaticFilters and calls populateFilters. populateFilters picks the attribute
 * list for filterType, builds a fresh adapter and swaps the progress bar for the list.
 * onTabSelected only records the tab and repaints, so a tab picked before the data arrives is
 * applied when the callback lands. The loaded flag ties resume and freshLoad to the fetch: once a
 * fetch has succeeded, neither reloads nor cancels.
 */
package com.lannovel.homes.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.adapters.REStaticFiltersAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.staticfilters.Attribute;
import com.lannovel.homes.models.staticfilters.StaticFilters;
import com.lannovel.homes.requests.REStaticFilterRequest;

import java.util.List;

public class REStaticFiltersHelper implements RealEstateHomePageModule, REStaticFilterRequest.CallBack
{
    public View view;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout container;

    /**
     * Tab index 0 to 5 that picks both the title and the attribute list; any other value falls
     * back to the buy entries, and the default 0 is also buy.
     */
    public int filterType;
    public FragmentActivity activity;
    public REHomePageFragment fragment;
    public TextView titleView;
    public REHomePageFragment homePageFragment;

    public StaticFilters staticFilters;
    /**
     * Fixed at construction; every fetch and every adapter built here uses this city.
     */
    public long cityId;

    public REStaticFilterRequest staticFilterRequest;
    /**
     * Set true only in onStaticFiltersFetched after a successful fetch; nothing in this class sets
     * it back to false.
     */
    public boolean loaded;

    public REStaticFiltersHelper(REHomePageFragment fragment, FragmentActivity activity, REHomePageFragment homePageFragment, View view, long cityId)
    {
        this.fragment = fragment;
        this.activity = activity;
        this.homePageFragment = homePageFragment;
        this.view = view;
        this.cityId = cityId;
        // All four views are looked up once in the passed view, which must hold these ids.
        container = view.findViewById(R.id.re_static_filters_container);
        recyclerView = view.findViewById(R.id.re_static_filters_list);
        progressBar = view.findViewById(R.id.re_static_filters_progress);
        titleView = view.findViewById(R.id.re_static_filters_title);
    }

    /**
     * Loads the quick filters of the city; onStaticFiltersFetched shows them.
     */
    public final void loadRecentSearches()
    {
        // One request object is created lazily and reused, so freshLoad cancels the same instance
        // that is fetching.
        if (staticFilterRequest == null)
        {
            staticFilterRequest = new REStaticFilterRequest(this);
        }
        // The progress bar is shown before fetching; populateFilters hides it once data is held.
        progressBar.setVisibility(View.VISIBLE);
        staticFilterRequest.fetch(cityId);
    }

    /**
     * The filters are loaded again when the page comes back unless they are already shown.
     */
    public final void resume()
    {
        if (!loaded)
        {
            loadRecentSearches();
        }
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad()
    {
        if (staticFilterRequest != null && !loaded)
        {
            staticFilterRequest.cancelRequest();
        }
    }

    /**
     * The home page tab (buy, rent, projects, PG, commercial, agricultural) picks the filter list.
     */
    public final void onTabSelected(int tab)
    {
        filterType = tab;
        // Repaints at once when data is already held; otherwise populateFilters returns without
        // change and the stored tab is used after the fetch.
        populateFilters();
    }

    public final String getTitle()
    {
        String filterTitle = "";
        StringBuffer title = new StringBuffer();
        switch(filterType)
        {
            case 0:
                filterTitle = activity.getResources().getString(R.string.title_buy);
                // Each case capitalises the string by keeping the first character and lowercasing
                // the rest, so "ABC" becomes "Abc"; the string must hold at least one character
                // for substring(0,1).
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            case 1:
                filterTitle = activity.getResources().getString(R.string.title_residential_rent);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            case 2:
                filterTitle = activity.getResources().getString(R.string.title_projects);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            case 3:
                filterTitle = activity.getResources().getString(R.string.title_pg);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            case 4:
                filterTitle = activity.getResources().getString(R.string.title_commercial);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            case 5:
                filterTitle = activity.getResources().getString(R.string.title_agricultural);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
                break;
            // Any tab outside 0 to 5 gets the buy title.
            default:
                filterTitle = activity.getResources().getString(R.string.title_buy);
                title.append(filterTitle.substring(0,1));
                title.append(filterTitle.substring(1).toLowerCase());
                filterTitle = title.toString();
        }
        return filterTitle;
    }

    public final void populateFilters()
    {
        // Nothing changes on screen until a fetch has stored data.
        if(staticFilters != null)
        {
            titleView.setText(getTitle());

            List<Attribute> attributes = null;
            switch(filterType) {
                case 0:
                    attributes = staticFilters.getBuy().getAttributes();
                    break;
                case 1:
                    attributes = staticFilters.getRent().getAttributes();
                    break;
                case 2:
                    attributes = staticFilters.getProjects().getAttributes();
                    break;
                case 3:
                    attributes = staticFilters.getPG().getAttributes();
                    break;
                case 4:
                    attributes = staticFilters.getCommercial().getAttributes();
                    break;
                case 5:
                    attributes = staticFilters.getAgricultural().getAttributes();
                    break;
                default:
                    attributes = staticFilters.getBuy().getAttributes();
                    break;
            }

            // A new adapter is built on every call, carrying both fragments, the city, the chosen
            // attributes and the current title as its message.
            REStaticFiltersAdapter adapter = new REStaticFiltersAdapter();
            adapter.homeFragment = this.homePageFragment;
            adapter.activity = activity;
            adapter.pageFragment = fragment;
            adapter.attributes = attributes;
            adapter.cityId = cityId;
            adapter.message = getTitle();
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Only here is the progress bar hidden and the list shown.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStaticFiltersFetched(int status, StaticFilters staticFilters)
    {
        // Only status 1 counts as success; any other status hides the whole section.
        if(status == 1)
        {
            this.staticFilters = staticFilters;
            populateFilters();
            // Set after populating, so from now on resume stops reloading and freshLoad stops
            // cancelling.
            loaded = true;
        }
        else
        {
            container.setVisibility(View.GONE);
        }
    }

}
