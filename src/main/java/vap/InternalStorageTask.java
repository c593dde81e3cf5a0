package vap;

import com.lannovel.chat.ChatHelper;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;

import java.util.List;

/**
 * The chat presence of the sellers of a similar-ads carousel: each presence is kept in ChatHelper's
 * cache by ad id; a listener that is a Runnable is then run (on the request's thread).
 */
public class InternalStorageTask implements LannovelNetworkRequest.Callback<Object> {
    public final Object listener;

    public InternalStorageTask(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof List) {
            for (Object item : (List) result) {
                if (item instanceof ChatPresence && ((ChatPresence) item).adId != null) {
                    ChatHelper.presenceCache.put(((ChatPresence) item).adId, (ChatPresence) item);
                }
            }
        }
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // no presence: the carousel shows no online state
    }
}
