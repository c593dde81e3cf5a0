package paymentlisteners;

import android.os.Bundle;
import android.view.View;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.payment.DebitCreditCardFragment;

import java.io.UnsupportedEncodingException;

/**
 * Clicks of the card form. kind 0: the "save as default" label toggles its check box. kind 1: the
 * pay button collects the card; a card to be saved is tokenized first, then paid.
 */
public class CardFragmentClickListener implements View.OnClickListener {
    private final DebitCreditCardFragment fragment;
    private final int kind;

    public CardFragmentClickListener(DebitCreditCardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.saveCardCheckBox.toggle();
            return;
        }
        // The expiry is typed as MM/YY.
        String expiry = fragment.expiryField.getText().toString();
        Bundle card = new Bundle();
        card.putString("name", fragment.nameOnCardField.getText().toString().trim());
        card.putString("cardNumber", fragment.cardNumberField.getText().toString().replace(" ", ""));
        card.putString("expiry_month", expiry.length() >= 2 ? expiry.substring(0, 2) : expiry);
        card.putString("expiry_year", expiry.length() == 5 ? "20" + expiry.substring(3) : "");
        card.putString("cvv", fragment.cvvField.getText().toString());
        card.putString("cardType", "card");
        fragment.cardData = card;
        if (fragment.saveCardCheckBox.isChecked() && AuthenticationManager.INSTANCE.isLoggedIn()) {
            try {
                fragment.tokenizeCard();
                return;
            } catch (UnsupportedEncodingException e) {
                // the card is paid without being saved
            }
        }
        fragment.startCardPayment();
    }
}
