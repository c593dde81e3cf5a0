package alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.InContentAlertHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.userv2.login.LoginActivity;

/**
 * Clicks of the in-content alert row of a listing (InContentAlertHelper's primary button).
 * 0: a logged-out user is sent to the login screen; a logged-in one to the create-alert form of the
 * listing's category, as the listing's "Create Alert" menu item does.
 */
public class AlertCallback implements View.OnClickListener {

    public final InContentAlertHelper helper;
    public final int type;

    public AlertCallback(InContentAlertHelper helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                SearchAndBrowseActivity activity = helper.activity != null ? helper.activity : helper.hostActivity;
                if (activity == null) {
                    return;
                }
                if (!helper.loggedIn) {
                    Intent login = new Intent(activity, LoginActivity.class);
                    login.putExtra("from", "snb");
                    activity.startActivity(login);
                    return;
                }
                Bundle params = activity.getIntent().getBundleExtra("params");
                Bundle sub = new Bundle();
                if (params != null) {
                    sub.putLong("subcatId", params.getLong("catid_gId"));
                    sub.putLong("catId", params.getLong("catId"));
                }
                Intent intent = new Intent(activity, GenericFormActivity.class);
                intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
                intent.putExtra("isPostAd", false);
                intent.putExtra("from", "search");
                intent.putExtras(sub);
                activity.startActivity(intent);
                helper.alertShown = true;
                break;
        }
    }
}
