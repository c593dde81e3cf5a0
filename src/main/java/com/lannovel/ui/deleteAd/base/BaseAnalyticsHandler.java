/*
 * Reports the session's category names and the delete-reasons event to GATracker; every other form
 * callback is empty. The session must be assigned before trackCategories, which reads its ids.
 */
package com.lannovel.ui.deleteAd.base;

import com.lannovel.LannovelApplication;
import com.lannovel.models.postad.PostAdSubmitResponse;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.utils.LogUtils;

public class BaseAnalyticsHandler implements AnalyticsHandler<PostAdSubmitResponse> {
    public BaseFormSession session;

    static {
        // The tag returned here is discarded, so this only runs the lookup once, when the class
        // loads.
        LogUtils.getTag("BaseAnalyticsHandler");
    }

    @Override public final void trackCategories() {
        // An id of 0 gets the literal "NA" in dimension 2 instead of the name looked up by id.
        // Dimension 3 follows the same rule for the sub-category id.
        if(session.metaCategoryId != 0L) {
            GATracker.setCustomDimension(2, Category.getCategoryNameByGid(LannovelApplication.context, session.metaCategoryId));
        }
        else GATracker.setCustomDimension(2, "NA");
        if(session.subCategoryId != 0L) {
            GATracker.setCustomDimension(3, Category.getCategoryNameByGid(LannovelApplication.context, session.subCategoryId));
        }
        else GATracker.setCustomDimension(3, "NA");
    }

    @Override public final void trackDeleteReasons() {
        // The form manager calls this each time it loads or shows the reasons, so one screen can
        // send this code more than once.
        GATracker.trackCode(GATracker.CODE.DELETE_REASONS.toString());
    }

    @Override public final void onFormShown() {

    }

    @Override public final void onFormHidden() {

    }

    @Override public final void onStepChanged(int stepNum) {

    }

    @Override public final void onFieldChanged(String id, String value) {

    }

    @Override public final void onValidationError() {

    }

    @Override public final void onSubmitStart() {

    }

    @Override public final void onResultReceived() {

    }

    @Override public final void onSubmitSuccess() {

    }

    @Override public final void onSubmitFailure() {

    }
}
