package listeners;

import android.view.View;

import com.lannovel.escrow.BulkServiceableHelper;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.vapv2.LannovelXDescriptionSection;

/**
 * Whether the seller of a store product delivers to the pincode the buyer entered (0 the product
 * page): the answer marks the pincode verified or not, shows it, and shows the contact and
 * cart-type options only for a served pincode.
 */
public class PincodeServiceableCallback implements BulkServiceableHelper.ServiceableCallback {

    public final LannovelXDescriptionSection section;
    public final boolean showDialog;
    public final int type;

    public PincodeServiceableCallback(LannovelXDescriptionSection section, boolean showDialog, int type) {
        this.section = section;
        this.showDialog = showDialog;
        this.type = type;
    }

    @Override
    public void onServiceable(boolean serviceable) {
        if (showDialog) {
            LannovelXHelper.dismissDialog(section.progressDialog);
        }
        if (section.getActivity() == null) {
            return;
        }
        section.isPincodeVerified = serviceable;
        section.pincodeStatusView.setVisibility(View.VISIBLE);
        if (serviceable) {
            section.pincodeStatusView.setText(com.lannovel.R.string.quikrx_pincode_serviceable);
            section.contactContainer.setVisibility(View.VISIBLE);
            section.cartTypeOptions.setVisibility(section.selectedOption == 0 ? View.VISIBLE : View.GONE);
        } else {
            section.pincodeStatusView.setText(com.lannovel.R.string.quikrx_pincode_not_serviceable);
            section.contactContainer.setVisibility(View.GONE);
            section.cartTypeOptions.setVisibility(View.GONE);
        }
    }
}
