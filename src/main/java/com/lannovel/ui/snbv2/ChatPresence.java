/*
 * Requests presence for a list of seller ids with a callback and a weak activity reference,
 * returning the request. Also applies presence updates to an ad list or clears them.
 */
package com.lannovel.ui.snbv2;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public interface ChatPresence {

    public LannovelRequest requestPresence(List sellerGuids, LannovelNetworkRequest.Callback callback, WeakReference activityRef);

    public void onPresenceUpdate(ArrayList adList);

    void clearPresence();
}
