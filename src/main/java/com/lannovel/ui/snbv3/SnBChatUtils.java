/*
 * Passes the list returned by a network request to a ChatPresence and then asks the
 * search-and-browse screen to refresh. It does nothing when cancelled is set, and it ignores
 * failures.
 */
package com.lannovel.ui.snbv3;

import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SnBChatUtils implements LannovelNetworkRequest.Callback {
    public WeakReference activityRef;
    public ChatPresence chatPresence;
    public boolean cancelled;

    @Override
    public final void onSuccess(Object v) {
        if (cancelled) {
            return;
        }
        chatPresence.updatePresence((ArrayList) v);
        Reference reference = activityRef;
        // get() returns null once the activity has been collected, so the refresh is skipped then
        // and also while the activity is paused.
        SearchAndBrowseActivity searchAndBrowseActivity = (SearchAndBrowseActivity) reference.get();
        if (searchAndBrowseActivity != null) {
            if (!searchAndBrowseActivity.activityPaused) {
                searchAndBrowseActivity.viewManager.viewProvider.notifyDataChanged(-1);
            }
        }
    }

    @Override
    public final void onFailure(int error, String message) {

    }
}
