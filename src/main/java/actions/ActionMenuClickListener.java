package actions;

import android.view.View;

import com.lannovel.chat.activities.ChatGenieModal;
import com.lannovel.chat.adapter.ChatBotAdapter;

/**
 * 14 - the first button of a genie row ("Yes"): its first action goes to the genie.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final ChatBotAdapter adapter;
    public final ChatBotAdapter.SenderMessageAdapterViewHolder holder;
    public final int position;
    public final int type;

    public ActionMenuClickListener(ChatBotAdapter adapter, ChatBotAdapter.SenderMessageAdapterViewHolder holder, int position, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ChatGenieModal.Thread thread = adapter.threads.get(position);
        if (type != 14 || thread.h || thread.actions == null || thread.actions.isEmpty()) {
            return;
        }
        adapter.answer(position, thread.actions.get(0));
    }
}
