package callbacks;

import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.Map;

/**
 * Answers of requests made for a screen, told apart by a code: 3, the managed-rentals login of the
 * real-estate home page: the account's tokens and user id are kept for the managed-rentals screens
 * and the account entry stays shown; without an account it is hidden.
 */
public class InspectionResponseCallback implements Callback<Object> {

    public final Object owner;
    public final int code;

    public InspectionResponseCallback(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onSuccess(Response response) {
        if (code == 6) {
            // 6, the job apply's step-2 questions: kept by the producer for the step-2 form.
            com.lannovel.jobs.extras.ApplyStep2ResponseProducer producer = (com.lannovel.jobs.extras.ApplyStep2ResponseProducer) owner;
            producer.response = response;
            producer.status = com.lannovel.jobs.extras.ApplyStep2ResponseProducer.Status2.STATUS_COMPLETED_SUCCESS;
            producer.notifyCallbacks();
            return;
        }
        if (code != 3) {
            return;
        }
        REHomePageFragment fragment = (REHomePageFragment) owner;
        Object body = response.body;
        Object data = body instanceof Map ? ((Map) body).get("data") : null;
        if (data instanceof Map && ((Map) data).get("authToken") != null) {
            Map account = (Map) data;
            SharedPreferenceManager.putString(LannovelApplication.context, "qhmr_preferences", "qhmrAuthToken", String.valueOf(account.get("authToken")));
            SharedPreferenceManager.putString(LannovelApplication.context, "qhmr_preferences", "qhmrToken", String.valueOf(account.get("xsrfToken")));
            Object userId = account.get("userId");
            if (userId instanceof Number) {
                SharedPreferenceManager.putLongInFile(((Number) userId).longValue(), LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
            }
            if (fragment.accountLayout != null) {
                fragment.accountLayout.setVisibility(View.VISIBLE);
            }
        } else if (fragment.accountLayout != null) {
            fragment.accountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (code == 6) {
            com.lannovel.jobs.extras.ApplyStep2ResponseProducer producer = (com.lannovel.jobs.extras.ApplyStep2ResponseProducer) owner;
            producer.exception = exception;
            producer.status = com.lannovel.jobs.extras.ApplyStep2ResponseProducer.Status2.STATUS_COMPLETED_ERROR;
            producer.notifyCallbacks();
            return;
        }
        if (code == 3) {
            REHomePageFragment fragment = (REHomePageFragment) owner;
            if (fragment.accountLayout != null) {
                fragment.accountLayout.setVisibility(View.GONE);
            }
        }
    }
}
