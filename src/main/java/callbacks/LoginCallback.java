package callbacks;

import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.grabhouse.QhmrAccountFragment;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.userv2.account.AccountUtils;

import java.util.Map;

/**
 * The managed-rentals login of the account screen: the account's tokens and user id are kept, then
 * the tenant's accommodation is loaded.
 */
public class LoginCallback implements Callback<Object> {

    public final QhmrAccountFragment fragment;

    public LoginCallback(QhmrAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.body;
        Object data = body instanceof Map ? ((Map) body).get("data") : null;
        if (!(data instanceof Map) || ((Map) data).get("authToken") == null) {
            AccountUtils.dismissProgressDialog();
            return;
        }
        Map account = (Map) data;
        SharedPreferenceManager.putString(LannovelApplication.context, "qhmr_preferences", "qhmrAuthToken", String.valueOf(account.get("authToken")));
        SharedPreferenceManager.putString(LannovelApplication.context, "qhmr_preferences", "qhmrToken", String.valueOf(account.get("xsrfToken")));
        if (account.get("userId") instanceof Number) {
            SharedPreferenceManager.putLongInFile(((Number) account.get("userId")).longValue(), LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
        }
        if (fragment.isAdded()) {
            QhmrAccountFragment.fetchAccommodation(fragment);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
    }
}
