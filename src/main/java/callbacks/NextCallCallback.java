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
 * The next call of an InstaConnect search: once the server places it, the results screen shows
 * the call going out again (and waits for the provider as before); otherwise a message says it
 * failed.
 */
public class NextCallCallback implements Callback<GeneralInstaResponse> {

    public final ShowResultsV2Activity activity;

    public NextCallCallback(ShowResultsV2Activity activity) {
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
            activity.controller.handler.removeMessages(1);
            activity.controller.handler.sendEmptyMessageDelayed(1, 30000L);
            activity.handleEvent(InstaConnectController.EVENT_TYPE.EVENT_CONTINUE_INSTACONNECT, null);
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
