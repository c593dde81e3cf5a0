package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.auction.AuctionPageActivity;
import com.lannovel.escrow.auction.EscrowAuctionHelper;

/**
 * The answer to a bid on the auction page: the server's message shows and the bid becomes the
 * buyer's own bid on the page.
 */
public class BidResponseCallback implements Callback<String> {

    public final AuctionPageActivity activity;

    public BidResponseCallback(AuctionPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.hideProgressDialog();
        EscrowAuctionHelper.showServerMessage(activity, response.body);
        activity.currentBidView.setText(activity.offerPriceInput.getText().toString());
    }

    @Override
    public void onError(NetworkException e) {
        activity.hideProgressDialog();
        AuctionDetailsCallback.showError(activity, e);
    }
}
