package listeners;

import android.util.Log;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer to the feedback form's submit. The form goes on to the mail app whatever the answer,
 * so the outcome is only logged.
 */
public class FeedbackResponseListener implements Callback<Object> {
    @Override
    public void onSuccess(Response<Object> response) {
        Log.d("Feedback", "feedback submitted");
    }

    @Override
    public void onError(NetworkException exception) {
        Log.w("Feedback", "feedback not submitted: " + exception);
    }
}
