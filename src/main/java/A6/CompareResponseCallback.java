package A6;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.Fragment.LannovelXCODFragment;
import com.lannovel.quikrx.LannovelXPaymentOption;

/**
 * Cash on delivery was set as the store order's payment method (8): the order is placed; once
 * placed the result view shows and the cart's quote is deleted, else the payment fails.
 */
public class CompareResponseCallback implements Callback<String> {

    public final LannovelXCODFragment fragment;
    public final int type;

    public CompareResponseCallback(LannovelXCODFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        final LannovelXPaymentOption activity = (LannovelXPaymentOption) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.paymentMode = "cod";
        activity.placeOrder(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> placed) {
                activity.resultView.setVisibility(View.VISIBLE);
                activity.deleteQuote();
            }

            @Override
            public void onError(NetworkException e) {
                activity.showPaymentFailure();
            }
        });
    }

    @Override
    public void onError(NetworkException e) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.someting_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
