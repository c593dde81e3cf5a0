/*
 * Saves and clears the post-ad draft through the key-value store, adding a second key for the
 * session's section identifier.
 */
package com.lannovel.ui.postadv3.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.PostAdNotifAlarmHelper;

public class BasePostAdFormDraftHandler extends com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler {

    public BasePostAdFormDraftHandler(AppCompatActivity activity, BaseFormSession session) {
        super(activity, session);
    }

    @Override
    public final void saveDraft() {
        // The whole attribute data is stored as its string form under "post_ad_session", which
        // replaces any earlier draft under that key.
        KeyValue.insertKeyValue(LannovelApplication.context, "post_ad_session", session.attributes.getData().toString());
        // String.valueOf turns a missing section identifier into the text "null", so the key is
        // written even when the session has no such parameter.
        KeyValue.insertKeyValue(LannovelApplication.context, "post_ad_session_section_identifier", String.valueOf(session.sessionParams.get("post_ad_session_section_identifier")));
        PostAdNotifAlarmHelper.INSTANCE.onPostAdDraftSaved();
    }

    @Override
    public final void clearDraft() {
        // The superclass clearing runs first; this class then also deletes the section-identifier
        // key that its saveDraft writes.
        super.clearDraft();
        KeyValue.deleteKeyValue(LannovelApplication.context, "post_ad_session_section_identifier");
    }

}
