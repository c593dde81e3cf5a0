/*
 * Shows the OTP layout; VerifyOTP sets verified, shows a toast, returns RESULT_OK with
 * "otpVerificationStatus" true and finishes, while goBack just runs the normal back behaviour.
 */
package com.lannovel.escrow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;

public class MakeAnOfferOtp extends Activity
{
    public boolean verified = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maotp);
    }

    public void goBack(View view)
    {
        onBackPressed();
    }

    @SuppressWarnings("unused")
    public void VerifyOTP(View view)
    {
        verified = true;
		Toast.makeText(MakeAnOfferOtp.this, "Make an offer Enabled successfully", Toast.LENGTH_LONG).show();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("otpVerificationStatus", verified);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
