package callbacks;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.auction.AuctionPageActivity;
import com.lannovel.escrow.auction.EscrowAuctionHelper;

import org.json.JSONObject;

/**
 * The auction of the ad on the auction page: fills in its title, status, time left, reserve price,
 * bidders, minimum and own bid, keeps the minimum bid for the bid check, then asks for the cities
 * the buyer can pick.
 */
public class AuctionDetailsCallback implements Callback<String> {

    public final AuctionPageActivity activity;

    public AuctionDetailsCallback(AuctionPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.hideProgressDialog();
        try {
            JSONObject body = new JSONObject(response.body);
            JSONObject auction = body.getJSONObject("data");
            activity.auctionInfo = auction;
            activity.titleView.setText(auction.optString("title"));
            activity.bidStatusView.setText(auction.optString("status"));
            activity.timerView.setText(timeLeft(auction.optLong("endTime") - System.currentTimeMillis()));
            activity.reservePriceView.setText(auction.optString("reservePrice"));
            activity.bidderCountView.setText(auction.optString("bidderCount"));
            activity.minBid = auction.optString("minBid", "0");
            activity.minBidView.setText(activity.minBid);
            activity.currentBidView.setText(auction.optString("myBid"));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.fetchCityList();
    }

    @Override
    public void onError(NetworkException e) {
        activity.hideProgressDialog();
        showError(activity, e);
    }

    /** Hours, minutes and seconds left, e.g. "05:07:09"; an auction that has ended gives "00:00:00". */
    public static String timeLeft(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return AuctionPageActivity.padTwoDigits(String.valueOf(seconds / 3600)) + ":"
                + AuctionPageActivity.padTwoDigits(String.valueOf(seconds / 60 % 60)) + ":"
                + AuctionPageActivity.padTwoDigits(String.valueOf(seconds % 60));
    }

    /** The server's message of a failed request, or the app's own when there is none. */
    public static void showError(AuctionPageActivity activity, NetworkException e) {
        Object body = e.getResponse() == null ? null : e.getResponse().body;
        if (body instanceof String && ((String) body).contains("\"message\"")) {
            EscrowAuctionHelper.showServerMessage(activity, (String) body);
        } else {
            Toast.makeText(activity, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
