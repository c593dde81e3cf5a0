/*
 * Takes the base intent and adds the extra dest with the value 1.
 */
package com.lannovel.fcm;

import android.content.Intent;

public class RepliesPendingIntentCreator extends BasePendingIntentCreator {
    @Override
    public Intent createIntent() {
        return super.createIntent().putExtra("dest", 1);
    }
}
