package com.lannovel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paytm.GetCheckSumHash;
import com.lannovel.paytm.PaytmConstants;
import com.lannovel.paytm.PaytmOtpFragment;
import com.lannovel.paytm.PaytmWebViewActivity;

import java.util.HashMap;

/**
 * The payment page of a plan bought for an ad (ChoosePlanActivity, move to top, get more
 * responses): it shows the amount and pays it from the user's Paytm wallet (mobile number, OTP,
 * then Paytm's page). Started with "status" it is the result page of a payment instead: the
 * failure page for "Unsuccessful", a confirmation for "Successful".
 */
public class PaymentMain extends BaseActivity {

    public static final String SEND_OTP_URL = "https://api.classifieds.example/payment/paytm/v1/sendOtp";
    public static final String CHECKSUM_URL = "https://api.classifieds.example/payment/paytm/v1/generateChecksum";

    public Bundle extras;
    public String amount;
    public String status;
    public LannovelRequest otpRequest;
    public LannovelRequest checksumRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_main);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        amount = extras.getString("Amount");
        status = extras.getString("status");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.payment);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView amountView = (TextView) findViewById(R.id.payment_amount);
        TextView statusView = (TextView) findViewById(R.id.payment_status_text);
        if (!TextUtils.isEmpty(amount)) {
            amountView.setText(getString(R.string.Rs_payment_plans) + amount);
        } else {
            amountView.setVisibility(View.GONE);
        }
        if ("Successful".equalsIgnoreCase(status)) {
            statusView.setText(R.string.payment_successful);
            statusView.setVisibility(View.VISIBLE);
            return;
        }
        statusView.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            Fragment fragment = "Unsuccessful".equalsIgnoreCase(status) ? new PaymentFailureFragment() : new PaytmOtpFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.payment_container, fragment).commit();
        }
    }

    /** Asks the server to send a Paytm OTP to the mobile number. */
    public final void generateOtp(String mobileNumber) {
        if (!Util.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("email", UserUtils.getUserEmail());
        showProgress(getString(R.string.loading));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.setMethod(Method.POST);
        builder.setUrl(SEND_OTP_URL);
        builder.setRequestBody(params, new GsonRequestBodyConverter<HashMap<String, String>>());
        builder.setContentType("application/json");
        builder.appendBasicHeaders(true);
        builder.setTag(this);
        otpRequest = new LannovelRequest(builder);
        otpRequest.execute(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                notifyLanguageChanged();
                Toast.makeText(PaymentMain.this, R.string.otp_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(NetworkException exception) {
                notifyLanguageChanged();
                Toast.makeText(PaymentMain.this, R.string.error_text, Toast.LENGTH_SHORT).show();
            }
        }, new ToStringResponseBodyConverter());
    }

    /**
     * Sends the OTP with the order for a checksum; with it, Paytm's payment page takes over. Any
     * failure ends on the failure page.
     */
    public final void payUsingPayTm(String otp, final String mobileNumber) {
        if (!Util.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("otp", otp);
        params.put("mobile", mobileNumber);
        params.put("amount", amount);
        params.put("adId", extras.getString("adId"));
        params.put("days", extras.getString("Days"));
        params.put("category", extras.getString("category"));
        params.put("city", extras.getString("city"));
        showProgress(getString(R.string.loading));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.setMethod(Method.POST);
        builder.setUrl(CHECKSUM_URL);
        builder.setRequestBody(params, new GsonRequestBodyConverter<HashMap<String, String>>());
        builder.setContentType("application/json");
        builder.appendBasicHeaders(true);
        builder.setTag(this);
        checksumRequest = new LannovelRequest(builder);
        checksumRequest.execute(new Callback<GetCheckSumHash>() {
            @Override
            public void onSuccess(Response<GetCheckSumHash> response) {
                notifyLanguageChanged();
                GetCheckSumHash checksum = response.body;
                if (checksum == null || TextUtils.isEmpty(checksum.getCHECKSUMHASH())
                        || PaytmConstants.PAYMENT_FAILURE_RESPONSE_CODE.equals(checksum.getPaytSTATUS())) {
                    onPaymentFailed();
                    return;
                }
                Intent intent = new Intent(PaymentMain.this, PaytmWebViewActivity.class);
                intent.putExtras(extras);
                intent.putExtra("TxtAmount", amount);
                intent.putExtra("MobileNumber", mobileNumber);
                intent.putExtra("CheckSumHash", checksum.getCHECKSUMHASH());
                intent.putExtra("OrderId", checksum.getORDERID());
                intent.putExtra("EmailId", UserUtils.getUserEmail());
                intent.putExtra("catValues", extras.getString("category"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(NetworkException exception) {
                notifyLanguageChanged();
                onPaymentFailed();
            }
        }, new GsonResponseBodyConverter<>(GetCheckSumHash.class));
    }

    public final void onPaymentFailed() {
        Bundle bundle = new Bundle(extras);
        bundle.putString("PaymentType", Constants.PaymentType.PAYTM_PG.toString());
        finish();
        Util.paymentUnsuccessful(this, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (otpRequest != null) {
            otpRequest.cancel();
        }
        if (checksumRequest != null) {
            checksumRequest.cancel();
        }
    }
}
