/*
 * Builds the set of ad-detail-screen components for one BaseVapSession and hands them out through
 * the VAPFactory getters. The section list creator, ad details loader, ad id list loader provider
 * and action bar are each created once in the constructor and share the session. Every call to
 * their getters returns the same instance, and createLayout wires three of them into each new
 * BaseVapLayout. The remaining getters build a fresh object on every call, so two callers never
 * share one.
 */
package com.lannovel.quikrx.vapv2;

import actionbar.CityChangeReceiver;

import callbacks.HomeBroadcastReceiver;
import callbacks.RolesLoadCallback;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.AdIdListLoaderProvider;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.lannovel.ui.vapv2.VAPFactory;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VapTutorialProvider;
import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.DetailsClickListener;

public class LannovelXVAPFactory implements VAPFactory
{
    public final LannovelXBaseSectionListCreator sectionListCreator;
    public final BaseAdIdListLoaderProvider adIdListLoaderProvider;
    public final LannovelXActionBar actionBar;
    public final LannovelXAdDetailsLoader adDetailsLoader;

    /**
     * The type argument only reaches the action bar. The loader's status map is created before the
     * put below, since a put on a null map would throw. It starts with the loader's currentAdId,
     * whatever that field holds at this point, mapped to STATUS_INIT.
     */
    public LannovelXVAPFactory(BaseVapSession vapSession, int type)
    {
        sectionListCreator = new LannovelXBaseSectionListCreator();
        sectionListCreator.sections = new ArrayList<>();
        adDetailsLoader = new LannovelXAdDetailsLoader();
        adDetailsLoader.callback = null;
        adDetailsLoader.session = vapSession;
        adDetailsLoader.fetchStatusMap = new HashMap<>();
        adDetailsLoader.context = LannovelApplication.context;
        adDetailsLoader.fetchStatusMap.put(adDetailsLoader.currentAdId, AdDetailsLoader.FetchStatus.STATUS_INIT);
        adIdListLoaderProvider = new BaseAdIdListLoaderProvider(vapSession);
        actionBar = new LannovelXActionBar(vapSession, type, new RolesLoadCallback());
        // The receiver is given the action bar itself, so the bar has to exist before this line.
        actionBar.cityChangeReceiver = new CityChangeReceiver(actionBar, 3);
        sectionListCreator.session = vapSession;
    }

    @Override
    public AdDetailsLoader getAdDetailsLoader()
    {
        return adDetailsLoader;
    }

    @Override
    public RecentAdManager getRecentAdManager()
    {
        // The recent ads, feed, chat and overlay managers are all DetailsClickListener instances
        // told apart only by the int they are given: 12 here, 10 for the feed, 11 for chat and 13
        // for the overlay.
        return new DetailsClickListener(12);
    }

    @Override
    public FeedManager getFeedManager()
    {
        return new DetailsClickListener(10);
    }

    @Override
    public ChatAdapter getChatAdapter()
    {
        return new DetailsClickListener(11);
    }

    @Override
    public VAPSectionListCreator getSectionListCreator()
    {
        return sectionListCreator;
    }

    @Override
    public ActionBarManager getActionBarManager()
    {
        return actionBar;
    }

    @Override
    public AdIdListLoaderProvider getAdIdListLoaderProvider()
    {
        return adIdListLoaderProvider;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper()
    {
        return new HomeBroadcastReceiver();
    }

    @Override
    public VapTutorialProvider getTutorialProvider()
    {
        return VapTutorialProvider.DEFAULT;
    }

    @Override
    public VAPLayout createLayout()
    {
        BaseVapLayout vapLayout = new BaseVapLayout();
        vapLayout.adDetailsLoader = adDetailsLoader;
        vapLayout.sectionListCreator = sectionListCreator;
        vapLayout.actionBarManager = actionBar;
        return vapLayout;
    }

    @Override
    public OverlayViewManager getOverlayViewManager()
    {
    	return new DetailsClickListener(13);
    }
}
