/*
 * Builds the home page category grid and hands it to a SuccessListener, choosing between a bundled
 * default grid and a copy cached in shared preferences. loadGridData makes the choice: a stored
 * tiles version older than the server's sends it to loadDefaultGrid, and so does a missing cache
 * or one whose cityId differs from the requested id. Both paths run applyDrawableIndexes on the
 * result before the listener gets it, so each tile carries a drawable index taken from
 * CategoryUtils.drawableIndexMap. Every method is static and calls the listener synchronously.
 */
package com.lannovel.homepage.helper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.SuccessListener;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class HomePageGridDataProvider
{
    public static HomePageGridDataProvider instance;

    public static void loadDefaultGrid(SuccessListener successListener)
    {
        //get default grid and show to user
        String defaultGridData = "";
        try
        {
            InputStream stream = LannovelApplication.context.getResources().openRawResource(2131689494);
            Scanner scanner = new Scanner(stream);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as a single string.
            if (scanner.useDelimiter("\\A").hasNext())
            {
                defaultGridData = scanner.next();
            }
            scanner.close();
        }
        catch (Exception e)
        {
            // an unreadable resource leaves the grid data empty
        }

        JsonObject jo;
        // Invalid JSON leaves jo null, and Gson returns null for a null element, so the listener
        // then receives null, which applyDrawableIndexes tolerates.
        try
        {
            jo = JsonParser.parseString(defaultGridData).getAsJsonObject();
        }
        catch (JsonParseException e)
        {
            jo = null;
        }
        Gson gson = new Gson();
        HomePageGridResponse gridResponse = (HomePageGridResponse) gson.fromJson(jo, new TypeToken<HomePageGridResponse>() {}.getType());
        applyDrawableIndexes(gridResponse);
        successListener.onSuccess(gridResponse);
    }

    public static void loadGridData(String catId, final SuccessListener successListener)
    {
        int dataFetchedVersion = SharedPreferenceManager.getInt(LannovelApplication.context, "client_hp_category_tiles_version", -1);
        int serverHpTilesVersion = SharedPreferenceManager.getInt(LannovelApplication.context, "hp_category_tiles_version", 0);

        // Example: on first run the client version defaults to -1 and the server's to 0, so -1 < 0
        // stores 0 and loads the default grid; later calls with equal versions go on to the cache.
        if(dataFetchedVersion < serverHpTilesVersion)
        {
            SharedPreferenceManager.putInt(LannovelApplication.context, "client_hp_category_tiles_version",
                    serverHpTilesVersion);
            loadDefaultGrid(successListener);
            return;
        }

        HomePageGridResponse gridResponse = null;
        String gridData = SharedPreferenceManager.getString(LannovelApplication.context, "grid_tiles_data_v2", null);
        if(gridData != null)
        {
            Gson gson = new Gson();
            // The fields are copied into a fresh response so that its category list is a new
            // ArrayList, separate from the parsed one.
            HomePageGridResponse homePageGridResponse = (HomePageGridResponse) gson.fromJson(gridData, new TypeToken<HomePageGridResponse>() {}.getType());
            gridResponse = new HomePageGridResponse();
            gridResponse.categoryList = new ArrayList<>(homePageGridResponse.categoryList);
            gridResponse.moreIndex = homePageGridResponse.moreIndex;
            gridResponse.columnCount = homePageGridResponse.columnCount;
            gridResponse.cityId = homePageGridResponse.cityId;
            gridResponse.isCachedResponse = homePageGridResponse.isCachedResponse;
        }

        //if no data available or cityId not matching, load the default grid
        if(gridResponse == null || !gridResponse.cityId.equals(catId))
        {
            //get default grid and show to user
            loadDefaultGrid(successListener);
        }
        else
        {
            //cache available and cityId matching, show to user
            gridResponse.isCachedResponse = true;
            applyDrawableIndexes(gridResponse);
            successListener.onSuccess(gridResponse);
        }
    }

    /**
     * Mutates each grid in place; a server value missing from the map falls back to the index
     * stored under "Default".
     */
    public static void applyDrawableIndexes(HomePageGridResponse gridResponse)
    {
        if(gridResponse != null && gridResponse.categoryList != null)
        {
            for (HomePageGridResponse.Grid grid : gridResponse.categoryList)
            {
                if (CategoryUtils.drawableIndexMap.get(grid.getServerValue()) != null)
                {
                    grid.setDrawableIndex(CategoryUtils.drawableIndexMap.get(grid.getServerValue()));
                }
                else
                {
                    grid.setDrawableIndex(CategoryUtils.drawableIndexMap.get("Default"));
                }
            }
        }
    }
}
