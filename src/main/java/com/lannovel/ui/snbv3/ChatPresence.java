/*
 * Defines chat presence: sending a request for a list with a callback and weak reference, updating
 * presence, and cancelling.
 */
package com.lannovel.ui.snbv3;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public interface ChatPresence{
    LannovelRequest sendPresenceRequest(List list, LannovelNetworkRequest.Callback c, WeakReference weakReference);
    void updatePresence(ArrayList arrayList);
    void cancelPresence();
}
