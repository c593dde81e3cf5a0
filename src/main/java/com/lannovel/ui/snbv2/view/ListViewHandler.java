package com.lannovel.ui.snbv2.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the list's updates on the main thread: 1 - the adapter shows the new data; 2 - the
 * loading shimmer goes away; 3 - the list goes back to its top (new results of a filter).
 */
public class ListViewHandler extends Handler {

    public WeakReference<ListViewProvider> providerReference;

    public ListViewHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        ListViewProvider provider = providerReference == null ? null : providerReference.get();
        if (provider == null || provider.recyclerView == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (provider.adapter != null) {
                    provider.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                provider.hideShimmer();
                break;
            case 3:
                provider.recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
