package com.lannovel.homes.models.suggestions;

/**
 * A locality offered as a search suggestion.
 */
public class TopLocality {
}
