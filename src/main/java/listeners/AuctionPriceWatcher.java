package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.payment.DebitCreditCardFragment;

/**
 * Text watcher of a form field, one case per kind.
 * kind 1: the card expiry of DebitCreditCardFragment, typed as MM/YY: the slash follows the month
 * by itself, and the pay button is refreshed.
 */
public class AuctionPriceWatcher implements TextWatcher {
    private final Object host;
    private final int kind;

    public AuctionPriceWatcher(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            // A third character typed after the month gets the slash in front of it.
            if (s.length() == 3 && s.charAt(2) != '/') {
                s.insert(2, "/");
            }
            DebitCreditCardFragment.updatePayButton((DebitCreditCardFragment) host);
        }
    }
}
