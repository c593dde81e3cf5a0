package callbacks;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.ui.myalerts.UnsubscribeUseCaseHandler;
import com.lannovel.ui.postadv2.escrow.GoodsAttributeLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers to requests, by type.
 * 8: the reasons for unsubscribing from an alert arrived; the progress dialog (extra) closes and
 * the reasons are offered ("data": [{"id", "reason"}]).
 * 9: the auction details of a goods ad being edited arrived; they are kept on the loader
 * (pendingAttribute) and the form's attributes are loaded (extra is the form's callback).
 */
public class GoodsAttributeCallback implements Callback {

    public final int type;
    public final Object host;
    public final Object extra;
    public final boolean flag;

    public GoodsAttributeCallback(int type, Object host, Object extra, boolean flag) {
        this.type = type;
        this.host = host;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response == null ? null : response.body;
        switch (type) {
            case 8: {
                UnsubscribeUseCaseHandler handler = (UnsubscribeUseCaseHandler) host;
                dismiss();
                ArrayList<String> reasons = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(body == null ? "{}" : body.toString());
                    JSONArray data = json.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject reason = data.optJSONObject(i);
                        if (reason != null && !TextUtils.isEmpty(reason.optString("reason"))) {
                            reasons.add(reason.optString("reason"));
                            ids.add(reason.optString("id"));
                        }
                    }
                } catch (Exception e) {
                    reasons.clear();
                }
                if (reasons.isEmpty()) {
                    failed();
                } else {
                    handler.showReasonDialog(reasons, ids);
                }
                break;
            }
            case 9: {
                GoodsAttributeLoader loader = (GoodsAttributeLoader) host;
                if (body instanceof JsonObject) {
                    loader.pendingAttribute = (JsonObject) body;
                }
                loader.loadAttributes2((GenericCallback) extra);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(NetworkException exception) {
        switch (type) {
            case 8:
                dismiss();
                failed();
                break;
            case 9:
                // the ad is edited without its auction details
                ((GoodsAttributeLoader) host).loadAttributes2((GenericCallback) extra);
                break;
            default:
                break;
        }
    }

    private void dismiss() {
        if (extra instanceof ProgressDialog && ((ProgressDialog) extra).isShowing()) {
            ((ProgressDialog) extra).dismiss();
        }
    }

    private void failed() {
        UnsubscribeUseCaseHandler handler = (UnsubscribeUseCaseHandler) host;
        if (handler.activity != null && !handler.activity.isFinishing()) {
            Toast.makeText(handler.activity, R.string.loggging_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
