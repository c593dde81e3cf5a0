package offerdialogs;

import android.view.View;

import com.lannovel.chat.helper.MakeAnOfferHelper;

/**
 * The confirm button of the chat head's offer confirmation: submits the offer of offerPrice
 * (action 2, "submit an offer", as the offer screen's result action 2).
 */
public class OfferConfirmListener implements View.OnClickListener {

    public final MakeAnOfferHelper helper;
    public final long offerPrice;
    public final int action;

    public OfferConfirmListener(MakeAnOfferHelper helper, long offerPrice, int action) {
        this.helper = helper;
        this.offerPrice = offerPrice;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        helper.submitOffer(offerPrice);
    }
}
