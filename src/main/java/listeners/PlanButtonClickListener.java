package listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lannovel.chat.activities.ChatBotActivity;
import com.lannovel.chat.activities.ChatGenieAPIManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The genie chat screen (ChatBotActivity):
 * 0 - the cancel icon clears the typed text;
 * 1 - the send icon sends the typed query: it shows as the user's message and goes to the genie;
 * 2 - the genie's reply (or its failure) to what was sent.
 */
public class PlanButtonClickListener implements View.OnClickListener, ChatGenieAPIManager.ChatGenieApiResponseListener {

    public final ChatBotActivity activity;
    public final int type;

    public PlanButtonClickListener(ChatBotActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.editText.setText("");
        } else if (type == 1) {
            String query = activity.editText.getText().toString().trim();
            if (TextUtils.isEmpty(query)) {
                Toast.makeText(activity, "Please type your requirement.", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.query = query;
            ChatBotActivity.addThread(activity, "customer", query);
            activity.notifyLastThread();
            activity.editText.setText("");
            JSONObject request = new JSONObject();
            try {
                request.put("query", query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.onGenieAction(request);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (type == 2) {
            ChatBotActivity.handleResponse(activity, response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (type == 2) {
            activity.progressBar.setVisibility(View.GONE);
            activity.submitBtn.setVisibility(View.VISIBLE);
            ChatBotActivity.handleError(activity, error);
        }
    }
}
