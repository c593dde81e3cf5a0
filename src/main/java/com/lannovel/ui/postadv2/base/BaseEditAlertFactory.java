/*
 * Adds nothing to BasePostAdFactory; it only passes the form session and the host activity to the
 * base constructor.
 */
package com.lannovel.ui.postadv2.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.postadv2.FormSession;

public class BaseEditAlertFactory extends BasePostAdFactory {
    public BaseEditAlertFactory(FormSession formSession, AppCompatActivity hostActivity) {
        super(formSession, hostActivity);
    }

}
