package retry;

import android.content.DialogInterface;

import com.lannovel.android.network.NetworkException;
import com.lannovel.userv2.account.UserProfileFragment;

/**
 * OK on the account screen's load error (kind 1). When the request failed without an answer from
 * the server (no connection) it is tried again; when the server answered with an error, the
 * screen closes.
 */
public class RetryErrorListener implements DialogInterface.OnClickListener {
    public final UserProfileFragment fragment;
    public final NetworkException exception;
    public final int kind;

    public RetryErrorListener(UserProfileFragment fragment, NetworkException exception, int kind) {
        this.fragment = fragment;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (exception == null || exception.response == null) {
            fragment.onResume();
        } else {
            fragment.getActivity().finish();
        }
    }
}
