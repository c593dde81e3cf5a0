package com.lannovel.analytics;

import com.lannovel.LannovelApplication;
import com.lannovel.events.Event;
import com.lannovel.homepage.helper.HomePageGridDataProvider;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's category tiles: loads the grid for the user's city (cached or bundled, see
 * HomePageGridDataProvider), keeps its categories, "more" position and column count, and posts
 * "event_grid_data_loaded" once they are there. Each load raises the list version, so screens
 * showing an older list rebuild it.
 */
public final class RecentCategoryHelper {

    public static final RecentCategoryHelper INSTANCE = new RecentCategoryHelper();

    /** Told when the grid could not be loaded. */
    public interface ResponseCallback {
        void onRecentCategoryError(int errorCode, String errorMessage);
    }

    private HomePageGridResponse gridResponse;
    private List<HomePageGridResponse.Grid> currentCatIdList = new ArrayList<>();
    private int recentListVersion;
    private String categoryTile;

    private RecentCategoryHelper() {
    }

    /** The category_tile variant of the configuration changed (stored under user_activity). */
    public synchronized void onConfigUpdated(String categoryTile) {
        this.categoryTile = categoryTile;
    }

    public synchronized String getCategoryTile() {
        return categoryTile;
    }

    public void loadGridData(final ResponseCallback callback) {
        HomePageGridDataProvider.loadGridData(String.valueOf(UserUtils.getUserCityId()),
                new SuccessListener<HomePageGridResponse>() {
                    @Override
                    public void onSuccess(HomePageGridResponse result) {
                        if (result == null || result.categoryList == null) {
                            if (callback != null) {
                                callback.onRecentCategoryError(-1, "grid data unavailable");
                            }
                            return;
                        }
                        synchronized (RecentCategoryHelper.this) {
                            gridResponse = result;
                            recentListVersion++;
                            updateCatIdList();
                        }
                        EventBus.getDefault().post(new Event("event_grid_data_loaded"));
                    }
                });
    }

    /** Takes the categories of the last loaded grid as the current list. */
    public synchronized void updateCatIdList() {
        currentCatIdList = gridResponse == null || gridResponse.categoryList == null
                ? new ArrayList<HomePageGridResponse.Grid>()
                : new ArrayList<>(gridResponse.categoryList);
    }

    public synchronized List<HomePageGridResponse.Grid> getCurrentCatIdList() {
        return currentCatIdList;
    }

    public synchronized int getRecentListVersion() {
        return recentListVersion;
    }

    /** Where the "more" tile goes; 8 (seven categories and "more") when the grid names none. */
    public synchronized int getMoreIndex() {
        return gridResponse == null || gridResponse.moreIndex <= 0 ? 8 : gridResponse.moreIndex;
    }

    /** The grid's column count; -1 when it names none. */
    public synchronized int getColumnCount() {
        return gridResponse == null || gridResponse.columnCount <= 0 ? -1 : gridResponse.columnCount;
    }

    /** The user opened a category (its server value): one more interaction counts towards the threshold. */
    public void onCategoryInteraction(String serverValue) {
        int interactions = SharedPreferenceManager.getIntFromFile(LannovelApplication.context, "user_activity",
                "recent_categories_interaction_count", 0);
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "user_activity",
                "recent_categories_interaction_count", interactions + 1);
    }

    /**
     * Whether the user has opened categories often enough (the configured interaction threshold)
     * for the tiles to follow their recent use.
     */
    public boolean isRecentCategoryDetected() {
        int threshold = SharedPreferenceManager.getIntFromFile(LannovelApplication.context, "user_activity",
                "recent_categories_interaction_count_threshold", 2);
        int interactions = SharedPreferenceManager.getIntFromFile(LannovelApplication.context, "user_activity",
                "recent_categories_interaction_count", 0);
        return interactions >= threshold;
    }
}
