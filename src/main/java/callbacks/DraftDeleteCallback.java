package callbacks;

import android.content.DialogInterface;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The answer to the "delete your post-ad draft?" dialog that the draft reminder opens (kind 2: on
 * the personalised home): yes deletes the stored draft and stops the reminders; no keeps both.
 */
public class DraftDeleteCallback implements DialogInterface.OnClickListener {
    public final int kind;

    public DraftDeleteCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            KeyValue.deleteKeyValue(LannovelApplication.context, "post_ad_session");
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "is_postad_reminder_allowed", false);
            GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_draft_deleted");
        } else {
            GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_draft_kept");
        }
        dialog.dismiss();
    }
}
