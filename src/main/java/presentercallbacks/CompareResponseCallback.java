package presentercallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.vapv2.model.AdReplyResponse;
import com.lannovel.selravo.vapv2.presenter.AdReplyTask;

/**
 * The reply sent to a services ad's advertiser (case 0): its listener hears whether it went
 * through.
 */
public class CompareResponseCallback implements Callback<AdReplyResponse> {

    public final AdReplyTask task;
    public final int type;

    public CompareResponseCallback(AdReplyTask task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<AdReplyResponse> response) {
        task.request = null;
        task.listener.onAdReplyResult(response.body != null && response.body.isSuccess());
    }

    @Override
    public void onError(NetworkException exception) {
        task.request = null;
        task.listener.onAdReplyResult(false);
    }
}
