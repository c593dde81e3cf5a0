package callbacks;

import com.lannovel.chat.activities.ChatBotActivity;

/**
 * 15 - a greeting of the genie chat (ChatBotActivity.postMessage): the message is added as a row
 * of the given entity and shown.
 */
public class CallbackRunnable implements Runnable {

    public final ChatBotActivity activity;
    public final String entity;
    public final String message;
    public final int type;

    public CallbackRunnable(ChatBotActivity activity, String entity, String message, int type) {
        this.activity = activity;
        this.entity = entity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 15 && !activity.isFinishing()) {
            ChatBotActivity.addThread(activity, entity, message);
            activity.notifyLastThread();
        }
    }
}
