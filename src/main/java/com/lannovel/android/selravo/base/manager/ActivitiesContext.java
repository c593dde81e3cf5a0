package com.lannovel.android.selravo.base.manager;

import android.content.Context;
import android.content.Intent;

/**
 * Intents for the host app's screens that the services module opens.
 */
public interface ActivitiesContext {

    Intent getOTPVerificationIntent(Context context, String mobile);

    Intent getLannovelConnectActivity(Context context);

    Intent getWebViewIntent(Context context, String url);
}
