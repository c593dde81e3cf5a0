package chatoffer;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.escrow.EscrowHelper;

/**
 * The answer to an offer status update sent from the chat head (accept, counter, withdraw): the
 * progress goes away and the server's message is shown. The new state reaches the conversation
 * as the chat server's offer message.
 */
public class DialogHost implements Callback<String> {

    public final MakeAnOfferHelper helper;

    public DialogHost(MakeAnOfferHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Response<String> response) {
        helper.chatActions.hideProgressDialog();
        EscrowHelper.showResponseMessage(helper.chatSession.service, response.getBody(), false);
    }

    @Override
    public void onError(NetworkException exception) {
        helper.chatActions.hideProgressDialog();
        Toast.makeText(helper.chatSession.service, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
