package com.lannovel.old;

/**
 * Work a BaseActivity posts to its UI thread: 0 redraws the screen from scratch, 1 closes the
 * progress dialog the screen shows.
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
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        } else if (activity.progressDialog2 != null) {
            if (activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
            activity.progressDialog2 = null;
        }
    }
}
