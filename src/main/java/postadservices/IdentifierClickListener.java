package postadservices;

import android.app.Activity;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.models.CompaignResponse;
import com.lannovel.ui.postadv2.services.ServicesPostAdSubmitHandler;

/**
 * The answer to a services "wanted" requirement sent from the post-ad form: once it is taken the
 * form closes with RESULT_OK; a refusal shows the server's message (or a general one).
 */
public class IdentifierClickListener implements Callback<CompaignResponse> {

    public final ServicesPostAdSubmitHandler handler;

    public IdentifierClickListener(ServicesPostAdSubmitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Response<CompaignResponse> response) {
        handler.dismissProgressDialog();
        Activity activity = handler.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CompaignResponse body = response != null ? response.body : null;
        if (body != null && body.success) {
            Toast.makeText(activity, R.string.services_requirement_posted, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        String message = body != null && body.error != null && body.error.errorMessage != null
                ? body.error.errorMessage : activity.getString(R.string.something_went_wrong);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(NetworkException exception) {
        handler.dismissProgressDialog();
        if (handler.activity != null && !handler.activity.isFinishing()) {
            Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
