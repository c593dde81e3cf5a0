package com.lannovel.old.ui;

import java.util.TimerTask;

/** A second after the last edit, checks the field and shows its error on the screen's UI thread. */
public class ErrorCheckTask extends TimerTask {

    private final GenericErrorList.EditTextErrorWatcher watcher;

    public ErrorCheckTask(GenericErrorList.EditTextErrorWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (watcher.activity == null || watcher.activity.isFinishing()) {
            return;
        }
        watcher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericErrorList.validateField(watcher.activity, watcher.editText);
            }
        });
    }
}
