package handlers;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.network.ServicesAPIManager;

/**
 * The booking that the book-now user details create (or update): the booking the server made is
 * kept on the session with the details it was made from, and the flow goes on to the next screen.
 * A failed request opens the no-network screen (request code 1001, which submits again).
 */
public class ScrollListener implements Callback<BookingModel> {

    public final Object host;

    public ScrollListener(Object host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response<BookingModel> response) {
        BookNowUserDetailsFragment fragment = (BookNowUserDetailsFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        BookingModel model = response.body;
        if (model == null || model.getData() == null) {
            ToastSingleton.getInstance().showMessage(fragment.getString(R.string.something_went_wrong));
            return;
        }
        BookNowSession session = fragment.sessionController.getSession();
        session.bookingDetails = model.getData();
        session.stepAnswers.put(APIConstants.BOOKING_STEP.INITIAL_BOOKING.getValue(), ServicesAPIManager.buildInitialBookingParams(session));
        fragment.sessionController.setSessionStatus(BookNowUserDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onError(NetworkException exception) {
        BookNowUserDetailsFragment fragment = (BookNowUserDetailsFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        fragment.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 1001);
    }
}
