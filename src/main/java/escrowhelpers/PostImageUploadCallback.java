package escrowhelpers;

import android.app.Activity;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.json.JSONObject;

/**
 * The image recognition service (getVisioned) answered for an uploaded goods picture: the id it
 * gives this posting is kept ("imagePapUniqueId") for the next pictures; a failure lets the next
 * upload ask again.
 */
public class PostImageUploadCallback implements Callback<String> {

    public final Activity activity;

    public PostImageUploadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (activity == null || response == null || TextUtils.isEmpty(response.body)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body);
            JSONObject data = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
            String uniqueId = data.optString("uniqueId", "");
            if (!TextUtils.isEmpty(uniqueId)) {
                SharedPreferenceManager.putString(activity, "escrow_config", "imagePapUniqueId", uniqueId);
            }
        } catch (Exception e) {
            // not an answer this screen can use
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity != null) {
            SharedPreferenceManager.putBoolean(activity, "escrow_config", "is_get_visioned_called", false);
        }
    }
}
