package clicklisteners;

import android.view.View;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.ui.postadv2.escrow.UrbanLadderVoucherRule;

/** The voucher line of the post-ad form: explains the voucher offered for the sold item. */
public class RuleClickListener implements View.OnClickListener {

    public final UrbanLadderVoucherRule rule;

    public RuleClickListener(UrbanLadderVoucherRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(View v) {
        if (rule.activity != null) {
            EscrowHelper.showInfoDialog(rule.activity, rule.activity.getString(R.string.ul_voucher_info));
        }
    }
}
