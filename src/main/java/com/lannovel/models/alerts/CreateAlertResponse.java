/*
 * Gson model for the reply to creating or editing an alert. Both cases share one shape under
 * different keys, create or edit. The outer and inner getters each return whichever key was
 * filled, create first, and otherwise a fresh empty object, so callers never get null. The
 * top-level getCreateAlertApplication and getErrors go through these fallbacks.
 */
package com.lannovel.models.alerts;

import com.google.gson.annotations.SerializedName;
import com.lannovel.models.postad.PostAdSubmitResponse;

import java.util.Collections;
import java.util.List;

public class CreateAlertResponse {

    @SerializedName("CreateAlertApplicationResponse")
    protected CreateAlertApplicationResponse createAlertApplicationResponse;

    @SerializedName("EditAlertApplicationResponse")
    protected CreateAlertApplicationResponse editAdResponse;

    public static class CreateAlertApplicationResponse {

        @SerializedName("CreateAlertApplication")
        public CreateAlertApplication createAlertApplication;

        @SerializedName("EditAlertApplication")
        protected CreateAlertApplication editAlertApplication;

        /**
         * Has no SerializedName, so Gson reads it from the JSON key errors.
         */
        protected List<PostAdSubmitResponse.Error> errors;

        public CreateAlertApplication getCreateAlertApplication() {
            if(createAlertApplication != null)
                return createAlertApplication;
            if(editAlertApplication != null)
                return editAlertApplication;
            return new CreateAlertApplication();
        }

        public List<PostAdSubmitResponse.Error> getErrors() {
            // An absent errors key gives an empty list rather than null.
            return errors == null ? Collections.EMPTY_LIST : errors;
        }
    }

    public static class CreateAlertApplication {

        /**
         * Private, yet code elsewhere in CreateAlertResponse can still build the empty fallback
         * instance.
         */
        private CreateAlertApplication(){}

        String message;

        public String getMessage() {
            return message;
        }
    }

    /**
     * Conventional Getters
     */
    public CreateAlertApplicationResponse getCreateAlertApplicationResponse() {
        if(createAlertApplicationResponse != null)
            return createAlertApplicationResponse;
        if(editAdResponse != null)
            return editAdResponse;
        // Neither key was sent: the result is an empty response whose application has a null
        // message and whose errors read as an empty list.
        return new CreateAlertApplicationResponse();
    }

    public CreateAlertApplication getCreateAlertApplication() {
        return getCreateAlertApplicationResponse().getCreateAlertApplication();
    }

    public List<PostAdSubmitResponse.Error> getErrors() {
        return getCreateAlertApplicationResponse().getErrors();
    }
}
