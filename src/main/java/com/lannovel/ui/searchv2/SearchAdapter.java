package com.lannovel.ui.searchv2;

/**
 * Representing search items in a tailor-made list or grid.
 */
public interface SearchAdapter
{
}
