package com.lannovel.ui.searchv2;

/**
 * Handles top-level management for all search v2 operations.
 *
 */
public interface SearchManager
{
}
