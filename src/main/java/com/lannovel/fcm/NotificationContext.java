/*
 * Carries one push payload through the pipeline. It holds the data map, flags, an attachment map
 * for values produced along the way, and the per-type managers NotificationFactory assigns. Only
 * data, flags and attachments are written to a Parcel, so the managers do not travel with it.
 */
package com.lannovel.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.SharedParcelableCreator;

import java.util.HashMap;

public class NotificationContext implements Parcelable
{
    /**
     * This is the same map NotificationFactory.build received, not a copy.
     */
    public HashMap<String, String> data;
    public int flags;
    /**
     * A raw map keyed by the Keys constants. It must be non-null before putAttachment is called,
     * and NotificationFactory sets it first.
     */
    public HashMap attachments;
    /**
     * writeToParcel does not write these manager fields, and transient also keeps them out of Java
     * serialization.
     */
    public transient PreNotificationTaskManager preTaskManager;
    public transient NotificationDisplayManager displayManager;
    public transient PendingIntentCreator pendingIntentCreator;
    public transient NotificationAnalyticsHelper analyticsHelper;
    public transient NotificationActionManager actionManager;
    public transient BaseDeletePendingIntentCreator deleteIntentCreator;

    public interface Keys
    {
        String NOTIFICATION_ROW_ID = "notification_row_id";
        String NOTIFICATION_IMAGE_URL = "notification_image_url";
    }

    /**
     * The argument order is value then key, the reverse of Map.put.
     */
    public final void putAttachment(Object value, String key)
    {
        attachments.put(key, value);
    }

    public static final Creator<NotificationContext> CREATOR = new SharedParcelableCreator(29);

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i)
    {
        // Data, flags and attachments must be read back in this same order. Attachment values such
        // as the Long row id and the String image URLs must be Serializable.
        dest.writeSerializable(data);
        dest.writeInt(flags);
        dest.writeSerializable(attachments);

    }
}
