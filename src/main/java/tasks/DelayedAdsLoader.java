package tasks;

import com.lannovel.api.GenericCallback;

/**
 * 20: the shortlist operation for an unknown kind of change; there is nothing to send, and the
 * listener is told so at once with no response.
 */
public class DelayedAdsLoader implements Runnable {
    public final GenericCallback listener;
    public final int task;

    public DelayedAdsLoader(GenericCallback listener, int task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (task == 20 && listener != null) {
            listener.onSuccess(null);
        }
    }
}
