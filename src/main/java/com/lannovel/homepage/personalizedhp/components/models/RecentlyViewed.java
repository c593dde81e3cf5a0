package com.lannovel.homepage.personalizedhp.components.models;

/**
 * The data model of the home page component that shows it; the component binds the server
 * attributes itself, so the model carries no fields of its own.
 */
public class RecentlyViewed {
}
