package helpers;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.ChatPresence;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The chat presence of the store listing: store products have no sellers to chat with, so none is asked for. */
public class InternalStorageTask implements ChatPresence {

    @Override
    public LannovelRequest requestPresence(List sellerGuids, LannovelNetworkRequest.Callback callback, WeakReference activityRef) {
        return null;
    }

    @Override
    public void onPresenceUpdate(ArrayList adList) {
    }

    @Override
    public void clearPresence() {
    }
}
