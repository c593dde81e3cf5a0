package checkout;

import com.lannovel.escrow.BulkServiceableHelper;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

import java.util.List;

/** The sellers' serviceability of the entered pincode arrived: the page's pincode error follows it. */
public class PincodeServiceableCallback implements BulkServiceableHelper.ServiceableCallback {
    private final LannovelXPaymentDetailsActivity activity;
    private final List pincodeList;

    public PincodeServiceableCallback(LannovelXPaymentDetailsActivity activity, List pincodeList) {
        this.activity = activity;
        this.pincodeList = pincodeList;
    }

    @Override
    public void onServiceable(boolean serviceable) {
        activity.pincodeError = !serviceable;
        activity.pincodeCheckPending = Boolean.FALSE;
    }
}
