/*
 * Lets a user pick a new date and time slot for an existing booking and posts a reschedule request
 * for it. While timeSlots is null, tapping the date field starts a slot fetch through
 * getTimeSlots; once it is set, each tap rebuilds the date popup with populateDateMenu and shows
 * it, while the time field only shows its own popup. Confirm checks that both fields have text,
 * reads the chosen DateModel and TimeModel from the fields' tags and sends a JSON POST. The
 * controller must be set before either request can go out, and both requests are cancelled when
 * the view is detached.
 */
package com.lannovel.selravo.booknow.widget;

import bookings.RescheduleCallback;
import bookings.DateMenuListener;
import bookings.TimeSlotsCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.booknow.controller.BookingDetailsController;
import com.lannovel.selravo.booknow.model.BookingRescheduleReponse;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.booknow.model.TimeSlotResponse;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookNowRescheduleWidget extends RelativeLayout implements View.OnClickListener {
   /**
    * Used as both the group id and the order of every date menu item.
    */
   public final static int DEFAULT_FLAG = 0;

    static {
        // Runs once, when the class is first loaded.
        LogUtils.buildTag("BookNowRescheduleWidget");
    }

    /**
     * Supplies the booking being changed and shows progress messages; while it is null, or has no
     * dashboard model, neither confirm nor a date tap sends a request.
     */
    public BookingDetailsController controller;
    public final ServicesInputLayout dateInput;
    public final ServicesInputLayout timeInput;
    public final TextView confirmButton;

    /**
     * Each popup is anchored to its input field; the date popup's items come from
     * populateDateMenu.
     */
    public final PopupMenu datePopup;
    public final PopupMenu timePopup;

   /**
    * Null means no slot data yet, which sends a date tap to getTimeSlots instead of showing the
    * popup; this class reads it but never assigns it.
    */
   public ArrayList timeSlots;
    /**
     * Kept so that a newer request or detaching the view can cancel the one still in flight.
     */
    public LannovelRequest timeSlotRequest;
    public LannovelRequest rescheduleRequest;

    public BookNowRescheduleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view has to happen before the findViewById lookups below, or they
        // find nothing.
        LayoutInflater.from(context).inflate(R.layout.booknow_reschedule_widget, this);
        dateInput = (ServicesInputLayout) findViewById(R.id.dateInput);
        timeInput = (ServicesInputLayout) findViewById(R.id.timeInput);
        confirmButton = (TextView) findViewById(R.id.confirmReservation);

        dateInput.setOnClickListener(this);
        timeInput.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The popups are built once here; only their menus are refilled later.
        datePopup = new PopupMenu(getContext(), dateInput);
        timePopup = new PopupMenu(getContext(), timeInput);
    }

    public void setController(BookingDetailsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmReservation:
                boolean hasError = false;
                // Both checks run before deciding, so each empty field gets its own error state in
                // one tap.
                if (dateInput == null || TextUtils.isEmpty(dateInput.getText())) {
                    dateInput.setErrorEnabled(true);
                    hasError = true;
                }
                if (timeInput == null || TextUtils.isEmpty(timeInput.getText())) {
                    timeInput.setErrorEnabled(true);
                    hasError = true;
                }
                if (!hasError) {
                    // The tags are expected to carry the DateModel and TimeModel chosen from the
                    // popups; if either is null, no request is sent.
                    DateModel selectedDate = (DateModel) dateInput.getTag();
                    TimeModel selectedTime = (TimeModel) timeInput.getTag();
                    // An earlier reschedule still in flight is cancelled even when this tap ends
                    // up sending nothing.
                    if (rescheduleRequest != null) {
                        rescheduleRequest.cancel();
                    }
                    if (selectedDate != null && selectedTime != null) {
                        if (controller != null && controller.getDashboardModel() != null) {
                            controller.showMessage("Rescheduling");
                            // Every value goes into the body as a string: booking 42 becomes "42",
                            // and String.valueOf turns a null slot time into the text null.
                            long bookingId = controller.getDashboardModel().getId();
                            long serviceDate = selectedDate.getDate();
                            String slotStartTime = selectedTime.getSlotStartTime();
                            String slotEndTime = selectedTime.getSlotEndTime();
                            Map<String, String> serviceParams = new HashMap<String, String>();
                            serviceParams.put("bookingId", String.valueOf(bookingId));
                            serviceParams.put("serviceDate", String.valueOf(serviceDate));
                            serviceParams.put("slotStartTime", String.valueOf(slotStartTime));
                            serviceParams.put("slotEndTime", String.valueOf(slotEndTime));
                            // The JSON content type matches the body, which is this map serialized
                            // by the Gson converter.
                            LannovelRequest.Builder builder = new LannovelRequest.Builder().method(Method.POST).setContentTypeJson().setUrl("https://api.marketplace.example" + "/services/v1/booknow/booking/reschedule");
                            builder.setBody(serviceParams, new GsonRequestBodyConverter<Map<String, String>>());
                            builder.setCancellable(true).setHeaders(APIHelper.getHeaders()).enableDebug(true);
                            rescheduleRequest = builder.build();
                            // The callback receives this widget and the chosen date and time, and
                            // the response is parsed into BookingRescheduleReponse before it
                            // reaches the callback.
                            rescheduleRequest.execute(new RescheduleCallback(this, selectedDate, selectedTime), new GsonResponseBodyConverter<BookingRescheduleReponse>(BookingRescheduleReponse.class));
                        }
                    }
                }
                break;
            case R.id.dateInput:
               // With no slot data yet, this tap only starts the fetch and the popup is not shown.
               if (timeSlots == null) {
                    getTimeSlots();
                } else {
                    // An empty list skips the rebuild but still shows the popup with whatever
                    // items it already holds.
                    if (timeSlots.size() > 0) {
                        populateDateMenu(timeSlots);
                    }
                    if (datePopup != null) {
                        datePopup.show();
                    }
                }
                break;
            case R.id.timeInput:
                // The time popup's items are not filled in this class.
                if (timePopup != null) {
                    timePopup.show();
                }
                break;
        }
    }

   @Override
    public void onDetachedFromWindow() {
        // Cancels any slot fetch or reschedule still in flight before the view leaves its window.
        if (rescheduleRequest != null) {
            rescheduleRequest.cancel();
        }
        if(timeSlotRequest != null){
            timeSlotRequest.cancel();
        }
        super.onDetachedFromWindow();
    }

    /*time slots*/


    private void getTimeSlots() {
        // Without a booking there are no city or category ids to query, so nothing is fetched.
        if (controller == null || controller.getDashboardModel() == null) {
            return;
        }
        // Only one slot fetch stays live, so a repeat tap cancels the previous one.
        if (timeSlotRequest != null) {
            timeSlotRequest.cancel();
        }
        controller.showMessage("Fetching TimeSlots");
        long babelCityId = controller.getDashboardModel().getBabelCityId();
        long servicingCatId = controller.getDashboardModel().getServicingCatId();
        // Example: city 7 and category 3 are handed to Utils.appendParams as babelCityId "7" and
        // catId "3" for the query.
        Map<String,String> map = new HashMap<String, String>();
        map.put("babelCityId", String.valueOf(babelCityId));
        map.put("catId", String.valueOf(servicingCatId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder().setCancellable(true).method(Method.GET).setUrl(Utils.appendParams("https://api.marketplace.example" + "/services/v1/booknow/dateTimeSlots", map)).setHeaders(APIHelper.getHeaders()).enableDebug(true).appendBasicParams(true);
        timeSlotRequest = builder.build();
        timeSlotRequest.execute(new TimeSlotsCallback(this), new GsonResponseBodyConverter<TimeSlotResponse>(TimeSlotResponse.class));
    }

    /**
     * Clears the date menu and adds one item for each date that has a non-null valid-slot list.
     */
    public void populateDateMenu(ArrayList dateModels) {
        datePopup.getMenu().clear();
        if (dateModels != null && dateModels.size() > 0) {
            for (int i = 0; i < dateModels.size(); i++) {
                if (((DateModel) dateModels.get(i)).getValidTimeSlots() != null && dateModels.size() > 0) {
                    // The item id is the index in dateModels, so ids can have gaps: if index 1 is
                    // skipped, the items carry ids 0 and 2, and the listener holding the same list
                    // can look the date up by id.
                    datePopup.getMenu().add(DEFAULT_FLAG, i, DEFAULT_FLAG, ((DateModel) dateModels.get(i)).toString());
                }
            }
            // The listener gets the same list that the ids index into; for a null or empty list
            // the menu is left empty and the old listener stays.
            datePopup.setOnMenuItemClickListener(new DateMenuListener(this, dateModels));
        }
    }
}
