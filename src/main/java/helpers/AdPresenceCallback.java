package helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.chat.ChatHelper;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;

import java.util.List;

/**
 * The chat presence of a home carousel's sellers: each presence is kept in ChatHelper's cache by
 * ad id and the carousel is redrawn (on the main thread) so its cards show who is online.
 */
public class AdPresenceCallback implements LannovelNetworkRequest.Callback<Object> {
    public final RecyclerView.Adapter adapter;

    public AdPresenceCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof List)) {
            return;
        }
        for (Object item : (List) result) {
            if (item instanceof ChatPresence && ((ChatPresence) item).adId != null) {
                ChatHelper.presenceCache.put(((ChatPresence) item).adId, (ChatPresence) item);
            }
        }
        if (adapter != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // no presence: the cards show no online state
    }
}
