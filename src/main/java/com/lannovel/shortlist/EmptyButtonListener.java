package com.lannovel.shortlist;

import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.models.ShortlistAdModel;

/**
 * Adds the ad of a ShortListUtil to the shortlist: it is stored locally, sent to the server, and
 * the listener is told (on the main thread) that the ad is now shortlisted.
 */
public class EmptyButtonListener implements Runnable {
    public final ShortListUtil util;
    public final ShortListUtil.FavoriteStatusListener listener;

    public EmptyButtonListener(ShortListUtil util, ShortListUtil.FavoriteStatusListener listener) {
        this.util = util;
        this.listener = listener;
    }

    @Override
    public void run() {
        ShortlistAdModel.insertAdToMyFavsDB(util.shortlistAd);
        util.currentAd.isShortlisted = true;
        if (util.currentSnbAd != null) {
            util.currentSnbAd.isShortListed = true;
        }
        util.createOperation(1, GenericCallback.Adapter.NO_OP).run();
        LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(() -> listener.onStatusChanged(true));
    }
}
