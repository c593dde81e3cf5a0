package chatoffer;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.escrow.utils.DialogUtils;
import com.lannovel.old.utils.Utils;

/**
 * The buttons of the seller's negotiate dialog (MakeAnOfferHelper.showNegotiateDialog): Send Offer
 * closes it and sends the typed price as the counter offer (sendCounterOffer ignores a price that
 * is not positive); Cancel only closes it.
 */
public class AnimationEndListener implements DialogUtils.InputAlertDialogListener {

    public final MakeAnOfferHelper helper;

    public AnimationEndListener(MakeAnOfferHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSendOffer(AlertDialog alertDialog, String amount) {
        alertDialog.dismiss();
        helper.sendCounterOffer(Utils.toLong(amount));
    }

    @Override
    public void onCancelOffer(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }
}
