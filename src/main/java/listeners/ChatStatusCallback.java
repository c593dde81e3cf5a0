package listeners;

import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * A chat opened from the chat button of a property page's sticky bar: counted like the bar's call
 * click, telling whether the seller was online.
 */
public class ChatStatusCallback implements View.OnClickListener {

    public final boolean isOnline;

    public ChatStatusCallback(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_vap", isOnline ? "_chat_online_click" : "_chat_offline_click");
    }
}
