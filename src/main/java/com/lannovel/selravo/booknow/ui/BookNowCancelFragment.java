package com.lannovel.selravo.booknow.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.booknow.controller.BookingDetailsController;
import com.lannovel.selravo.booknow.model.BookingRescheduleReponse;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether a booking is to be cancelled. On yes the cancel is posted; once the server took
 * it the booking's screen shows the cancelled confirmation (BookingCancelSuccess).
 */
public class BookNowCancelFragment extends DialogFragment {

    public static final String TAG = "BookNowCancelFragment";

    public BookingDetailsController controller;
    public LannovelRequest cancelRequest;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.booknow_cancel_title)
                .setMessage(R.string.booknow_cancel_message)
                .setPositiveButton(R.string.booknow_cancel_yes, (dialog, which) -> cancelBooking())
                .setNegativeButton(R.string.booknow_cancel_no, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public final void cancelBooking() {
        if (controller == null || controller.getDashboardModel() == null) {
            return;
        }
        final BookingDetailsController bookingController = controller;
        bookingController.showMessage(getString(R.string.booknow_cancelling));
        Map<String, String> params = new HashMap<>();
        params.put("bookingId", String.valueOf(bookingController.getDashboardModel().getId()));
        LannovelRequest.Builder builder = new LannovelRequest.Builder().method(Method.POST).setContentTypeJson()
                .setUrl("https://api.marketplace.example" + "/services/v1/booknow/booking/cancel");
        builder.setBody(params, new GsonRequestBodyConverter<Map<String, String>>());
        builder.setHeaders(APIHelper.getHeaders()).setCancellable(true);
        cancelRequest = builder.build();
        cancelRequest.execute(new Callback<BookingRescheduleReponse>() {
            @Override
            public void onSuccess(Response<BookingRescheduleReponse> response) {
                bookingController.onBookingDone();
                if (response.body != null && response.body.isSuccess()) {
                    onCancelled(bookingController);
                } else if (response.body != null && response.body.getError() != null && response.body.getError().message != null) {
                    ToastSingleton.showMessage(response.body.getError().message);
                }
            }

            @Override
            public void onError(NetworkException exception) {
                bookingController.onBookingDone();
                ToastSingleton.showMessage(exception.getMessage());
            }
        }, new GsonResponseBodyConverter<>(BookingRescheduleReponse.class));
    }

    public static void onCancelled(BookingDetailsController controller) {
        if (!(controller instanceof BookingDetailsActivity)) {
            return;
        }
        BookingDetailsActivity activity = (BookingDetailsActivity) controller;
        if (activity.isFinishing()) {
            return;
        }
        BookingCancelSuccess fragment = new BookingCancelSuccess();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", activity.toBooknowData());
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.containerView, fragment, null);
        transaction.commit();
    }
}
