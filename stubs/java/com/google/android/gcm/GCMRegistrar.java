/*
 * Stand-in for the registrar of the legacy Google Cloud Messaging client library
 * (com.google.android.gcm), which no registry serves: there is no GCM service here. A
 * registration is answered at once, as GCM answers a device without the service, with the
 * "SERVICE_NOT_AVAILABLE" error sent to the app's GCM service.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

public final class GCMRegistrar {

    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        Intent result = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        result.setPackage(context.getPackageName());
        result.putExtra("error", ERROR_SERVICE_NOT_AVAILABLE);
        context.sendBroadcast(result);
    }
}
