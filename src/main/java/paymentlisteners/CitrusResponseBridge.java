package paymentlisteners;

import android.webkit.JavascriptInterface;

import com.lannovel.payment.CitrusWebPage;
import com.lannovel.payment.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "CitrusResponse" bridge of the card payment page: the page hands over the gateway's answer,
 * whose TxStatus decides between the success and the failure page.
 */
public class CitrusResponseBridge {
    private final CitrusWebPage activity;

    public CitrusResponseBridge(CitrusWebPage activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pgResponse(String response) {
        activity.extras.putString("PAYMENT_INFO", response);
        boolean success;
        try {
            success = "SUCCESS".equals(new JSONObject(response).getString("TxStatus"));
        } catch (JSONException | NullPointerException e) {
            success = false;
        }
        activity.finish();
        if (success) {
            Util.paymentSuccessful(activity, activity.extras);
        } else {
            Util.paymentUnsuccessful(activity, activity.extras);
        }
    }
}
