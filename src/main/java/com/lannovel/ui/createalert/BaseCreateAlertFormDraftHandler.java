/*
 * Keeps one create-alert draft in KeyValue under "create_alert_session". saveDraft stores the
 * session intent's data URI as a string, getDraftId returns it or null when none is stored,
 * deleteDraft removes it, and loadDraft does nothing.
 */
package com.lannovel.ui.createalert;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseCreateAlertFormDraftHandler implements FormDraftHandler {
    
    public BaseFormSession session;

    @Override
    public final void deleteDraft() {
        KeyValue.deleteKeyValue(LannovelApplication.instance, "create_alert_session");
    }

    @Override
    public final String getDraftId() {
        return KeyValue.getString(LannovelApplication.instance, "create_alert_session", null);
    }

    @Override
    public final void loadDraft() {
        
    }

    @Override
    public final void saveDraft() {
        // Needs session to be set, which the factory does, and an intent that carries data.
        KeyValue.insertKeyValue(LannovelApplication.instance, "create_alert_session",session.intent.getData().toString());
    }

}
