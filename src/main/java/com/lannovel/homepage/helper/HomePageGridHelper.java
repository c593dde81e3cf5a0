/*
 * Drives the home page category grid as a HomePageModule, filling a shared list of tiles from
 * RecentCategoryHelper and opening a category, a deep link or the full list when a tile is tapped.
 * onViewCreated builds the adapter over gridItems, so later methods only rewrite that list and
 * notify, and they need onViewCreated to have run first. When there are no recent categories, when
 * recent features are off, and on every refresh, it shows a placeholder, registers on the EventBus
 * and asks RecentCategoryHelper to load data. onGridDataLoaded then reveals the grid and picks a
 * layout through refreshCategoryTiles, and onDestroy unregisters from the bus.
 */
package com.lannovel.homepage.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.RecentCategoryHelper;
import com.lannovel.events.Event;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.homepage.personalizedhp.components.HPTilesComponent;
import com.lannovel.homes.widget.REExpandableHeightGridView;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePageGridHelper implements HomePageModule, AdapterView.OnItemClickListener
{
    public final CategoryClickListener categoryClickListener;
    public final FragmentActivity activity;
    public final View rootView;
    public final View placeholderView;

    /**
     * This is the same list instance the adapter reads, so clearing and refilling it and then
     * calling notifyDataSetChanged redraws the grid.
     */
    public final ArrayList gridItems = new ArrayList();
    public HomePageCategoryAdapter adapter;
    public REExpandableHeightGridView gridView;
    public boolean recentEnabled = true;
    /**
     * Holds the recent list version last shown; onStart rebuilds the tiles when
     * RecentCategoryHelper reports a newer one.
     */
    public int recentListVersion;
    public boolean clickBlocked;
    public HPTilesComponent tilesComponent = null;

    public HomePageGridHelper(CategoryClickListener categoryClickListener, FragmentActivity activity, View rootView)
    {
        this.categoryClickListener = categoryClickListener;
        this.activity = activity;
        this.rootView = rootView;
        // rootView must contain the placeholder layout, which hides the grid while data loads.
        this.placeholderView = rootView.findViewById(R.id.category_placeholder_layout);
    }

    /** The personalized home's tiles component, told when the grid data could not be loaded. */
    public void setTilesComponent(HPTilesComponent tilesComponent)
    {
        this.tilesComponent = tilesComponent;
    }

    /** Whether the tiles follow the user's recent categories. */
    public void enableRecentFeatures(boolean enabled)
    {
        this.recentEnabled = enabled;
    }

    /**
     * Reads the category_tile flag from the user_activity preference file, defaulting to "C"; only
     * "B" or "C" count as active, so an unset flag counts as active.
     */
    public static boolean isCategoryTileActive()
    {
        String tileType = SharedPreferenceManager.getStringFromFile(LannovelApplication.context, "user_activity", "category_tile", "C");
        return "B".equals(tileType) || "C".equals(tileType);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
    }

    public void showRecentCategoriesWithMore()
    {
        gridItems.clear();
        List<HomePageGridResponse.Grid> catIdList = RecentCategoryHelper.INSTANCE.getCurrentCatIdList();

        if(!catIdList.isEmpty())
        {
            // Takes moreIndex - 1 recent categories so the More tile lands at moreIndex; with a
            // moreIndex of 8, seven categories plus More make eight tiles.
            for (int i = 0; i < RecentCategoryHelper.INSTANCE.getMoreIndex() - 1; i++)
            {
                gridItems.add(catIdList.get(i));
            }

            String displayName = LannovelApplication.context.getString(R.string.viewmorecategory);
            gridItems.add(new HomePageGridResponse.Grid.Builder().setDisplayName(displayName).setGridType(HomePageGridResponse.GridType.MORE)
                    .build());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated()
    {
        adapter = new HomePageCategoryAdapter();
        adapter.items = gridItems;
        gridView = rootView.findViewById(R.id.category_grid_view);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(this);

        // Drops any cached grid JSON, so HomePageGridDataProvider.loadGridData finds no cache
        // under this key until something writes it again.
        SharedPreferenceManager.remove(LannovelApplication.context, "grid_tiles_data_v2");

        boolean isNewUser = RecentCategoryHelper.INSTANCE.getCurrentCatIdList().isEmpty();

        if(isNewUser || !recentEnabled)
        {
            placeholderView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            // The isRegistered check keeps this module from registering twice, since onRefresh
            // registers the same way.
            if(!EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().register(this);
            }

            RecentCategoryHelper.INSTANCE.loadGridData(tilesComponent);
        }
        else
        {
            placeholderView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            refreshCategoryTiles();
        }
        // The adapter is set after either branch, so it is attached whether the tiles were built
        // now or arrive with the grid data event.
        gridView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(long version)
    {
        // Unlike onViewCreated, a refresh always goes back to the placeholder and reloads,
        // whatever the recent history holds; the version argument is not used.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        placeholderView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);

        RecentCategoryHelper.INSTANCE.loadGridData(tilesComponent);
    }

    public void showSevenRecentCategories()
    {
        gridItems.clear();
        List<HomePageGridResponse.Grid> catIdList = RecentCategoryHelper.INSTANCE.getCurrentCatIdList();

        if(!catIdList.isEmpty())
        {
            // Fills exactly seven recent categories before the More tile, whatever More index the
            // helper reports.
            for (int i = 0; i < 7; i++)
            {
                gridItems.add(catIdList.get(i));
            }

            String displayName = LannovelApplication.context.getString(R.string.viewmorecategory);
            gridItems.add(new HomePageGridResponse.Grid.Builder().setDisplayName(displayName).setGridType(HomePageGridResponse.GridType.MORE)
                    .build());

            adapter.notifyDataSetChanged();
        }
    }

    public void showAllCategoriesWithPlaceholders()
    {
        gridItems.clear();
        RecentCategoryHelper recentCategoryHelper = RecentCategoryHelper.INSTANCE;
        List<HomePageGridResponse.Grid> catIdList = recentCategoryHelper.getCurrentCatIdList();
        gridItems.addAll(catIdList);

        // Pads the last row with placeholders: with 10 categories and 4 columns, 4 - 10 % 4 gives
        // 2, making 12 tiles; a column count of -1 falls back to 4 columns.
        int rowItems;
        if(recentCategoryHelper.getColumnCount() != -1)
            rowItems = recentCategoryHelper.getColumnCount() - catIdList.size() % recentCategoryHelper.getColumnCount();
        else
            rowItems = 4 - catIdList.size() % 4;

        for(int i = 0; i< rowItems; i++)
        {
            gridItems.add(new HomePageGridResponse.Grid.Builder().setGridType(HomePageGridResponse.GridType.PLACEHOLDER).build());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent result)
    {
    }

    public void refreshCategoryTiles()
    {
        // Records the version this build reflects, so onStart skips rebuilding until the version
        // advances.
        recentListVersion = RecentCategoryHelper.INSTANCE.getRecentListVersion();
        RecentCategoryHelper.INSTANCE.updateCatIdList();

        // Chooses one of three layouts: seven recent tiles plus More when recent categories are
        // detected and the category tile flag is off; otherwise every category with placeholders
        // when the More tile is disabled, or else recent categories ending in More.
        if(RecentCategoryHelper.INSTANCE.isRecentCategoryDetected() && !isCategoryTileActive())
        {
            showSevenRecentCategories();
        }
        else
        {
            if(!Utils.isMoreTileEnabled(LannovelApplication.context))
            {
                showAllCategoriesWithPlaceholders();
            }
            else
            {
                showRecentCategoriesWithMore();
            }
        }
    }

    @Override
    public void onStart()
    {
        RecentCategoryHelper recentCategoryHelper = RecentCategoryHelper.INSTANCE;
        int latestVersion = recentCategoryHelper.getRecentListVersion();
        // Only a newer recent list triggers a rebuild, and unlike refreshCategoryTiles this
        // ignores the More tile setting and picks between the two layouts that end in More.
        if(recentListVersion < latestVersion)
        {
            recentCategoryHelper.updateCatIdList();
            if(!isCategoryTileActive())
            {
                showSevenRecentCategories();
            }
            else
            {
                showRecentCategoriesWithMore();
            }
            recentListVersion = latestVersion;
        }
    }

    @Override
    public void onResume()
    {
        clickBlocked = false;
    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGridDataLoaded(Event event)
    {
        // Other events on the bus are ignored; only the grid data loaded event swaps the
        // placeholder for the grid and builds the tiles.
        if("event_grid_data_loaded".equals(event.name))
        {
            placeholderView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            refreshCategoryTiles();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Taps are ignored while clickBlocked is set, when there is no activity, or after the
        // fragment manager has saved its state.
        if (clickBlocked != true && activity != null && activity.getSupportFragmentManager() != null && !activity.getSupportFragmentManager().isStateSaved())
        {

            // position indexes a snapshot copy of gridItems.
            ArrayList gridList = new ArrayList(gridItems);

            HomePageGridResponse.Grid item = ((HomePageGridResponse.Grid) gridList.get(position));

            // The More tile expands the grid in place to every category instead of opening
            // anything.
            if (item.getGridType() == HomePageGridResponse.GridType.MORE)
            {
                showAllCategoriesWithPlaceholders();
                return;
            }

            RecentCategoryHelper.INSTANCE.onCategoryInteraction(item.getServerValue());

            // A tile with no catId but a deep link opens the link through an ACTION_VIEW intent.
            if (TextUtils.isEmpty(item.getCatId()) && !TextUtils.isEmpty(((HomePageGridResponse.Grid)gridList.get(position)).getDeeplink()))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(((HomePageGridResponse.Grid)gridList.get(position)).getDeeplink()));
                activity.startActivity(intent);
            } else
            {
                // Otherwise the subcategory id wins over the category id: subcatId "12" opens 12,
                // while an empty subcatId with catId "5" opens 5.
                long subCatId = !TextUtils.isEmpty(((HomePageGridResponse.Grid)gridList.get(position)).getSubcatId()) ?
                        Long.valueOf(((HomePageGridResponse.Grid)gridList.get(position)).getSubcatId()) : Long.parseLong(((HomePageGridResponse.Grid)gridList.get(position)).getCatId());
                categoryClickListener.openCategory(subCatId, null);
            }

            String subcatId = "";
            String subcatName = "";
            if(!TextUtils.isEmpty(((HomePageGridResponse.Grid)gridList.get(position)).getSubcatId())) {
                subcatId = ((HomePageGridResponse.Grid) gridList.get(position)).getSubcatId();
            }
            if(!TextUtils.isEmpty(((HomePageGridResponse.Grid)gridList.get(position)).getCatId())) {
                subcatName = ((HomePageGridResponse.Grid) gridList.get(position)).getCatId();
            }

            // Every handled category tap, whether by deep link or by id, is tracked with the
            // tile's server value appended to the click code; More taps return before this point.
            GATracker.trackEvent("classifieds", "classifieds_hp", GATracker.CODE.CATEGORY_CLICK +  item.getServerValue());
        }
    }
}
