package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lannovel.chat.activities.ChatGenieAPIManager;

import org.json.JSONObject;

/**
 * Hands a genie API answer, or its failure, to the caller's ChatGenieApiResponseListener.
 */
public class GenieResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    private final ChatGenieAPIManager.ChatGenieApiResponseListener listener;

    public GenieResponseListener(ChatGenieAPIManager.ChatGenieApiResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
