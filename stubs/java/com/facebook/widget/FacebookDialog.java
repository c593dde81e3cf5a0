/*
 * Stand-in for the Facebook SDK 3 share dialog (com.facebook.widget.FacebookDialog), which no
 * registry serves: Facebook sharing cannot be had here, so present() fails with a
 * FacebookException and the app carries on without the dialog.
 */
package com.facebook.widget;

import android.app.Activity;

import com.facebook.FacebookException;

public class FacebookDialog {

    /** A dialog call waiting for its result. */
    public static class PendingCall {
    }

    private final String link;

    private FacebookDialog(String link) {
        this.link = link;
    }

    public PendingCall present() {
        throw new FacebookException("The Facebook share dialog is not available");
    }

    public static class ShareDialogBuilder {
        private String link;

        public ShareDialogBuilder(Activity activity) {
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(link);
        }
    }
}
