/*
 * Builds the collaborators of a services ad detail page from one session and one page position.
 * The constructor creates each helper once against the shared session: the shortlist adapter and
 * the services action bar manager get the position, and the section list creator gets the session.
 * The getters then return those same instances. createLayout and getOverlayViewManager instead
 * build new objects on every call; createLayout wires the shared loader, section creator and
 * action bar manager into a fresh ServicesVapLayout. No chat adapter is supplied.
 */
package com.lannovel.selravo.vapv2;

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
import com.lannovel.ui.vapv2.base.BaseAdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

public class ServicesVAPFactory implements VAPFactory {
    public final BaseVapSession vapSession;
    public final ServicesActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final BaseRecentAdManager recentAdManager;
    public final BaseAdDetailsLoader adDetailsLoader;
    public final BaseAnalyticsHelper analyticsHelper;
    public final BaseAdIdListLoaderProvider adIdListLoaderProvider;
    /**
     * Created together with the field, so its session stays null until the constructor assigns it
     * below.
     */
    public final ServicesVapSectionListCreator sectionListCreator = new ServicesVapSectionListCreator();
    public final BaseVapTutorialProvider tutorialProvider;

    public ServicesVAPFactory(BaseVapSession session, int position){
        vapSession = session;
        // This adapter is built for this page's position and is passed only to the action bar
        // manager.
        BaseShortListAdapter shortListAdapter = new BaseShortListAdapter(position, vapSession);
        actionBarManager = new ServicesActionBarManager(vapSession, position, shortListAdapter);
        feedManager = new BaseFeedManager(vapSession);
        recentAdManager = new BaseRecentAdManager(vapSession);
        adDetailsLoader = new BaseAdDetailsLoader(vapSession);
        analyticsHelper = new BaseAnalyticsHelper();
        adIdListLoaderProvider = new BaseAdIdListLoaderProvider(vapSession);
        tutorialProvider = new BaseVapTutorialProvider(vapSession);
        // Must be set before sections are created, because createFooterSection reads the session's
        // extras.
        sectionListCreator.session = vapSession;

        // Puts EXCLUDE_COMMON_INTERSTIAL as true on the launching intent; nothing is set when the
        // session has no intent.
        if (session.intent != null) {
            session.intent.putExtra("EXCLUDE_COMMON_INTERSTIAL", true);
        }
    }

    @Override
    public final AdDetailsLoader getAdDetailsLoader() {
        return adDetailsLoader;
    }

    @Override
    public final VAPLayout createLayout() {
        // Each call returns a new layout, but every layout shares the factory's single loader,
        // section creator and action bar manager.
        BaseVapLayout baseVapLayout = new ServicesVapLayout();
        baseVapLayout.adDetailsLoader = adDetailsLoader;
        baseVapLayout.sectionListCreator = sectionListCreator;
        baseVapLayout.actionBarManager = actionBarManager;
        return baseVapLayout;
    }

    @Override
    public final RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public final FeedManager getFeedManager() {
        return feedManager;
    }

    @Override
    public final ChatAdapter getChatAdapter() {
        // Services pages always return null here, so callers get no chat adapter.
        return null;
    }

    @Override
    public final ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public final OverlayViewManager getOverlayViewManager() {
        // Unlike the other getters, this one creates a new overlay manager on every call.
        return new BaseOverlayViewManager(vapSession);
    }

    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }

    @Override
    public final VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public final VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }
}
