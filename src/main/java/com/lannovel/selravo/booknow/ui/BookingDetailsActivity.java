/*
 * Shows one book-now booking: it takes the booking from its Intent, requests its full details with
 * a POST, and shows a progress dialog while the request runs. The item, reschedule, address,
 * rating and task-list widgets sit in the layout; the rating and reschedule widgets and the cancel
 * dialog call back into this activity through BookingDetailsController. After a reschedule,
 * updateBooking refreshes the item widget when given a positive time and replaces the container
 * with a success fragment.
 */
package com.lannovel.selravo.booknow.ui;

import callbacks.FeedbackCallback;

import dialogs.DialogKeyListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookingDetailsController;
import com.lannovel.selravo.booknow.model.BooknowData;
import com.lannovel.selravo.booknow.widget.BookNowRescheduleWidget;
import com.lannovel.selravo.booknow.widget.BooknowAddressWidget;
import com.lannovel.selravo.booknow.widget.BooknowRatingWidget;
import com.lannovel.selravo.booknow.widget.BooknowTaskListWidget;
import com.lannovel.selravo.dashboard.models.DashboardBooknowDetails;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.widgets.BooknowItemWidget;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.persistence.ServicePreference;

import java.util.HashMap;

public class BookingDetailsActivity extends AppCompatActivity implements View.OnClickListener, BookingDetailsController {

    /**
     * Assigned once, to 0, in the static block below.
     */
    public static final int INITIAL_VALUE;

    public BooknowItemWidget itemWidget;
    public BookNowRescheduleWidget rescheduleWidget;
    public BooknowTaskListWidget taskListWidget;
    public BooknowAddressWidget addressWidget;
    public BooknowRatingWidget ratingWidget;
    public TextView cancelButton;
    public ScrollView scrollView;
    public LannovelRequest detailsRequest;

    public DashboardBooknowModel bookingModel;
    public Dialog progressDialog;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);

        scrollView = findViewById(R.id.scroll_view);
        itemWidget = findViewById(R.id.booknowItem);
        rescheduleWidget = findViewById(R.id.rescheduleWidget);
        addressWidget = findViewById(R.id.addressWidget);
        ratingWidget = findViewById(R.id.ratingWidget);
        taskListWidget = findViewById(R.id.taskListWidget);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        ratingWidget.setController(this);
        rescheduleWidget.setController(this);

        // For ACTION_VIEW intents the details request is made for the booking number extra.
        if (TextUtils.equals(getIntent().getAction(), Intent.ACTION_VIEW)) {
            getIntent().getIntExtra("consumerPhoneNumber", 0);
            bookingModel = new DashboardBooknowModel();
            bookingModel.setBookingNumber(String.valueOf(getIntent().getLongExtra("bookingNumber", 0)));
        } else {
            bookingModel = getIntent().getParcelableExtra("booknow_model");
        }
        if(detailsRequest != null){
            detailsRequest.cancel();
        }
        if (bookingModel != null) {
            showMessage("Fetching Booking Details...");
            String bookingNumber = bookingModel.getBookingNumber();
            // The body holds the booking number, the dashboard-details fetch type and the stored
            // JWT, serialized to JSON by the Gson body converter.
            HashMap<String, String> params = new HashMap<>();
            params.put("bookingNumber", String.valueOf(bookingNumber));
            params.put("fetchType", APIConstants.BOOKING_FETCH_TYPE.USER_DASHBOARD_DETAILS.getValue());
            params.put("jwt", ServicePreference.getInstance(this).getJwtToken());
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.contentType = "application/json";
            builder.requestBuilder.url = "https://api.services-portal.example/services/v1/booknow/bookingdetails";
            builder.addHeaders(APIHelper.getHeaders());
            builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            detailsRequest = new LannovelRequest(builder);
            // The response is parsed as DashboardBooknowDetails and handed to a FeedbackCallback
            // that wraps this activity.
            detailsRequest.execute(new FeedbackCallback(this, 18), new GsonResponseBodyConverter<>(DashboardBooknowDetails.class));
        }

        setTitle(getResources().getString(R.string.title_booking_details));
    }

    /**
     * Cancels the details request and dismisses any showing progress dialog before the activity
     * goes away, so no late response or dialog outlives its window.
     */
    @Override
    public void onDestroy() {
        if(detailsRequest != null){
            detailsRequest.cancel();
        }
        onBookingDone();
        super.onDestroy();
    }

    @Override
    public DashboardBooknowModel getDashboardModel() {
        return bookingModel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            BookNowCancelFragment dialog = new BookNowCancelFragment();
            dialog.controller = this;
            dialog.show(getSupportFragmentManager(), BookNowCancelFragment.TAG);
        }
    }

    /**
     * Replaces any progress dialog already showing, dismissing the old one first so it is not left
     * on screen. An empty or null message hides the text view; touching outside never closes it,
     * and key presses go to a DialogKeyListener.
     */
    @Override
    public void showMessage(String message) {
        if (progressDialog != null) {
            onBookingDone();
        }
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_dailog_layout);
        TextView textView = progressDialog.findViewById(R.id.message);
        if (TextUtils.isEmpty(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(message);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setOnKeyListener(new DialogKeyListener(3));

        progressDialog.show();
    }

    @Override
    public void onBookingDone() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Copies the id, number, service name, consumer name and slot start time into a new
     * BooknowData, returning null when no booking model is loaded.
     */
    public final BooknowData toBooknowData() {
        if (bookingModel != null) {
            BooknowData data = new BooknowData();
            data.setBookingId(bookingModel.getId());
            data.setBookingNumber(bookingModel.getBookingNumber());
            data.setServiceName(bookingModel.getCatName());
            data.setConsumerName(bookingModel.getConsumerName());
            data.setSlotStartTime(bookingModel.getTimeSlotStartTime());
            return data;
        }
        return null;
    }

    /**
     * A positive time updates the model's servicing date and slot and rebinds the item widget. In
     * every case the container is then replaced by a BookNowSuccessFragment whose data is flagged
     * as a reschedule and carries that time, so a time of 0 reaches the success screen unchanged.
     */
    @Override
    public void updateBooking(long milis, String slot) {
        if (milis > 0) {
            bookingModel.setServicingDate(milis);
            bookingModel.setTimeSlotStartTime(slot);
            itemWidget.bindModel(bookingModel);
        }
        Fragment fragment = new BookNowSuccessFragment();
        Bundle bundle = new Bundle();
        BooknowData data = toBooknowData();
        data.setReschedule(true);
        data.setDateTimestamp(milis);
        bundle.putParcelable("booknow_data", data);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.containerView, fragment, null);
        fragmentTransaction.commit();
    }
}
