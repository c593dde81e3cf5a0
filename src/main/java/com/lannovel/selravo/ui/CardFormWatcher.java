package com.lannovel.selravo.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The retry of the browse-ads screen (BrowseAdsFragment): message 1, sent when no ads were stored
 * yet, loads them again.
 */
public class CardFormWatcher extends Handler {

    public final BrowseAdsFragment fragment;

    public CardFormWatcher(BrowseAdsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && fragment.isAdded()) {
            fragment.getLoaderManager().restartLoader(100, null, fragment);
        }
    }
}
