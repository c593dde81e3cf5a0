package com.lannovel.shortlist;

import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.models.ShortlistAdModel;

import java.util.ArrayList;

/**
 * "Delete" in the full-shortlist dialog: the oldest shortlisted ad makes room for the current
 * one, locally and on the server, and the listener is told that the ad is shortlisted.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final ShortListUtil util;
    public final ShortListUtil.FavoriteStatusListener listener;

    public ContainerClickListener(ShortListUtil util, ShortListUtil.FavoriteStatusListener listener) {
        this.util = util;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (util.dialog != null) {
            util.dialog.dismiss();
        }
        LannovelThreadPools.INSTANCE.es.submit(() -> {
            ArrayList<Long> ids = ShortlistAdModel.getAllShortlistAdIds();
            if (!ids.isEmpty()) {
                long oldest = ids.get(0);
                util.replacementId = String.valueOf(oldest);
                ShortlistAdModel.deleteAdFromMyFavs(LannovelApplication.context, oldest);
            }
            ShortlistAdModel.insertAdToMyFavsDB(util.shortlistAd);
            util.currentAd.isShortlisted = true;
            if (util.currentSnbAd != null) {
                util.currentSnbAd.isShortListed = true;
            }
            util.createOperation(util.replacementId != null ? 3 : 1, GenericCallback.Adapter.NO_OP).run();
            LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(() -> listener.onStatusChanged(true));
        });
    }
}
