/*
 * Adds no behaviour of its own, so mobile number fields are read and saved exactly as
 * BaseTextProcessor does.
 */
package com.lannovel.ui.postadv2.base;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;

public class MobileNumberTextProcessor extends BaseTextProcessor {
    public MobileNumberTextProcessor(JsonObject element, EditText element2, FormSession session) {
        super(element, element2, session);
    }
}
