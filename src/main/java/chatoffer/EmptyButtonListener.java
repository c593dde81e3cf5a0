package chatoffer;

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
 * The answer to an offer made from the chat head (createAnOffer): the progress goes away and the
 * server's message is shown. When the buyer pays the token amount with the offer (tokenStatus) and
 * the offer was created (an "id" in the answer), the buyer's payment page of that offer opens, as
 * Pay Now does, and the chat head closes.
 */
public class EmptyButtonListener implements Callback<String> {

    public final MakeAnOfferHelper helper;
    public final boolean tokenStatus;

    public EmptyButtonListener(MakeAnOfferHelper helper, boolean tokenStatus) {
        this.helper = helper;
        this.tokenStatus = tokenStatus;
    }

    @Override
    public void onSuccess(Response<String> response) {
        helper.chatActions.hideProgressDialog();
        String body = response.getBody();
        EscrowHelper.showResponseMessage(helper.chatSession.service, body, false);
        if (!tokenStatus || TextUtils.isEmpty(body)) {
            return;
        }
        String offerId;
        try {
            offerId = new JSONObject(body).optString("id");
        } catch (JSONException e) {
            return;
        }
        if (!TextUtils.isEmpty(offerId)) {
            Intent intent = new Intent(helper.chatSession.service, EscrowWebViewHelperActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("URL", "buyer_page");
            intent.putExtra("offerId", offerId + EscrowHelper.getPassParam(offerId)
                    + "&channel=chat&utm_source=android&utm_medium=chat");
            helper.chatSession.service.startActivity(intent);
            helper.chatActions.onExit();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        helper.chatActions.hideProgressDialog();
        Toast.makeText(helper.chatSession.service, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
