package chatbot;

import android.view.View;

import com.lannovel.chat.activities.ChatGenieModal;
import com.lannovel.chat.adapter.ChatBotAdapter;

/**
 * The buttons of a genie row: 1 - the second action ("No"/"Edit"); 0 - the single button under
 * the details the user filled in, which sends the row's first action with them.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final ChatBotAdapter adapter;
    public final int position;
    public final int type;

    public ButtonClickListener(ChatBotAdapter adapter, int position, int type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ChatGenieModal.Thread thread = adapter.threads.get(position);
        int index = type == 1 ? 1 : 0;
        if (thread.h || thread.actions == null || thread.actions.size() <= index) {
            return;
        }
        adapter.answer(position, thread.actions.get(index));
    }
}
