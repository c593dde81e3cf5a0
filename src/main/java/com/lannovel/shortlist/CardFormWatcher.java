package com.lannovel.shortlist;

import com.lannovel.LannovelApplication;
import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.models.ShortlistAdModel;

/**
 * Removes the ad of a ShortListUtil from the shortlist: locally, then on the server, and tells
 * the listener (on the main thread) that the ad is no longer shortlisted.
 */
public class CardFormWatcher implements Runnable {
    public final ShortListUtil util;
    public final ShortListUtil.FavoriteStatusListener listener;

    public CardFormWatcher(ShortListUtil util, ShortListUtil.FavoriteStatusListener listener) {
        this.util = util;
        this.listener = listener;
    }

    @Override
    public void run() {
        ShortlistAdModel.deleteAdFromMyFavs(LannovelApplication.context, util.shortlistAd._id);
        util.currentAd.isShortlisted = false;
        if (util.currentSnbAd != null) {
            util.currentSnbAd.isShortListed = false;
        }
        util.createOperation(2, GenericCallback.Adapter.NO_OP).run();
        LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(() -> listener.onStatusChanged(false));
    }
}
