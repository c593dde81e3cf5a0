package bookings;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.booknow.model.TimeSlotResponse;
import com.lannovel.selravo.booknow.widget.BookNowRescheduleWidget;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.R;

/**
 * The dates and slots a booking can be moved to: they are kept by the reschedule widget and its
 * date menu opens with them.
 */
public class TimeSlotsCallback implements Callback<TimeSlotResponse> {

    public final BookNowRescheduleWidget widget;

    public TimeSlotsCallback(BookNowRescheduleWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(Response<TimeSlotResponse> response) {
        if (widget.controller != null) {
            widget.controller.onBookingDone();
        }
        TimeSlotResponse body = response.body;
        if (body == null || !body.isSuccess() || body.getData() == null) {
            ToastSingleton.showMessage(widget.getContext().getString(R.string.something_went_wrong));
            return;
        }
        widget.timeSlots = body.getData();
        if (widget.timeSlots.size() > 0) {
            widget.populateDateMenu(widget.timeSlots);
        }
        widget.datePopup.show();
    }

    @Override
    public void onError(NetworkException exception) {
        if (widget.controller != null) {
            widget.controller.onBookingDone();
        }
        ToastSingleton.showMessage(widget.getContext().getString(R.string.something_went_wrong));
    }
}
