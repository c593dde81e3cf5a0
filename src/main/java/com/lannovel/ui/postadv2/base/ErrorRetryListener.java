package com.lannovel.ui.postadv2.base;

import com.google.gson.JsonObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits, after a submit, for the image upload still running: when the image attribute reports
 * that nothing is pending any more, the listener removes itself and the ad is submitted.
 */
public class ErrorRetryListener implements PropertyChangeListener {

    public final BasePostAdSubmitHandler handler;
    public final JsonObject imageAttribute;

    public ErrorRetryListener(BasePostAdSubmitHandler handler, JsonObject imageAttribute) {
        this.handler = handler;
        this.imageAttribute = imageAttribute;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getNewValue() != imageAttribute) {
            return;
        }
        if (JsonHelper.getBoolean(imageAttribute, "upload_pending", false)) {
            return;
        }
        handler.formSession.removePropertyChangeListener(this);
        if (handler.activity != null && !handler.activity.isFinishing()) {
            handler.submitAd();
        }
    }
}
