package com.lannovel.cars.newcars.vap;

import android.view.Menu;

import com.lannovel.R;
import com.lannovel.cars.vapV2.CarsVAPAnalyticsHelper;
import com.lannovel.cars.vapV2.CnbVAPTutorialProvider;
import com.lannovel.models.GetAdModel;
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
import com.lannovel.ui.vapv2.base.BaseActionBarManager;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

/**
 * The page of a new-car model (the Cars/model link, a row of the new-car listing): the session's
 * ids are "brand,model", loaded from the new-cars model page API and shown by the model page's
 * sections. The other parts are those of the cars ad page.
 */
public class NewCarsVAPFactory implements VAPFactory
{
    public final NewCarsModelSectionListCreator sectionListCreator = new NewCarsModelSectionListCreator();
    public final NewCarsModelDetailsLoader adDetailsLoader;
    public final CarsVAPAnalyticsHelper analyticsHelper;
    public final BaseActionBarManager actionBarManager;
    public final BaseVapSession session;
    public final BaseFeedManager feedManager;
    public final BaseRecentAdManager recentAdManager;
    public final BaseChatAdapter chatAdapter;
    public final CnbAdIdListLoaderProvider adIdListLoaderProvider;
    public final CnbVAPTutorialProvider tutorialProvider;

    public NewCarsVAPFactory(BaseVapSession session, int adId) {
        this.session = session;
        BaseShortListAdapter shortListAdapter = new BaseShortListAdapter(adId, session);
        actionBarManager = new BaseActionBarManager(session, adId, shortListAdapter) {
            // a model page is no ad: nothing to shortlist
            @Override
            public void updateMenuVisibility(GetAdModel adModel, Menu menu) {
                super.updateMenuVisibility(adModel, menu);
                menu.findItem(R.id.action_fav).setVisible(false);
            }
        };
        feedManager = new BaseFeedManager(session);
        chatAdapter = new BaseChatAdapter(session);
        recentAdManager = new BaseRecentAdManager(session);
        adDetailsLoader = new NewCarsModelDetailsLoader(session);
        analyticsHelper = new CarsVAPAnalyticsHelper();
        adIdListLoaderProvider = new CnbAdIdListLoaderProvider(session);
        tutorialProvider = new CnbVAPTutorialProvider(session);
        sectionListCreator.session = session;
    }

    @Override
    public VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public AdDetailsLoader getAdDetailsLoader() {
        return adDetailsLoader;
    }

    @Override
    public VAPLayout createLayout() {
        BaseVapLayout baseVapLayout = new BaseVapLayout();
        baseVapLayout.adDetailsLoader = adDetailsLoader;
        baseVapLayout.sectionListCreator = sectionListCreator;
        baseVapLayout.actionBarManager = actionBarManager;
        return baseVapLayout;
    }

    @Override
    public RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public FeedManager getFeedManager() {
        return feedManager;
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public OverlayViewManager getOverlayViewManager() {
        return new BaseOverlayViewManager(session);
    }

    @Override
    public AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }
}
