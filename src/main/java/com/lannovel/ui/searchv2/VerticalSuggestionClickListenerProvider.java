package com.lannovel.ui.searchv2;

/**
 * Click Listener Provider for Vertical Search Suggestions.
 */
public class VerticalSuggestionClickListenerProvider
{
}
