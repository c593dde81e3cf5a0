package handlers;

import android.content.Intent;

import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;

/**
 * Applies a filter form (the study-abroad colleges filter): the chosen values go back to the
 * listing as the filter result.
 */
public class AuthCallbackHandler implements SubmitHandler {

    public final FormSession session;
    public final GenericFormActivity activity;

    public AuthCallbackHandler(FormSession session, GenericFormActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        new BaseFilterApplyHandler(session, activity).onSubmit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
    }
}
