package D6;

import com.lannovel.quikrx.Fragment.LannovelXNetBankingFragment;

/**
 * The bank picked in the store's net banking list: a real bank (not the prompt at position 0)
 * replaces a quick-pick bank. A selection made by a quick-pick radio keeps that bank.
 */
public class IdentifierClickListener {

    public final LannovelXNetBankingFragment fragment;

    public IdentifierClickListener(LannovelXNetBankingFragment fragment) {
        this.fragment = fragment;
    }

    public void onBankSelected(int position) {
        if (fragment.radioChosen) {
            // the selection came from a quick-pick radio, which already set the bank
            fragment.radioChosen = false;
            return;
        }
        if (position > 0) {
            fragment.bankTagSelected = false;
            fragment.selectedBankCode = fragment.paymentHandler.bankOptions.get(fragment.paymentHandler.bankNames.get(position));
        }
    }
}
