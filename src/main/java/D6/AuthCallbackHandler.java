package D6;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.Fragment.LannovelXDebitCreditFragment;
import com.lannovel.quikrx.LannovelXPaymentOption;

/**
 * A card (0 credit, 1 debit) was set as the store order's payment method: the form is cleared
 * and the order goes to the payment gateway with the card; the gateway's signature of the order
 * is fetched first.
 */
public class AuthCallbackHandler implements Callback<String> {

    public final LannovelXDebitCreditFragment fragment;
    public final String cardNumber;
    public final String month;
    public final String year;
    public final String cvv;
    public final String name;
    public final int type;

    public AuthCallbackHandler(LannovelXDebitCreditFragment fragment, String cardNumber, String month, String year,
                               String cvv, String name, int type) {
        this.fragment = fragment;
        this.cardNumber = cardNumber;
        this.month = month;
        this.year = year;
        this.cvv = cvv;
        this.name = name;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LannovelXPaymentOption activity = (LannovelXPaymentOption) fragment.getActivity();
        if (activity == null) {
            return;
        }
        LannovelXDebitCreditFragment.clearFields(fragment);
        activity.paymentMode = type == 0 ? "credit" : "debit";
        activity.showProgress(activity.getString(R.string.loading));
        LannovelXPaymentOption.fetchCitrusSignature(activity, KeyValue.getString(activity, "quikrx_quote_id", ""));
    }

    @Override
    public void onError(NetworkException e) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.someting_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
