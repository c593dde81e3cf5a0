package com.lannovel.ui.searchv2;

/**
 * Representing Trending items in a tailor-made list or grid.
 */
public interface TrendingItemHandler
{
    /**
     * Shows the trending items given as the JSON list of the trending answer.
     */
    void loadTrending(String trendingJson);
}
