package com.lannovel.homes.models.suggestions;

/**
 * A builder offered as a search suggestion.
 */
public class TopBuilder {
}
