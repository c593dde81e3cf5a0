package callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.payment.WebPage;
import com.lannovel.paymentrevamp.model.AttributeResponse;

/**
 * The answer of the web payment's initiatePayment: its payment page opens in the payment web page
 * with the payment's extras. Without a page the error is told.
 */
public class WebPaymentCallback implements Callback<AttributeResponse> {
    private final AppCompatActivity activity;
    private final Bundle extras;

    public WebPaymentCallback(AppCompatActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onSuccess(Response<AttributeResponse> response) {
        ((BaseJsonActivity) activity).hideLoader();
        AttributeResponse body = response.body;
        if (body == null || TextUtils.isEmpty(body.paymentPageUrl)) {
            Toast.makeText(activity, body != null && body.message != null ? body.message : activity.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, WebPage.class);
        intent.putExtras(extras);
        intent.putExtra("url", body.paymentPageUrl);
        intent.putExtra("Amount", String.valueOf(body.amount));
        activity.startActivity(intent);
    }

    @Override
    public void onError(NetworkException exception) {
        ((BaseJsonActivity) activity).hideLoader();
        Toast.makeText(activity, R.string.error_text, Toast.LENGTH_SHORT).show();
    }
}
