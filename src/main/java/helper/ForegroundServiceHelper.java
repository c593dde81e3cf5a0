package helper;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/**
 * Promotes a service to the foreground with the remote-messaging type that API 34 asks for.
 */
public final class ForegroundServiceHelper {

    public static final int NOTIFICATION_ID = 3456;

    private ForegroundServiceHelper() {
    }

    public static void startForegroundRemoteMessaging(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
