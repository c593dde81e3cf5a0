package actions;

import android.view.View;

import com.lannovel.chat.activities.ChatGenieModal;
import com.lannovel.chat.adapter.ChatBotAdapter;
import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.utils.OpenChatAdapterInterface;

/**
 * 14 - the first button of a genie row ("Yes"): its first action goes to the genie.
 * 15 - the picture of an image message of a conversation: its path goes to the adapter's host,
 * which opens the full-size image.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final ChatBotAdapter adapter;
    public final ChatBotAdapter.SenderMessageAdapterViewHolder holder;
    public final int position;
    public final int type;
    public ChatCursorAdapter chatAdapter;
    public String content;

    public ActionMenuClickListener(int type, ChatCursorAdapter chatAdapter, String content) {
        this(null, null, 0, type);
        this.chatAdapter = chatAdapter;
        this.content = content;
    }

    public ActionMenuClickListener(ChatBotAdapter adapter, ChatBotAdapter.SenderMessageAdapterViewHolder holder, int position, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 15) {
            ((OpenChatAdapterInterface) chatAdapter.listener).onTextChanged2(content);
            return;
        }
        ChatGenieModal.Thread thread = adapter.threads.get(position);
        if (type != 14 || thread.h || thread.actions == null || thread.actions.isEmpty()) {
            return;
        }
        adapter.answer(position, thread.actions.get(0));
    }
}
