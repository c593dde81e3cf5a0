package q5;

import android.view.View;

import com.lannovel.homes.ui.REVapFragment;

/**
 * A chat opened from a property page's chat button: the page reports the contact, as it does for
 * call and reply.
 */
public class ChatButtonCallback implements View.OnClickListener {

    public final REVapFragment fragment;
    public final boolean isOnline;

    public ChatButtonCallback(REVapFragment fragment, boolean isOnline) {
        this.fragment = fragment;
        this.isOnline = isOnline;
    }

    @Override
    public void onClick(View v) {
        fragment.sendAnalytics("chat");
    }
}
