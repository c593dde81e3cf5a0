/*
 * Common contract for notification actions: each one runs against the Context it is given.
 */
package com.lannovel.notifications.actions;

import android.content.Context;

public interface Action {
    void execute(Context context);
}
