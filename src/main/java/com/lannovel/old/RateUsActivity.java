/*
 * Shows a rating and feedback screen. On creation it records when the screen was shown, sets
 * analytics dimension 5 from the caller's "from" extra, logs a display event, and wires the logo,
 * feedback box, star bar, submit, store and dismiss views to listener objects that are given this
 * activity. rateOnPlayStore is the store path: it logs, thanks the user, opens the store listing,
 * sets rate_us_status to false and closes with RESULT_OK. onDestroy cancels Volley requests tagged
 * with this activity.
 */
package com.lannovel.old;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * @description: This activity is used to get feedback of app from user
 */
public class RateUsActivity extends AppCompatActivity {

    public static final int DEFAULT_RESULT = 0;
    public String fromScreen = null;
    public int ratingCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        // The value is stored as a decimal string rather than a long, because the millisecond
        // count is concatenated onto an empty string.
        SharedPreferenceManager.putString(this, "rate_us_timestamp", "" + System.currentTimeMillis());

        Intent intent = getIntent();
        fromScreen = intent.getStringExtra("from");
        // The "from" extra must be non-null, because it is dereferenced with equals directly. Both
        // home page variants give dimension 5 the same value, and a caller that is not listed
        // leaves dimension 5 unchanged.
        if (fromScreen.equals("HomePageActivity_new")) {
            GATracker.setCustomDimension(5, "lannovel_hp");
        } else if (fromScreen.equals("PersonalizedHomePageActivity")) {
            GATracker.setCustomDimension(5, "lannovel_hp");
        } else if (fromScreen.equals("ThankYouActivity")) {
            GATracker.setCustomDimension(5, "postad");
        } else if ((fromScreen.equals("GenericFormActivity") && getIntent().getIntExtra("com.lannovel.intent.extra.FORM_PROVIDER", -1) == 3) || fromScreen.equals("MyAlertsActivity")) {
            GATracker.setCustomDimension(5, "alert");
        }

        GATracker.trackEventGA("lannovel", "lannovel_apprating", GATracker.CODE.RATE_US_DISPLAY.toString());

        // Set up the views
        TextView appLogo = findViewById(R.id.lannovel_logo);
        EditText feedbackText = findViewById(R.id.feedback_text);
        feedbackText.setOnTouchListener(new RateUsTouchListener(RateUsActivity.this, appLogo));
        RatingBar ratingBar = findViewById(R.id.ratingStars);
        ratingBar.setOnRatingBarChangeListener(new feedback.RatingChangeListener(this, 1));
        View submitButton = findViewById(R.id.rateSubmit);
        submitButton.setOnClickListener(new RateUsSubmitListener(RateUsActivity.this, ratingBar, feedbackText));
        View rateOnLannovel = findViewById(R.id.rate_on_playstore);
        rateOnLannovel.setOnClickListener(new ClickActionHandler(this, 15));
        View rateDismiss = findViewById(R.id.rate_dismiss);
        rateDismiss.setOnClickListener(new RateUsDismissListener(RateUsActivity.this));
    }

    public final void rateOnPlayStore() {
        GATracker.trackEventGA("lannovel", "lannovel_apprating", GATracker.CODE.RATE_ON_PLAYSTORE.toString());
        Toast.makeText(this, getResources().getString(R.string.feedback_thank_you), Toast.LENGTH_SHORT).show();
        try {
            // The market URI opens the store app. If no activity can handle it, startActivity
            // throws, and the catch retries with the web listing URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lannovel")));
        } catch (Exception e1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lannovel")));
        }
        SharedPreferenceManager.putBoolean(this, "rate_us_status", false);
        setResult(Activity.RESULT_OK);
        // Closing through the back-press path lets the RESULT_OK set just above reach the caller.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // This cancels only requests tagged with this activity instance, and it runs before super
        // so no response is delivered to a screen being torn down.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }
}
