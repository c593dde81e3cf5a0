package escrowcallbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.EscrowWebViewHelperActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a buy-now offer posted from the chat head (MakeAnOfferHelper.submitBuyNow, code 4):
 * the progress goes away; an order id in the answer opens the buyer's payment page of it (as Pay
 * Now does) and closes the chat head, a message is shown as a toast.
 */
public class InspectionResponseCallback implements Callback<String> {

    public final MakeAnOfferHelper helper;
    public final int code;

    public InspectionResponseCallback(MakeAnOfferHelper helper, int code) {
        this.helper = helper;
        this.code = code;
    }

    @Override
    public void onSuccess(Response<String> response) {
        helper.chatActions.hideProgressDialog();
        String body = response.getBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(body);
            if (answer.has("id")) {
                String offerId = String.valueOf(answer.get("id"));
                Intent intent = new Intent(helper.chatSession.service, EscrowWebViewHelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", "buyer_page");
                intent.putExtra("offerId", offerId + EscrowHelper.getPassParam(offerId)
                        + "&channel=chat&utm_source=android&utm_medium=chat");
                helper.chatSession.service.startActivity(intent);
                helper.chatActions.onExit();
            } else if (answer.has("message")) {
                Toast.makeText(helper.chatSession.service, answer.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        helper.chatActions.hideProgressDialog();
        Toast.makeText(helper.chatSession.service, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
