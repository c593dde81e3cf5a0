/*
 * Shows the phone-number verification step and hands the chosen number back to whichever activity
 * started it. On creation it puts a VerifyNumberFragment into the container, shows a spinner and
 * starts a GET request for preverification details, which are parsed into PreverificationDetails
 * and passed to a PreverificationCallback holding this activity. A plain finish reports
 * RESULT_CANCELED to the caller. finishWithPhoneNumber reports RESULT_OK with the number attached.
 */
package com.lannovel.selravo.instaconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.fragment.splash.VerifyNumberFragment;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.models.PreverificationDetails;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;

import preverify.PreverificationCallback;

import java.util.HashMap;

public class SplashScreenActivity extends AppCompatActivity {

    public final String tag = "SplashScreenActivity";
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ImageButton bBack = (ImageButton) findViewById(R.id.l_back);
        bBack.setOnClickListener(new BackClickListener(this, 12));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The fragment replaces whatever is in the container and is not put on the back stack, so
        // a back press never removes just this fragment.
        Fragment fragmentVNB = new VerifyNumberFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragmentVNB, null);
        transaction.commit();

        progressBar.setVisibility(View.VISIBLE);

        // The map is empty, so the URL is built with no query parameters.
        HashMap<String, String> params = new HashMap<>();

        String url = "https://api.marketplace.example/services/v1/preverification/initialSync";
        LannovelRequest preverifyRequest = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.buildUrl(url, params))
                .setSSLPinningEnabled(true)
                .setHeaders(APIHelper.getHeaders())
                .setCache(true)
                .build();
        Class<PreverificationDetails> dataType = PreverificationDetails.class;
        PreverificationCallback callback = new PreverificationCallback(this);
        // The response body is turned into a PreverificationDetails object by Gson before the
        // callback receives it.
        preverifyRequest.execute(callback, new GsonResponseBodyConverter<>(dataType));

        // SRC_IN keeps the spinner's shape and paints it in the secondary dark colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.secondary_color_dark), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void finish() {
        // Every finish that does not go through finishWithPhoneNumber reports RESULT_CANCELED,
        // including a default back press that ends the activity.
        setResult(Activity.RESULT_CANCELED);
        super.finish();
    }

    /**
     * The result reuses the intent that launched this activity, so any extras the caller sent come
     * back together with "param_phone_number".
     */
    public final void finishWithPhoneNumber(String phoneNumber) {
        Intent data = getIntent();
        data.putExtra("param_phone_number", phoneNumber);
        setResult(Activity.RESULT_OK, data);
        // This calls super.finish() directly to skip the overridden finish(), which would
        // otherwise replace the RESULT_OK just set with RESULT_CANCELED.
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // While the back stack holds one or more entries, each press pops a single entry. Only an
        // empty stack falls through to the default back handling, which ends the activity as
        // cancelled.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 2) {
            this.getSupportFragmentManager().popBackStack();
        } else if (this.getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            this.getSupportFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }
}
