package chatactions;

import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * Told when a chat opens from a chat button; the int says from where:
 * 6 an ad of the feeds (EscrowHelper.openChatForAd), counted as a chat from the feeds.
 */
public class ChatActionCallback implements View.OnClickListener {

    public final int kind;

    public ChatActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6:
                GATracker.trackEvent("lannovel", "lannovel_feeds", "_chat_init");
                break;
            default:
                break;
        }
    }
}
