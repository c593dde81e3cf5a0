package submitcallbacks;

import android.app.Activity;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.deleteAd.base.BaseDeleteAdSubmitHandler;

/**
 * The answer to the delete request of the delete-ad form (20): the progress closes; once deleted
 * the form closes with RESULT_OK (my ads then reloads its list); a failure is told and the form
 * stays.
 */
public class FeedbackCallback implements Callback<String> {

    public final BaseDeleteAdSubmitHandler handler;
    public final int type;

    public FeedbackCallback(BaseDeleteAdSubmitHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismissProgress();
        if (handler.activity == null || handler.activity.isFinishing()) {
            return;
        }
        Toast.makeText(handler.activity, R.string.ad_deleted, Toast.LENGTH_SHORT).show();
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }

    @Override
    public void onError(NetworkException exception) {
        dismissProgress();
        if (handler.activity != null && !handler.activity.isFinishing()) {
            Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    public void dismissProgress() {
        if (handler.progressDialog != null && handler.progressDialog.isShowing()) {
            handler.progressDialog.dismiss();
        }
    }
}
