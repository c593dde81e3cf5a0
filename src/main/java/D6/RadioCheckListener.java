package D6;

import android.widget.RadioGroup;

import com.lannovel.R;
import com.lannovel.quikrx.Fragment.LannovelXDebitCreditFragment;

/** The card type of the store's card form (0): credit or debit, which the pay button uses. */
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final LannovelXDebitCreditFragment fragment;
    public final int type;

    public RadioCheckListener(LannovelXDebitCreditFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButton2) {
            fragment.paymentType = "credit";
        } else if (checkedId == R.id.radioButton3) {
            fragment.paymentType = "debit";
        }
    }
}
