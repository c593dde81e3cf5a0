package vapcallbacks;

import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;

import java.util.List;

/**
 * Keeps the chat presence of the ad's seller in the session, which tells the page's parts.
 */
public class ChatPresenceCallback implements LannovelNetworkRequest.Callback<Object> {

    public final BaseChatAdapter adapter;

    public ChatPresenceCallback(BaseChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof List)) {
            return;
        }
        for (Object item : (List) result) {
            if (item instanceof ChatPresence && ((ChatPresence) item).adId != null) {
                adapter.session.putChatPresence(((ChatPresence) item).adId, (ChatPresence) item);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // No presence: the page shows its chat action without the seller's online state.
    }
}
