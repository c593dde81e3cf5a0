package bookings;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.booknow.model.BookingRescheduleReponse;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.booknow.widget.BookNowRescheduleWidget;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.R;

/**
 * The reschedule of a booking to the picked date and slot: once the server took it the booking
 * shows the new date and the success screen; a refusal shows the server's message.
 */
public class RescheduleCallback implements Callback<BookingRescheduleReponse> {

    public final BookNowRescheduleWidget widget;
    public final DateModel date;
    public final TimeModel time;

    public RescheduleCallback(BookNowRescheduleWidget widget, DateModel date, TimeModel time) {
        this.widget = widget;
        this.date = date;
        this.time = time;
    }

    @Override
    public void onSuccess(Response<BookingRescheduleReponse> response) {
        if (widget.controller == null) {
            return;
        }
        widget.controller.onBookingDone();
        BookingRescheduleReponse body = response.body;
        if (body != null && body.isSuccess()) {
            widget.controller.updateBooking(date.getDate(), time.getSlotStartTime());
        } else if (body != null && body.getError() != null && body.getError().message != null) {
            ToastSingleton.showMessage(body.getError().message);
        } else {
            ToastSingleton.showMessage(widget.getContext().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (widget.controller == null) {
            return;
        }
        widget.controller.onBookingDone();
        ToastSingleton.showMessage(widget.getContext().getString(R.string.something_went_wrong));
    }
}
