package callbacks;

import com.lannovel.LannovelApplication;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.grabhouse.QhmrAccountFragment;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.LoginListener;
import com.lannovel.ui.postadv2.views.TrueCallerFragment;
import com.lannovel.userv2.account.AccountUtils;

import java.util.Map;

/**
 * The managed-rentals login of the account screen: the account's tokens and user id are kept, then
 * the tenant's accommodation is loaded.
 * Also the login listener of the post-ad form's Truecaller block (1): once the user is logged
 * in, the form has the user's details and the Truecaller block is hidden.
 */
public class LoginCallback extends LoginListener.Adapter implements Callback<Object> {

    public final QhmrAccountFragment fragment;
    public final TrueCallerFragment trueCallerFragment;
    public final int type;

    public LoginCallback(QhmrAccountFragment fragment) {
        this.fragment = fragment;
        this.trueCallerFragment = null;
        this.type = 0;
    }

    public LoginCallback(TrueCallerFragment trueCallerFragment, int type) {
        this.fragment = null;
        this.trueCallerFragment = trueCallerFragment;
        this.type = type;
    }

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        if (type == 1 && trueCallerFragment.rootView != null) {
            View block = trueCallerFragment.rootView.findViewById(R.id.tru_caller_parent_view);
            if (block != null) {
                block.setVisibility(View.GONE);
            }
        }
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
