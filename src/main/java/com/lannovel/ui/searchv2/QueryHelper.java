package com.lannovel.ui.searchv2;

/**
 * Helper for Query completions, etc.
 */
public interface QueryHelper
{
}
