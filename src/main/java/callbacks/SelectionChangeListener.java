package callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.authentication.Fragments.ResetPasswordPage;
import com.lannovel.authentication.model.UpdatePasswordModel;

/**
 * Answer of the new password set on the reset-password page: the progress dialog closes, the
 * server's message is shown, and a changed password ends the screen.
 */
public class SelectionChangeListener implements Callback<UpdatePasswordModel> {

    private final ResetPasswordPage page;
    private final ProgressDialog progressDialog;
    private final String uri;

    public SelectionChangeListener(ResetPasswordPage page, ProgressDialog progressDialog, String uri) {
        this.page = page;
        this.progressDialog = progressDialog;
        this.uri = uri;
    }

    private void dismiss() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window is already gone
        }
    }

    @Override
    public void onSuccess(Response<UpdatePasswordModel> response) {
        dismiss();
        Activity activity = page.getActivity();
        if (activity == null) {
            return;
        }
        UpdatePasswordModel body = response.body;
        UpdatePasswordModel.UpdatePassword result = body == null || body.UpdatePasswordResponse == null
                ? null : body.UpdatePasswordResponse.UpdatePassword;
        if (result != null && result.success) {
            Toast.makeText(activity, TextUtils.isEmpty(result.message) ? activity.getString(R.string.password_changed) : result.message,
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            String message = result != null ? result.message : null;
            if (TextUtils.isEmpty(message) && body != null && body.UpdatePasswordResponse != null
                    && body.UpdatePasswordResponse.errors != null && !body.UpdatePasswordResponse.errors.isEmpty()) {
                message = body.UpdatePasswordResponse.errors.get(0).message;
            }
            Toast.makeText(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.something_went_wrong) : message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        dismiss();
        Activity activity = page.getActivity();
        if (activity != null) {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
