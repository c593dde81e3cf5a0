package notificationlisteners;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lannovel.fcm.BaseNotificationDisplayManager;

/**
 * Receives the notification image fetch: the bitmap, or null after an error, goes to the display
 * manager, which then posts the notification with or without it.
 */
public class NotificationImageListener implements Response.Listener<Bitmap>, Response.ErrorListener
{
    public final BaseNotificationDisplayManager displayManager;
    public final String title;
    public final String text;
    public final String contentExtra;

    public NotificationImageListener(BaseNotificationDisplayManager displayManager, String title, String text, String contentExtra)
    {
        this.displayManager = displayManager;
        this.title = title;
        this.text = text;
        this.contentExtra = contentExtra;
    }

    @Override
    public void onResponse(Bitmap bitmap)
    {
        displayManager.showNotification(title, text, contentExtra, bitmap);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        displayManager.showNotification(title, text, contentExtra, null);
    }
}
