/*
 * Reports filter-screen analytics through GATracker. Every form lifecycle and submit callback is
 * an empty final method, so only the filter-open screen view, the show more or less toggle and the
 * reset click produce events.
 */
package com.lannovel.ui.filterv2.base;

import com.lannovel.models.postad.PostAdSubmitResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;

public class BaseAnalyticsHandler implements AnalyticsHandler<PostAdSubmitResponse>
{
    public final FormSession session;

    public BaseAnalyticsHandler(FormSession session)
    {
        this.session = session;

        if (this.session != null) {
            String.valueOf(session.getStartTime());
            String.valueOf(session.getLastModified());
            session.getCategoryId();
        }
    }
    @Override
    public final void onFormLoaded() {}

    @Override
    public final void onFormOpened() {}

    @Override
    public final void onFormClosed() {}

    @Override
    public final void onSubmitStarted() {}

    @Override
    public final void onFieldFocused() {}

    @Override
    public final void onFormReset() {}

    @Override
    public final void onFieldChanged(String currentInfoId, String value) {}

    @Override
    public final void onSubmitFailed() {}

    @Override
    public final void onSubmitSucceeded() {}

    @Override
    public final void trackFilterOpen() {
        GATracker.trackScreenView(GATracker.CODE.FILTERS.toString());
    }

    @Override
    public final void trackShowToggle(int toggleType) {
        // Category and action share a prefix: if GATracker.getCurrentCategory() returns "Cars",
        // the category is "classifiedsCars" and the action "classifiedsCars_filter".
        String category = "classifieds" + GATracker.getCurrentCategory();
        String catGroup = category + "_filter";
        // Only toggleType 1 maps to show-less; any other value, including 0, is reported as
        // show-more.
        String label = toggleType == 1 ? GATracker.CODE.SHOWLESS.toString() : GATracker.CODE.SHOWMORE.toString();
        GATracker.trackEvent(category, catGroup, label);
    }

    /**
     * Called from BaseOptionMenuManager when the reset menu item is chosen; its label is fixed.
     */
    public final void trackResetClick() {
        String category = "classifieds" + GATracker.getCurrentCategory();
        String catGroup = category + "_filter";
        GATracker.trackEvent(category, catGroup, "_reset_click");
    }
}
