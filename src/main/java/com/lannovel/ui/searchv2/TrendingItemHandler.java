package com.lannovel.ui.searchv2;

/**
 * Representing Trending items in a tailor-made list or grid.
 */
public interface TrendingItemHandler
{
}
