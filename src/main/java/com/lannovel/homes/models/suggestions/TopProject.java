package com.lannovel.homes.models.suggestions;

/**
 * A project offered as a search suggestion.
 */
public class TopProject {
}
