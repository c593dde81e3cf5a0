/*
 * Subclass of BasePostAdFactory that adds no behaviour; its constructor only forwards the form
 * session and the host activity.
 */
package com.lannovel.ui.postadv2.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.FormSession;

public class BaseCreateAlertFactory extends BasePostAdFactory {
    public BaseCreateAlertFactory(FormSession formSession, AppCompatActivity hostActivity) {
        super(formSession, hostActivity);
    }
}
