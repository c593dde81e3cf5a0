package com.lannovel.ui.searchv2;

/**
 * Interface to handle analytics within the Search v2 Module
 */
public interface AnalyticsHandler
{
}
