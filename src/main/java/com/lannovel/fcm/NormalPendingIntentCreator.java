/*
 * Adds the body_deeplink_url payload value to the base intent as EXTRA_TEXT. The value is null
 * when the field is absent.
 */
package com.lannovel.fcm;

import android.content.Intent;

public class NormalPendingIntentCreator extends BasePendingIntentCreator {

    @Override
    public final Intent createIntent()
    {
        Intent intent = super.createIntent();
        String body_deeplink_key = context.data.get("body_deeplink_url");
        intent.putExtra(Intent.EXTRA_TEXT, body_deeplink_key);
        return intent;
    }

}
