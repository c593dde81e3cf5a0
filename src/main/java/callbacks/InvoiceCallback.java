package callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.grabhouse.QhmrAccountFragment;
import com.lannovel.grabhouse.models.paymentinvoice.PaymentInvoiceResponse;
import com.lannovel.userv2.account.AccountUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The pending invoices of the managed-rentals tenant: the first one is shown with its bill id, due
 * date and amount, and "pay now" carries all of them to the bill screen.
 */
public class InvoiceCallback implements Callback<Object> {

    public final QhmrAccountFragment fragment;

    public InvoiceCallback(QhmrAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        AccountUtils.dismissProgressDialog();
        Object body = response.body;
        Object data = body instanceof Map ? ((Map) body).get("data") : null;
        if (!fragment.isAdded() || !(data instanceof List) || ((List) data).isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        String invoices = gson.toJson(data);
        PaymentInvoiceResponse first = gson.fromJson(gson.toJson(((List) data).get(0)), PaymentInvoiceResponse.class);
        fragment.selctedId = String.valueOf(first.id);
        fragment.billId.setText(String.valueOf(first.id));
        fragment.invoice_status.setText(first.status);
        fragment.d_name.setText(first.description);
        fragment.dueDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(first.dueDate)));
        fragment.amount.setText(String.format(Locale.ENGLISH, "%.2f", first.amount));
        fragment.pay_now.setTag(invoices);
        fragment.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
    }
}
