package D6;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.Fragment.LannovelXNetBankingFragment;
import com.lannovel.quikrx.LannovelXPaymentOption;

/**
 * Net banking was set as the store order's payment method: the order goes to the payment gateway
 * with the bank (0 a quick-pick bank, 1 the bank picked in the list); the gateway's signature of
 * the order is fetched first.
 */
public class AnimationEndListener implements Callback<String> {

    public final LannovelXNetBankingFragment fragment;
    public final int type;

    public AnimationEndListener(LannovelXNetBankingFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LannovelXPaymentOption activity = (LannovelXPaymentOption) fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (type == 1) {
            String bank = (String) fragment.bankSpinner.getSelectedItem();
            fragment.selectedBankCode = fragment.paymentHandler.bankOptions.get(bank);
        }
        activity.paymentMode = "netbanking";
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
