package chatbot;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.text.style.ClickableSpan;

import com.lannovel.chat.activities.ChatGenieModal;
import com.lannovel.chat.adapter.ChatBotAdapter;
import com.lannovel.old.utils.GATracker;

/**
 * A link in a genie message: a tap opens its url (tracked with the link's event when it has one).
 */
public class AuthCallbackHandler extends ClickableSpan {

    public final ChatBotAdapter adapter;
    public final ChatGenieModal.Links link;

    public AuthCallbackHandler(ChatBotAdapter adapter, ChatGenieModal.Links link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(link.url)) {
            return;
        }
        GATracker.trackEvent("tradely", "chat_genie", "_link_" + link.label);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.url));
        intent.setPackage(widget.getContext().getPackageName());
        widget.getContext().startActivity(intent);
    }
}
