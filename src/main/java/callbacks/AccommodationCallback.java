package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.grabhouse.QhmrAccountFragment;
import com.lannovel.grabhouse.models.CocoonIdResponse;
import com.lannovel.userv2.account.AccountUtils;

/**
 * The tenant's accommodation on the managed-rentals account screen: its unit is shown, then the
 * pending invoices are loaded.
 */
public class AccommodationCallback implements Callback<CocoonIdResponse> {

    public final QhmrAccountFragment fragment;

    public AccommodationCallback(QhmrAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        CocoonIdResponse accommodation = (CocoonIdResponse) response.body;
        if (!fragment.isAdded()) {
            return;
        }
        if (accommodation == null || accommodation.data == null || accommodation.data.isEmpty()) {
            AccountUtils.dismissProgressDialog();
            return;
        }
        CocoonIdResponse.DataItem item = accommodation.data.get(0);
        fragment.textView.setText(item.unitAlias != null ? item.unitAlias : item.unitId);
        QhmrAccountFragment.fetchInvoices(fragment);
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
    }
}
