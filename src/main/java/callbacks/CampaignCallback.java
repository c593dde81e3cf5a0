package callbacks;

import android.util.Log;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.CommunicationHelper;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;

/**
 * Answers of fire-and-forget requests, told apart by a code:
 * 9 - the device e-mail mapping: nothing waits for it, a failure is only logged;
 * 18, 19 - the recruiter pack usage and the application usage of the jobs communication
 * screens: the answer goes to the screen that sent it (CommunicationHelper.dbCommunication).
 */
public class CampaignCallback implements Callback {

    public static final String TAG = "CampaignCallback";

    public final int request;

    public CampaignCallback(int request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Response response) {
        if (request == 18 || request == 19) {
            DBCommunication screen = CommunicationHelper.dbCommunication;
            if (screen != null) {
                screen.onSuccess((JobsResponce) response.body);
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (request == 18 || request == 19) {
            DBCommunication screen = CommunicationHelper.dbCommunication;
            if (screen != null) {
                screen.onError(exception);
            }
        } else {
            Log.w(TAG, "request " + request + " failed", exception);
        }
    }
}
