package listeners;

import com.lannovel.chat.activities.ChatBotActivity;

/**
 * Runs after the genie chat's rows changed: 0 - a row was added, the list shows the last one;
 * 1 - the recent rows were redrawn, the list shows the last one too.
 */
public class ChatBotRunnable implements Runnable {

    public final ChatBotActivity activity;
    public final int type;

    public ChatBotRunnable(ChatBotActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        if (!activity.threadList.isEmpty()) {
            activity.recyclerView.smoothScrollToPosition(activity.threadList.size() - 1);
        }
    }
}
