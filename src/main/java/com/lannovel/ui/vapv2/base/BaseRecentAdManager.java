/*
 * Counts a view when an ad in the session list is selected, unless the viewer posted that ad. The
 * position is mapped to an ad id through the session's copied id list, then to the loaded model.
 */
package com.lannovel.ui.vapv2.base;

import adtasks.AdViewCountTask;

import com.lannovel.LannovelApplication;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.lannovel.ui.vapv2.VAPSession;

public class BaseRecentAdManager implements RecentAdManager{

    public final VAPSession session;

    public BaseRecentAdManager(VAPSession session) {
        this.session=session;
    }

    @Override
    public final void onRecentAdSelected(int adPosition) {
        VAPSession session = this.session;
        // Any failure, such as an out-of-range position, a missing model or a null field, is
        // caught and dropped, so nothing is counted.
        try {
            String adId = session.getAdIdListCopy().get(adPosition);
            GetAdModel model = session.getAdModel(adId);
            // The result is discarded. This call dereferences the ad, so a null chain fails here,
            // before the poster check.
            model.GetAdResponse.GetAd.getId();

            if (!model.GetAdResponse.GetAd.getIsPoster()) {
                GetAdModel.GetAd getAd = model.GetAdResponse.GetAd;
                LannovelApplication appContext = LannovelApplication.instance;
                // The count task runs on the shared pool with the application context instead of
                // an activity.
                LannovelThreadPools.INSTANCE.es.submit(new AdViewCountTask(getAd, appContext));
            }
        } catch (Exception ignored) {
        }

    }
}
