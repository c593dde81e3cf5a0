/*
 * Collects a seller's bank account details in a form, checks them, and posts them with the
 * seller's other details as JSON to one of two endpoints. onCreate copies the name, address, offer
 * and routing values from the launching intent into fields. SubmitDetails then combines those
 * fields with the typed account data once every check passes. The clickFrom value picks the
 * endpoint: "POSTAD" creates a seller user, and any other value updates an existing offer. The
 * form text is kept in the "escrowusersPrefs" preferences from pause to resume, and clickFrom is
 * also written there as soon as the screen is created.
 */
package com.lannovel.escrow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;
import java.util.Map;

public class SellerAccount extends BaseActivity{

    public EditText accountName;
    public EditText accountNo;
    public EditText ifsc;
    public EditText reAccountNo;

    public String fullName;
    public String pincode;
    public String address;
    public String mobile;
    public String sellerEmail;

    /**
     * Read only by SubmitDetails, and only when offerType equals "COUNTER" ignoring case; it is
     * then sent as "price".
     */
    public String counterPrice;
    public String offerId;
    public String offerType;
    public String clickFrom;
    /**
     * Sent as the "accountType" value on both routes; it stays "1" unless something outside the
     * shown methods assigns it.
     */
    public String accountType = "1";
    public String city;

    public SharedPreferences preferences;

    /**
     * A new dialog is assigned on each accepted submit, so this field refers only to the latest
     * one.
     */
    public ProgressDialog progressDialog8 = null;
    public boolean submitted;

    /**
     * Set by SubmitDetails to the endpoint for the current clickFrom just before the request is
     * built, so it holds the last endpoint used.
     */
    public String apiUrl;

    /**
     * Runs five checks in a fixed order and shows a long toast for only the first one that fails,
     * so each tap reports a single problem. The request is built only when all five pass.
     */
    public void SubmitDetails(View v) {
        Context context = getApplicationContext();
        int duration = Toast.LENGTH_LONG;
        Toast toast = null;

        // The blank checks trim the text first, so a name made only of spaces counts as missing.
        // The values sent later are the untrimmed text.
        if (accountName.getText().toString().trim().isEmpty()) {
            toast = Toast.makeText(context, R.string.toast_acc_holder_name_missing,
                    duration);
            toast.show();
        } else if (accountNo.getText().toString().trim().isEmpty()) {
            toast = Toast
                    .makeText(context, R.string.toast_acc_no_missing, duration);
            toast.show();
        } else if (reAccountNo.getText().toString().trim().isEmpty()) {
            toast = Toast.makeText(context, R.string.toast_re_acc_no_missing,
                    duration);
            toast.show();
        } else if (!reAccountNo.getText().toString()
                .equals(accountNo.getText().toString())) {
            // Reached when both account numbers are non-blank but differ as untrimmed strings, so
            // "12345 " and "12345" are rejected here.
            toast = Toast.makeText(context, R.string.toast_acc_mis_match,
                    duration);
            toast.show();
        } else if (ifsc.getText().toString().trim().isEmpty()) {
            toast = Toast.makeText(context, R.string.toast_ifsc_missing,
                    duration);
            toast.show();
        } else {
            // The dialog is shown before the request is sent and blocks outside taps. This method
            // does not dismiss it.
            progressDialog8 = new ProgressDialog(SellerAccount.this);
            progressDialog8.setCanceledOnTouchOutside(false);
            progressDialog8.setMessage(SellerAccount.this.getString(R.string.loading));
            progressDialog8.show();
            Map<String, Object> params = new HashMap<>();
            // clickFrom must be non-null here, because equals is called on it. "POSTAD" sends city
            // and userType "S" to the user-creation endpoint. Any other value sends offerid and
            // the logged-in user id to the offer-update endpoint instead.
            if (clickFrom.equals("POSTAD")) {
                String baseUrl = AppUrls.baseUrl;
                apiUrl = "https://api.shop.example/api/v1/createUserWithDetails";
                params.put("email", sellerEmail);
                params.put("name", fullName);
                params.put("pincode", pincode);
                params.put("mobile", mobile);
                params.put("address", address);
                params.put("accountName", accountName.getText().toString());
                params.put("accountNo", accountNo.getText().toString());
                params.put("accountType", accountType);
                params.put("userType", "S");
                params.put("city", city);
                params.put("ifsc", ifsc.getText().toString());
            } else {
                String baseUrl = AppUrls.baseUrl;
                apiUrl = "https://api.shop.example/api/v1/updateOfferWithSellerDetails";
                params.put("offerid", offerId);
                params.put("email", sellerEmail);
                params.put("name", fullName);
                params.put("pincode", pincode);
                params.put("mobile", mobile);

                params.put("address", address);
                params.put("accountName", accountName
                        .getText().toString());
                params.put("accountNo", accountNo.getText()
                        .toString());
                params.put("accountType", accountType);
                params.put("userId", UserUtils.getUserId());
                params.put("ifsc", ifsc.getText().toString());
            }
            //if offer is counter proposal add the status and price
            if(offerType.equalsIgnoreCase("COUNTER")){
                //status: 8
                params.put("status", "8");
                // A counter proposal takes priority over the route. Any offerType equal to
                // "COUNTER" in any case, for example "counter", sends status "8" with the price,
                // even from POSTAD. Otherwise only the offer-update route adds status "7", and a
                // plain POSTAD submit sends no status. offerType must be non-null by this point.
                params.put("price",counterPrice) ;
            }else if(!clickFrom.equals("POSTAD")){
                // status: 7
                params.put("status", "7");
            }
            // Only the UTM parameters go in as extra headers. The JSON content type is set on the
            // request builder further down.
            HashMap<String, String> headers = new HashMap<>();
            float density = LannovelApplication.density;
            headers.putAll(UTMUtils.getUtmParams());
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Method method = Method.POST;
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = method;
            requestBuilder.url = apiUrl;
            builder.useGson = true;
            builder.addHeaders(headers);
            // Gson turns the params map into the JSON request body.
            builder.requestBuilder.body(params, new GsonRequestBodyConverter<>());
            builder.requestBuilder.contentType = "application/json";
            builder.cacheable = true;
            // The response body is converted to a plain string and passed to a
            // DraftDeleteDialogListener that holds this activity.
            new LannovelRequest(builder).execute(new DraftDeleteDialogListener(SellerAccount.this), new ToStringResponseBodyConverter());
        }
    }

    @Override
    public void goBack(View view) {
        super.goBack(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up here so that onResume, which runs after onCreate, can refill
        // them.
        setContentView(R.layout.activity_seller_account);

        //floating hint
        TextInputLayout accountNameLayout = (TextInputLayout) findViewById(R.id.account_name_layout);
        TextInputLayout accountNumberLayout = (TextInputLayout) findViewById(R.id.account_number_layout);
        TextInputLayout reAccountNumberLayout = (TextInputLayout) findViewById(R.id.re_account_number_layout);
        TextInputLayout ifscLayout = (TextInputLayout) findViewById(R.id.ifsc_layout);

        accountName = (EditText) findViewById(R.id.account_name);
        accountNo = (EditText) findViewById(R.id.account_number);
        reAccountNo = (EditText) findViewById(R.id.re_account_number);
        ifsc = (EditText) findViewById(R.id.ifsc);
        Button proceed = (Button)findViewById(R.id.proceed_btn);

        Intent intent = getIntent();
        // Extras are read only when the intent carries "from". Without it every detail field stays
        // null, and clickFrom and offerType are still null when SubmitDetails reads them. Each
        // extra is copied only if present, so a missing one leaves its field null.
        if (intent != null  && intent.hasExtra("from")) {
            intent.getStringExtra("from");

            if (intent.hasExtra("counterprice")) {
                counterPrice = intent.getStringExtra("counterprice");
            }
            if (intent.hasExtra("fullname")) {
                fullName = intent.getStringExtra("fullname");
            }

            new HashMap<String, String>();

            if (intent.hasExtra("pincode")) {
                pincode = intent.getStringExtra("pincode");
            }
            if (intent.hasExtra("address")) {
                address = intent.getStringExtra("address");
            }
            if (intent.hasExtra("mobile")) {
                mobile = intent.getStringExtra("mobile");
            }
            if (intent.hasExtra("offerId")) {
                offerId = intent.getStringExtra("offerId");
            }
            if (intent.hasExtra("offerType")) {
                offerType = intent.getStringExtra("offerType");
            }
            if (intent.hasExtra("clickfrom")) {
                clickFrom = intent.getStringExtra("clickfrom");
            }
            if (intent.hasExtra("selleremail")) {
                sellerEmail = intent.getStringExtra("selleremail");
            }
            if (intent.hasExtra("city")) {
                city = intent.getStringExtra("city");
            }

        }

        // commit writes synchronously, so clickFrom is already stored before the radio listener is
        // attached and before any pause can happen.
        preferences = getSharedPreferences(
                "escrowusersPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorClickFrom = preferences.edit();
        editorClickFrom.putString("clickFrom", clickFrom);
        editorClickFrom.commit();

        // The change listener is given this activity, so account type choices are handled by a
        // class outside this file.
        RadioGroup radioGroupAccountType = (RadioGroup) findViewById(R.id.radioAccountType);
        radioGroupAccountType
                .setOnCheckedChangeListener(new AccountTypeChangeListener(this));
    }

    /**
     * The whole form is saved on every pause so onResume can refill it, until the details are
     * sent: DraftDeleteDialogListener then clears it and it is not written back. commit blocks
     * until the write finishes.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (submitted) {
            return;
        }
        preferences = getSharedPreferences(
                "escrowusersPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("clickFrom", clickFrom);
        editor.putString("accountName", accountName.getText().toString());
        editor.putString("accountNo", accountNo.getText().toString());
        editor.putString("reaccountNo", reAccountNo.getText().toString());
        editor.putString("ifsc", ifsc.getText().toString());
        // accountType is saved together with the text fields, but onResume restores only the four
        // text fields.
        editor.putString("accountType", accountType);
        editor.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        preferences = getSharedPreferences("escrowusersPrefs",
                Context.MODE_PRIVATE);
        // A key that was never written gives null, and setText(null) shows an empty field, so the
        // first visit shows a blank form. Later visits show the values saved at the last pause.
        accountName.setText(preferences.getString("accountName", null));
        accountNo.setText(preferences.getString("accountNo", null));
        reAccountNo.setText(preferences.getString("reaccountNo", null));
        ifsc.setText(preferences.getString("ifsc", null));
    }
}
