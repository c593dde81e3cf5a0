package handlers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.models.leadgenerate.CnbLeadAddFinalResponse;
import com.lannovel.cars.newcars.models.leadgenerate.CnbLeadAddResponseListener;

/**
 * The answer to a new-car lead (cnb/lead/add): the listener hears whether it was recorded, with
 * the failure's message when it was not.
 */
public class ViewHandler implements Callback<CnbLeadAddFinalResponse> {

    public final CnbLeadAddResponseListener listener;

    public ViewHandler(CnbLeadAddResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<CnbLeadAddFinalResponse> response) {
        listener.onCnbLeadAddResponse(null, response.body != null);
    }

    @Override
    public void onError(NetworkException exception) {
        listener.onCnbLeadAddResponse(exception == null || exception.getMessage() == null ? "error" : exception.getMessage(), false);
    }
}
