/*
 * Reports create-alert form events to GATracker for the session it is built with. Every track
 * method returns at once while pauseTracking is in effect, until resumeTracking; otherwise it sets
 * custom dimensions from the session and then sends an event. Dimension 2 carries the name for
 * categoryId, dimension 3 the name for subCategoryId and dimension 5 the form source, with a zero
 * id sent as "NA". The constructor registers a listener on the session, and progress and
 * field-change callbacks do nothing.
 */
package com.lannovel.ui.createalert;

import formlisteners.AnalyticsRefreshListener;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.models.alerts.CreateAlertResponse;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseAnalyticsHandler implements AnalyticsHandler<CreateAlertResponse>
{
    public final BaseFormSession session;
    /**
     * Created in the constructor with this handler and registered on the session.
     */
    public AnalyticsRefreshListener sessionListener;

    /**
     * Second suffix of the exit action; with a sub category named Cars, trackExit sends
     * "_exit_Cars_NA".
     */
    public String noCategoryLabel = "NA";

    public boolean tracking = true;

    public BaseAnalyticsHandler(BaseFormSession session)
    {
        this.session = session;
        if (sessionListener == null)
        {
            sessionListener = new AnalyticsRefreshListener(this, 1);
            session.addPropertyChangeListener(sessionListener);
        }
    }

    @Override
    public final void trackSubCategorySelection()
    {
        if (!tracking)
        {
            return;
        }
        // The dimension is set before the event so the event carries it.
        trackCategoryContext();
        GATracker.trackEvent("classifieds", "classifieds_createalert", "_subcatselection");
    }

    @Override
    public final void trackCategorySelection()
    {
        if (!tracking)
        {
            return;
        }
        // category
        long categoryGId = session.categoryId;
        // A zero id means no category is chosen and is reported as "NA".
        if (categoryGId != 0)
        {
            GATracker.setCustomDimension(2, Category.getCategoryNameByGid(LannovelApplication.instance, categoryGId));
        }
        else
        {
            GATracker.setCustomDimension(2, "NA");
        }

        // category context
        trackCategoryContext();

        GATracker.pushEvent("createalert_catselection");
    }

    @Override
    public final void trackCategoryOpened()
    {
        if (!tracking)
        {
            return;
        }
        long categoryGId = session.categoryId;
        if (categoryGId != 0)
        {
            GATracker.setCustomDimension(2, Category.getCategoryNameByGid(LannovelApplication.instance, categoryGId));
        }
        else
        {
            GATracker.setCustomDimension(2, "NA");
        }

        // Unlike trackCategorySelection, this leaves dimension 3 untouched.
        GATracker.trackEvent("classifieds", "classifieds_createalert", "_catselection");
    }

    @Override
    public final void trackExit()
    {
        if (!tracking)
        {
            return;
        }
        final LannovelApplication context = LannovelApplication.instance;
        // The exit action names the sub category, looked up from subCategoryId.
        String category = Category.getCategoryNameByGid(context, session.subCategoryId);
        // Editing an existing alert sends "_drop" instead of the exit action.
        if (!session.editMode)
        {
            String action = "_exit_" + category + "_" + noCategoryLabel;
            GATracker.trackEvent("classifieds", "classifieds_createalert", action);
        }
        else
        {
            GATracker.trackEvent("classifieds", "classifieds_createalert", "_drop");
        }
    }

    @Override
    public final void pauseTracking()
    {
        tracking = false;
    }

    @Override
    public final void trackFormOpened()
    {
        if (!tracking)
        {
            return;
        }
        if (!session.editMode)
        {
            // dont track this for edit alerts
            GATracker.pushEvent("createalert_form");
        }
    }

    @Override
    public final void trackFormStart()
    {
        if (!tracking)
        {
            return;
        }
        // source
        String source = session.getSessionId();
        // lead_replies maps to myalerts, search to snb, and any other non-empty source is sent as
        // is; a null or empty source leaves dimension 5 as it was. Comparing from the literal
        // keeps a null source from throwing.
        if ("lead_replies".equalsIgnoreCase(source))
        {
            GATracker.setCustomDimension(5, "myalerts");
        }
        else if ("search".equalsIgnoreCase(source))
        {
            GATracker.setCustomDimension(5, "snb");
        }
        else if (!TextUtils.isEmpty(source))
        {
            GATracker.setCustomDimension(5, source);
        }

        GATracker.trackEvent("classifieds", "classifieds_createalert", "_init");
    }

    @Override
    public final void resumeTracking()
    {
        tracking = true;
    }

    @Override
    public final void trackSubCategoryOpened()
    {
        if (!tracking)
        {
            return;
        }
        trackCategoryContext();

        GATracker.pushEvent("createalert_subcatselection");
    }

    /**
     * Sends the category context.
     */
    public final void trackCategoryContext()
    {
        // Has no tracking check of its own; each caller in this class checks before calling it.
        long topGId = session.subCategoryId;
        if (topGId != 0)
        {
            GATracker.setCustomDimension(3, Category.getCategoryNameByGid(LannovelApplication.instance, topGId));
        }
        else
        {
            GATracker.setCustomDimension(3, "NA");
        }
    }

    /**
     * Progress and field changes are not reported.
     */
    @Override
    public final void onProgress(int currentProgress)
    {
    }

    @Override
    public final void onFieldChanged(String field, String value)
    {
    }

}
