/*
 * An Action whose execute does nothing at all.
 */
package com.lannovel.notifications.actions;

import android.content.Context;

public class NoAction implements Action {
    @Override
    public final void execute(final Context context) {
        // NO_OP
    }
}
