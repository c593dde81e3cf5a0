package dealerlisteners;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.dealer.LocateDealerCallDialog;

/**
 * The answer of a dealer lead sent from the dealer form: the form closes and the user is told the
 * dealer will call; a failure says so and leaves the form open.
 */
public class DealerLeadListener implements Callback<Object> {

    public final LocateDealerCallDialog dealerDialog;

    public DealerLeadListener(LocateDealerCallDialog dealerDialog) {
        this.dealerDialog = dealerDialog;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        if (dealerDialog.dialog != null && dealerDialog.dialog.isShowing()) {
            dealerDialog.dialog.dismiss();
        }
        Toast.makeText(dealerDialog.activity, R.string.dealer_lead_sent, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(NetworkException exception) {
        Toast.makeText(dealerDialog.activity, R.string.network_error, Toast.LENGTH_LONG).show();
    }
}
