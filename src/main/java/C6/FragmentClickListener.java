package C6;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lannovel.quikrx.WebPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "CitrusResponse" bridge of the store's card payment page: the gateway's TxStatus ends the
 * page with "success" or "Unsuccessful" for the payment options screen.
 */
public class FragmentClickListener {
    private final WebPage activity;

    public FragmentClickListener(WebPage activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pgResponse(String response) {
        boolean success;
        try {
            success = "SUCCESS".equals(new JSONObject(response).getString("TxStatus"));
        } catch (JSONException | NullPointerException e) {
            success = false;
        }
        if (!success) {
            WebPage.finishUnsuccessful(activity);
            return;
        }
        Intent responseIntent = new Intent();
        responseIntent.putExtra("status", "success");
        responseIntent.putExtra("PAYMENT_INFO", response);
        responseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.setResult(1013, responseIntent);
        activity.finish();
    }
}
