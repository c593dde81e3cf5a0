package com.lannovel.homepage.personalizedhp.components.helper;

/**
 * The page that asks for cross-category recommendations.
 */
public enum CrossCatPageType {
    HOME,
    SEARCH_BROWSE
}
