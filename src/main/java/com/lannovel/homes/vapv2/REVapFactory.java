/*
 * A real-estate implementation of the VAP factory that builds all its collaborators once from the
 * session and returns the same instances from its getters. The home-loan flag is set on the
 * section list creator when the "for" extra is "sale". createLayout wires the shared details
 * loader, section list creator and action bar manager into a fresh layout. The feed manager and
 * chat adapter are new objects on each call, and the tooltip, cleanup and attach/detach hooks do
 * nothing.
 */
package com.lannovel.homes.vapv2;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.AdIdListLoaderProvider;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPFactory;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VapTutorialProvider;
import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import factoryhelpers.IdentifierClickListener;

public class REVapFactory implements VAPFactory, ActionBarManager
{
    public final REVapSectionListCreator sectionListCreator;
    public final REVapAnalyticsHelper analyticsHelper;
    public final BaseAdIdListLoaderProvider adIdListLoaderProvider;
    public final REVapOverlayViewManager overlayViewManager;
    public final REActionBarManager actionBarManager;
    public final REAdDetailsLoader adDetailsLoader;
    public final BaseRecentAdManager recentAdManager;
    
    /**
     * The id is passed to both the shortlist adapter and the action bar manager.
     */
    public REVapFactory(BaseVapSession baseVapSession, int id)
    {
        adDetailsLoader = new REAdDetailsLoader(baseVapSession);
        boolean showHomeLoan = false;
        // The session's extras must be non-null, since containsKey is called on them directly.
        BaseBundle baseBundle = baseVapSession.extras;
        if(baseBundle.containsKey("for"))
        {
            String searchMode = baseBundle.getString("for");
            // Example: "Sale" or "SALE" turns the home-loan flag on, while "rent", an empty string
            // or a missing key leaves it false.
            if(!TextUtils.isEmpty(searchMode) && searchMode.equalsIgnoreCase("sale"))
                showHomeLoan = true;
        }
        REVapSectionListCreator creator = new REVapSectionListCreator();
        creator.showHomeLoan = showHomeLoan;
        sectionListCreator = creator;
        // The session is assigned after the home-loan flag, and both are set before any layout
        // receives this creator.
        sectionListCreator.session = baseVapSession;
        BaseShortListAdapter baseShortListAdapter=new BaseShortListAdapter(id,baseVapSession);
        actionBarManager = new REActionBarManager(baseVapSession, id, baseShortListAdapter);
        analyticsHelper = new REVapAnalyticsHelper();
        adIdListLoaderProvider = new BaseAdIdListLoaderProvider(baseVapSession);
        recentAdManager = new BaseRecentAdManager(baseVapSession);
        overlayViewManager = new REVapOverlayViewManager(baseVapSession);
        // The overlay manager shares the same action bar manager instance that createLayout hands
        // to each layout.
        overlayViewManager.actionBarManager = actionBarManager;
    }

    @Override
    public final VAPLayout createLayout()
    {
        // Each call returns a new layout, but all layouts share this factory's loader, creator and
        // action bar manager.
        BaseVapLayout layout = new BaseVapLayout();
        layout.adDetailsLoader = adDetailsLoader;
        layout.sectionListCreator = sectionListCreator;
        layout.actionBarManager = actionBarManager;
        return layout;
    }

    @Override
    public final AdDetailsLoader getAdDetailsLoader()
    {
        return adDetailsLoader;
    }

    @Override
    public final boolean setupActionBar(AppCompatActivity activity, VAPLayout bvl)
    {
        // Returns false without touching the activity or layout.
        return false;
    }

    @Override
    public final void cleanup()
    {
    }
    
    @Override
    public final FeedManager getFeedManager()
    {
        // A new object is built on every call, with code 16 here and 17 for the chat adapter, so
        // callers get no shared instance.
        return new IdentifierClickListener(16);
    }

    @Override
    public final ChatAdapter getChatAdapter()
    {
        return new IdentifierClickListener(17);
    }

    @Override
    public final VAPSectionListCreator getSectionListCreator()
    {
        return sectionListCreator;
    }
    
    @Override
    public final RecentAdManager getRecentAdManager()
    {
        return recentAdManager;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper()
    {
        return analyticsHelper;
    }

    @Override
    public final void showToolTip(ToolTipRelativeLayout layout)
    {
    }

    @Override
    public final void attachAd(int adId, final VAPActivity activity)
    {
    }

    @Override
    public final void detachAd(int adId, final VAPActivity activity)
    {
    }

    @Override
    public final VapTutorialProvider getTutorialProvider()
    {
        // Always returns the shared empty tutorial provider.
        return VapTutorialProvider.EMPTY;
    }

    @Override
    public final ActionBarManager getActionBarManager()
    {
        return actionBarManager;
    }

    @Override
    public final OverlayViewManager getOverlayViewManager()
    {
        return overlayViewManager;
    }
    
    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider()
    {
        return adIdListLoaderProvider;
    }
}
