/*
 * Screen that collects a customer's name, mobile number and optional email, prefilled from stored
 * consumer details, and hands them to AuthenticationManager to verify the number. Proceed checks
 * the fields and starts a missed-call validation. Results for request 6000 with RESULT_OK, or for
 * 1004 with any result, rebuild ConsumerDetails from the fields and pass them back to the manager.
 * returnPhoneNumber closes with RESULT_OK and the number, while the overridden finish reports
 * RESULT_CANCELED. A ten-character number not starting with 0 is saved to the "CreDentials"
 * preferences whenever the screen stops.
 */
package com.lannovel.selravo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.selravo.verification.manager.AuthenticationManager;
import com.lannovel.utils.LogUtils;

public class ContactInfoCollectionActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = LogUtils.buildTag("ContactInfoCollectionActivity");

    /**
     * finish() sets this result, so leaving by back or up reports a cancellation.
     */
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;

    public CarsInputLayout nameLayout, mobileLayout, emailLayout;
    /**
     * This handler is passed to AuthenticationManager in onCreate and carries the manager's
     * callbacks to this activity.
     */
    public final AuthCallbackHandler authHandler = new AuthCallbackHandler(this);
    public AuthenticationManager authManager;

    /**
     * When an OTP has been entered, this starts the add-mobile flow on the host's manager.
     * Otherwise it starts a mobile login with the typed number and a string resource. Both paths
     * send the same "booknow_enterotp" event.
     */
    public static void handleOtpVerification(ContactInfoCollectionActivity host, boolean otpEntered)
    {
        if (otpEntered)
        {
            AuthenticationManager authManager = host.authManager;
            host.mobileLayout.getText().toString();
            host.getString(2131758271);
            authManager.startAddMobile(host);
            GATracker.sendEvent("booknow_enterotp");
        } else
        {
            host.authManager.startMobileLogin(host, uihelpers.ViewInflater.getInputText(host.mobileLayout), host.getString(2131758271));
            GATracker.sendEvent("booknow_enterotp");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ingredient_collection);

        //use toolbar as action bar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The manager must exist before onClick, onActivityResult or onDestroy run, because each
        // of them dereferences it.
        authManager = new AuthenticationManager(this, authHandler);

        // Example: serviceName "Plumbing" in Pune shows "Plumbing In Pune". Extras without a
        // service name show only the city, and no extras leave the layout's own text.
        if (getIntent().getExtras() != null)
        {
            final String serviceName = getIntent().getExtras().getString("serviceName");
            if (!TextUtils.isEmpty(serviceName))
            {
                ((TextView) findViewById(R.id.serviceName)).setText(uihelpers.ViewInflater.concatText(serviceName, " In ").append(UserUtils.getCity()).toString());
            } else
            {
                ((TextView) findViewById(R.id.serviceName)).setText(UserUtils.getCity());
            }
        }

        nameLayout = findViewById(R.id.name_input_layout);
        mobileLayout = findViewById(R.id.mobile_input_layout);
        emailLayout = findViewById(R.id.email_input_layout);
        findViewById(R.id.proceed_terms_text).setOnClickListener(this);
        findViewById(R.id.proceed_next_button).setOnClickListener(this);

        // Only non-empty stored values are filled in, and only a mobile number above 0. The cursor
        // is moved to the end of each filled field.
        final ConsumerDetails consumerDetails = Utils.getConsumerDetails(this);
        if (consumerDetails != null)
        {
            if (!TextUtils.isEmpty(consumerDetails.getConsumerName()))
            {
                nameLayout.setText(consumerDetails.getConsumerName());
                nameLayout.setSelection(nameLayout.getText().length());
            }

            if (consumerDetails.getMobileNumber() > 0)
            {
                mobileLayout.setText(String.valueOf(consumerDetails.getMobileNumber()));
                mobileLayout.setSelection(mobileLayout.getText().length());
            }

            if (!TextUtils.isEmpty(consumerDetails.getConsumerEmail()))
            {
                emailLayout.setText(consumerDetails.getConsumerEmail());
                emailLayout.setSelection(emailLayout.getText().length());
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A verification result counts only for request 6000 with RESULT_OK; a cancelled request
        // 6000 is passed straight to super.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK)
        {
            ConsumerDetails consumerDetails = buildConsumerDetails();
            authManager.onVerificationResult(data, consumerDetails);
        } else if (requestCode == 1004)
        {
            ConsumerDetails consumerDetails = buildConsumerDetails();
            authManager.startValidation(consumerDetails, AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View view)
    {

        switch (view.getId())
        {
            case R.id.proceed_terms_text:
                // Opens the terms and conditions page in a web view built by ServicesHelper.
                final Intent intent = ServicesHelper.createWebViewIntent(this, "https://www.marketplace.example/html/termsandconditions.php?source=android");
                startActivity(intent);
                break;
            case R.id.proceed_next_button:
                // Proceed always uses missed-call validation.
                final AuthenticationContext.VALIDATION_TYPE validationtype = AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL;
                // Despite its name, the flag is also set for fields that are filled but invalid.
                boolean hasEmptyField = false;

                if (TextUtils.isEmpty(nameLayout.getText()))
                {
                    nameLayout.setErrorEnabled(true);
                    hasEmptyField = true;

                }

                // The mobile number is required and must pass FieldManager.isValidMobile.
                if (TextUtils.isEmpty(mobileLayout.getText()) || !FieldManager.isValidMobile(mobileLayout.getText().toString()))
                {
                    mobileLayout.setErrorEnabled(true);
                    hasEmptyField = true;
                }

                // Email is optional and is checked only when something was typed.
                if (!TextUtils.isEmpty(emailLayout.getText()) && !FieldManager.isValidEmail(emailLayout.getText().toString()))
                {
                    emailLayout.setErrorEnabled(true);
                    hasEmptyField = true;
                }
                if (!hasEmptyField)
                {
                    ConsumerDetails consumerDetails = buildConsumerDetails();
                    authManager.startValidation(consumerDetails, validationtype);
                }
                break;
        }
    }

    @Override
    public final void finish()
    {
        // Setting the result here replaces any earlier one. This is why returnPhoneNumber calls
        // super.finish() directly to keep its RESULT_OK.
        setResult(DEFAULT_CODE);
        super.finish();
    }

    @Override
    public final void onDestroy()
    {
        // The manager is stopped before the activity is torn down.
        authManager.stop();
        super.onDestroy();
    }

    @Override
    public final void onStop()
    {
        String mobileNumber = uihelpers.ViewInflater.getInputText(mobileLayout);
        // Example: "9123456780" is saved, while "0912345678" or an eleven-digit entry is not.
        if (!mobileNumber.startsWith("0") && mobileNumber.length() == 10)
        {
            SharedPreferences.Editor editor = MyData.getInstance(LannovelApplication.instance).context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                    .edit();
            editor.putString("phoneNumber", mobileNumber);
            // commit writes synchronously during onStop and returns whether the write succeeded.
            editor.commit();
        }
        super.onStop();
    }

    public final ConsumerDetails buildConsumerDetails()
    {

        ConsumerDetails consumerDetails = new ConsumerDetails();

        if (!TextUtils.isEmpty(mobileLayout.getText().toString().trim()))
        {
            // Long.valueOf throws NumberFormatException if the trimmed text is not a plain number;
            // the Proceed path checks isValidMobile before building.
            consumerDetails.setMobileNumber(Long.valueOf(mobileLayout.getText().toString().trim()));
        }

        // The name is always set, even when empty, while mobile and email stay unset when blank.
        consumerDetails.setConsumerName(nameLayout.getText().toString().trim());

        if (!TextUtils.isEmpty(emailLayout.getText().toString().trim()))
        {
            consumerDetails.setConsumerEmail(emailLayout.getText().toString().trim());
        }

        return consumerDetails;
    }

    public final void returnPhoneNumber(String phoneNumber)
    {
        Intent intent = getIntent();
        // The launching intent is reused as the result, with the phone number added as
        // "param_phone_number".
        intent.putExtra("param_phone_number", phoneNumber);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }


    public final void dismissDialog()
    {

        // The dialog is dismissed only if it exists and is showing.
        if (progressDialog10 != null && progressDialog10.isShowing())
        {
            progressDialog10.dismiss();
        }
    }

    public Dialog progressDialog10;
}
