package com.lannovel.ui.vapv2;

/**
 * Picks the loader that fetches more ad ids for the pager, by where the page was opened from.
 */
public interface AdIdListLoaderProvider {

    AdIdListLoader getLoader();
}
