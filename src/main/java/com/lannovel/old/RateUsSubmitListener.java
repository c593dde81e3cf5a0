package com.lannovel.old;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

/**
 * Submits the rating: without stars the user is asked for them; otherwise the stars and the
 * text are sent as app feedback (not tied to the screen, so leaving it does not cancel the send), the
 * user is thanked and the prompt is not shown again.
 */
public class RateUsSubmitListener implements View.OnClickListener {

    private final RateUsActivity activity;
    private final RatingBar ratingBar;
    private final EditText feedbackText;

    public RateUsSubmitListener(RateUsActivity activity, RatingBar ratingBar, EditText feedbackText) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.feedbackText = feedbackText;
    }

    @Override
    public void onClick(View v) {
        int stars = Math.round(ratingBar.getRating());
        if (stars == 0) {
            Toast.makeText(activity, R.string.rate_us_pick_stars, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("rating", String.valueOf(stars));
        params.put("feedback", feedbackText.getText().toString().trim());
        params.put("from", String.valueOf(activity.fromScreen));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.shop.example/mqdp/v1/submitUserFeedback";
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(Utils.toJson(params), new ToStringRequestBodyConverter<String>());
        builder.tag = null;
        new LannovelRequest(builder).execute();

        GATracker.trackEventGA("lannovel", "lannovel_apprating", "_submit_" + stars);
        Toast.makeText(activity, R.string.feedback_thank_you, Toast.LENGTH_SHORT).show();
        SharedPreferenceManager.putBoolean(activity, "rate_us_status", false);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
