package callbacks;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity;
import com.lannovel.selravo.instaconnect.controller.InstaConnectController;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;

/**
 * The pause of an InstaConnect search: once the server paused it, the results screen gives way
 * to the pause dashboard; otherwise the search goes on and a message says so.
 */
public class PauseCallback implements Callback<GeneralInstaResponse> {

    public final ShowResultsV2Activity activity;

    public PauseCallback(ShowResultsV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<GeneralInstaResponse> response) {
        if (activity.isFinishing()) {
            return;
        }
        ShowResultsV2Activity.hideLoading(activity);
        GeneralInstaResponse body = response.body;
        if (body != null && "true".equalsIgnoreCase(body.success)) {
            activity.handleEvent(InstaConnectController.EVENT_TYPE.EVENT_PAUSE_INSTACONNECT, null);
        } else {
            ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        ShowResultsV2Activity.hideLoading(activity);
        ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
    }
}
