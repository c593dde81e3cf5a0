/*
 * Builds one instance of each search helper for an activity and wires them together around a
 * single BaseSearchManager. That manager receives references to the query helper, recent and
 * trending handlers, view factory, click provider and option menu manager. The option menu manager
 * and view factory also get the activity and manager through their public fields, so every part
 * shares the same manager and activity.
 */
package com.lannovel.ui.searchv2.Base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.searchv2.SearchFactory;
import com.lannovel.ui.searchv2.SearchItemClickProvider;

/**
 * Base Factory for all Views, ViewHolders and Manager Classes in the Search
 * Module
 */
public class BaseSearchFactory implements SearchFactory
{
    public final BaseSearchManager       searchManager;
    public final BaseViewFactory viewFactory;
    public BaseQueryHelper queryHelper;
    public BaseRecentItemHandler recentItemHandler;
    public BaseTrendingItemHandler trendingItemHandler;
    public SearchItemClickProvider     itemClickProvider;
    public final BaseAnalyticsHandler  analyticsHandler;
    public final BaseOptionMenuManager optionMenuManager;

    public BaseSearchFactory(AppCompatActivity activity)
    {
        // The manager is created first because the query helper and recent handler take it in
        // their constructors; its own references are assigned only at the end, once every helper
        // exists.
        this.searchManager = new BaseSearchManager();
        this.searchManager.activity = activity;
        this.queryHelper = new BaseQueryHelper(this.searchManager);
        this.itemClickProvider = new BaseSearchItemClickProvider();
        this.recentItemHandler = new BaseRecentItemHandler(activity, this.searchManager);
        this.trendingItemHandler = new BaseTrendingItemHandler(activity);
        this.analyticsHandler = new BaseAnalyticsHandler();

        this.optionMenuManager = new BaseOptionMenuManager();
        this.optionMenuManager.activity = activity;
        this.optionMenuManager.searchManager = searchManager;
        this.optionMenuManager.analyticsHandler = analyticsHandler;

        this.viewFactory = new BaseViewFactory();
        this.viewFactory.activity = activity;
        this.viewFactory.searchManager = searchManager;

        this.searchManager.queryHelper = this.queryHelper;
        this.searchManager.recentItemHandler = this.recentItemHandler;
        this.searchManager.trendingHandler = this.trendingItemHandler;
        this.searchManager.viewFactory = this.viewFactory;
        // The cast relies on itemClickProvider still being the BaseSearchItemClickProvider created
        // above.
        this.searchManager.clickProvider = (BaseSearchItemClickProvider) this.itemClickProvider;
        this.searchManager.optionMenuManager = this.optionMenuManager;
    }

    @Override
    public final BaseViewFactory getViewFactory()
    {
        return this.viewFactory;
    }


    @Override
    public final BaseOptionMenuManager getOptionMenuManager()
    {
        return this.optionMenuManager;
    }


    @Override
    public final BaseSearchManager getSearchManager()
    {
        return this.searchManager;
    }
}
