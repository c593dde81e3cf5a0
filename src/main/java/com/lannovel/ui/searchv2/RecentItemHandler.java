package com.lannovel.ui.searchv2;

/**
 * Representing recent items in a tailor-made list or grid.
 */
public interface RecentItemHandler
{
}
