package com.lannovel.old;

/**
 * Work a BaseActivity posts to its UI thread: 0 shows the screen's progress dialog while it waits
 * for an answer (refreshUiNow), 1 closes it (notifyLanguageChanged).
 */
public class ErrorRetryListener implements Runnable {

    private final BaseActivity activity;
    private final int action;

    public ErrorRetryListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            new InterstitialShowRunnable(action, activity, null).run();
        } else if (activity.progressDialog2 != null) {
            if (activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
            activity.progressDialog2 = null;
        }
    }
}
