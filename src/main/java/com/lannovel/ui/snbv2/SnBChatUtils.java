/*
 * Network callback that, unless stopped, hands a successful response to ChatPresence as a presence
 * list and then, if the activity still exists and is not destroyed, refreshes its views through
 * the view manager.
 */
package com.lannovel.ui.snbv2;

import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Callback that updates chat presence and refreshes the views of the activity.
 */
public class SnBChatUtils implements LannovelNetworkRequest.Callback {

    /**
     * Held weakly so a pending request does not keep the activity alive; get() can return null
     * once it is gone.
     */
    public WeakReference activityRef;
    public ChatPresence chatPresence;
    /**
     * When set, later successful responses are ignored; failures are ignored either way.
     */
    public boolean stopped;

    @Override
    public final void onSuccess(Object response) {
        if (stopped) {
            return;
        }
        chatPresence.onPresenceUpdate((ArrayList) response);
        SearchAndBrowseActivity activity = (SearchAndBrowseActivity) activityRef.get();
        if (activity != null) {
            if (!activity.destroyed) {
                activity.viewManager.refreshProvider(-1);
            }
        }

    }

    @Override
    public final void onFailure(final int errorCode, String s) {}
}
