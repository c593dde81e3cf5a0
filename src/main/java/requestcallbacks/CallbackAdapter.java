package requestcallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.models.emicalculator.EMICalculatorFinalResponse;
import com.lannovel.cars.newcars.models.emicalculator.EMICalculatorResponseListener;

/**
 * Hands the answer of a request to a listener that takes success and failure in one call
 * (23: the EMI values of the EMI calculator): the body with no message, or the failure's message
 * with no body.
 */
public class CallbackAdapter implements Callback<EMICalculatorFinalResponse> {

    public final EMICalculatorResponseListener listener;
    public final int request;

    public CallbackAdapter(EMICalculatorResponseListener listener, int request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(Response<EMICalculatorFinalResponse> response) {
        listener.onEmiCalculateResponse(null, response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        String message = exception == null || exception.getMessage() == null ? "error" : exception.getMessage();
        listener.onEmiCalculateResponse(message, null);
    }
}
