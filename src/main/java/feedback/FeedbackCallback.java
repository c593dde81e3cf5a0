package feedback;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.UserProfileFragment;

/**
 * The answer to the account screen's "verify" of an e-mail (kind 6): the progress closes and the
 * user is told that the verification mail was sent, or that it failed.
 */
public class FeedbackCallback implements Callback<String> {
    public final UserProfileFragment fragment;
    public final int kind;

    public FeedbackCallback(UserProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {
        AccountUtils.dismissProgressDialog();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.verification_mail_sent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.verification_mail_failed, Toast.LENGTH_LONG).show();
        }
    }
}
