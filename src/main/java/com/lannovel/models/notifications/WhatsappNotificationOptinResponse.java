/*
 * Response holder with metadata and a nested result carrying an API name, error code and details,
 * a numeric response code and a message. All fields are public and unvalidated.
 */
package com.lannovel.models.notifications;

import com.lannovel.models.authentication.MetaData;

public class WhatsappNotificationOptinResponse {

    public MetaData metaData;

    public NotificationEngineResponse notificationEngineResponse;

    public static class NotificationEngineResponse {
        public String apiName;

        public String errorCode;

        public String errorDetails;

        public int responseCode;

        public String responseMessage;
    }

}
