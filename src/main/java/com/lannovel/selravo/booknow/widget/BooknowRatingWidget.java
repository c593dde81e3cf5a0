/*
 * Collects a star rating and optional text feedback for a booking and posts them to the server.
 * The constructor inflates the layout, styles the title background and the two dividers, and
 * attaches listeners to the feedback box and the rating bar. updateRatingSummary switches between
 * the empty-rating text and the detail area and colors the summary text after its first colon, and
 * updateTitle puts the booking's category name in the title. Submit needs a rating above zero and
 * a controller with a dashboard model: a zero rating shows an error toast, and a missing
 * controller means nothing is sent.
 */
package com.lannovel.selravo.booknow.widget;

import watchers.AuctionPriceWatcher;

import bookings.RatingChangeListener;

import callbacks.FeedbackCallback;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.booknow.controller.BookingDetailsController;
import com.lannovel.selravo.booknow.model.BookingFeedbackResponse;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.ui.BooknowCategorySelector;
import com.lannovel.selravo.ui.StrokeDrawable;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BooknowRatingWidget extends RelativeLayout implements View.OnClickListener {

    /**
     * Submit is refused while the rating is not above this value.
     */
    public final static int ZERO_VALUE = 0;

    static {
        LogUtils.buildTag("BooknowRatingWidget");
    }

    public final TextView titleText;
    public final RatingBar ratingBar;

    public final EditText feedbackInput;

    /**
     * Supplies the booking id and category name; until it is set, submit and updateTitle do
     * nothing.
     */
    public BookingDetailsController controller;
    public final TextView submitButton;

    public final TextView emptyRatingText;
    public final TextView ratingSummary;
    public final ViewGroup ratingDetails;

    public final View firstDivider;
    public final View secondDivider;

    /**
     * Kept so that a resubmit or detaching the view can cancel the request still in flight.
     */
    public LannovelRequest feedbackRequest;
    public final ViewGroup feedbackContainer;

    public BooknowRatingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.booknow_feedback_layout, this);

        titleText = (TextView) findViewById(R.id.title);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (TextView) findViewById(R.id.submit);
        emptyRatingText = (TextView) findViewById(R.id.empty_rating_text);
        ratingSummary = (TextView) findViewById(R.id.rating_summary);
        ratingDetails = (ViewGroup) findViewById(R.id.rating_details);

        firstDivider = findViewById(R.id.first_divider);
        secondDivider = findViewById(R.id.second_divider);
        feedbackContainer = (ViewGroup) findViewById(R.id.feedback_container);

        submitButton.setOnClickListener(this);

        // The selector draws the title's background; pressed and selected colors of 0 are fully
        // transparent as Android color ints.
        BooknowCategorySelector selector = new BooknowCategorySelector();
        selector.backgroundColor = Color.parseColor("#FFE6F4FF");
        selector.borderColor = Color.parseColor("#33999999");
        selector.pressedColor = 0;
        selector.selectedColor = 0;
        selector.dividerHeight = (int) Utils.dpToPixels(1, context);
        // backgroundColor is assigned twice, and this later value is the one used.
        selector.backgroundColor = Color.parseColor("#fafafa");

        // Asks for a redraw now that every field holds its final value.
        selector.invalidateSelf();
        titleText.setBackgroundDrawable(selector);

        // 1 dp converted to whole pixels, used by both divider strokes.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.0f, getResources().getDisplayMetrics());

        StrokeDrawable strokeDrawable = new StrokeDrawable(Color.parseColor("#ebebeb"), strokeWidth);
        firstDivider.setBackgroundDrawable(strokeDrawable);
        // Each divider gets its own StrokeDrawable instance with the same color and width.
        secondDivider.setBackgroundDrawable(new StrokeDrawable(Color.parseColor("#ebebeb"), strokeWidth));

        feedbackInput.addTextChangedListener(new AuctionPriceWatcher(this, 6));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, 0));
    }

    public void setController(BookingDetailsController controller) {
        this.controller = controller;
    }

    /**
     * A rating of exactly zero shows the empty-rating text and hides the details; any other value
     * does the reverse.
     */
    public void updateRatingSummary(String text, float rating) {
        TextView summary = ratingSummary;
        TextView emptyRatingText = this.emptyRatingText;
        ViewGroup ratingDetails = this.ratingDetails;
        if (rating == 0f) {
            ratingDetails.setVisibility(View.GONE);
            emptyRatingText.setVisibility(View.VISIBLE);
        } else {
            ratingDetails.setVisibility(View.VISIBLE);
            emptyRatingText.setVisibility(View.GONE);
        }
        if (summary != null) {
            // A null text becomes an empty string, so the formatted summary never shows the word
            // null.
            text = TextUtils.isEmpty(text) ? "" : text;

            String content = getResources().getString(R.string.ratings_summary, text, rating);
            SpannableString spannableString = null;
            // Example: a formatted result "Good: 4.0" has its colon at index 4, so the color span
            // covers indexes 5 to 9, which is the space and the value.
            if (!TextUtils.isEmpty(content) && content.contains(":")) {
                spannableString = new SpannableString(content);
                int end = content.length();
                int start = content.indexOf(":") + 1;
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0475C1"));
                spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Without a colon, spannableString stays null and the TextView shows empty text.
            summary.setText(spannableString);
        }
    }

    public void updateTitle() {
        if (controller != null && controller.getDashboardModel() != null) {
            titleText.setText(getResources().getString(R.string.rating_title, controller.getDashboardModel().getCatName()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                float rating = ratingBar.getRating();
                // A zero rating means no stars were picked, so a toast asks for a selection
                // instead.
                if (rating > ZERO_VALUE) {
                    // Any earlier feedback request is cancelled first, even if no new one can be
                    // built below.
                    if (feedbackRequest != null) {
                        feedbackRequest.cancel();
                    }
                    if (controller != null && controller.getDashboardModel() != null) {
                        controller.showMessage("Submit Feedback");
                        long bookingId = controller.getDashboardModel().getId();
                        // The feedback text may be empty and is sent as it is.
                        String feedback = feedbackInput.getText().toString();

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("bookingId", String.valueOf(bookingId));
                        // The helper takes the params map together with the rating and feedback
                        // pairs and returns the builder configured below; the map then becomes the
                        // JSON body, with a rating of 4 sent as "4.0".
                        LannovelRequest.Builder builder = com.google.android.gms.measurement.internal.CommonHelpers.putBothThenRequestBuilder(params, "rating", String.valueOf(rating), "feedback", feedback);
                        builder.method(Method.POST).setContentTypeJson().setUrl("https://api.marketplace.example" + "/services/v1/booknow/booking/collectFeedback");
                        builder.setBody(params, new GsonRequestBodyConverter<Map<String, String>>());
                        builder.setHeaders(APIHelper.getHeaders()).enableDebug(true).setCancellable(true);
                        feedbackRequest = builder.build();

                        // The response is parsed into BookingFeedbackResponse before it reaches
                        // the callback.
                        feedbackRequest.execute(new FeedbackCallback(this, 19), new GsonResponseBodyConverter<BookingFeedbackResponse>(BookingFeedbackResponse.class));
                    }
                } else {
                    ToastSingleton.getInstance().showMessage(getContext().getResources().getString(R.string.rating_selection_error));
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels any feedback submission still in flight before the view leaves its window.
        if (feedbackRequest != null) {
            feedbackRequest.cancel();
        }
        super.onDetachedFromWindow();
    }
}
