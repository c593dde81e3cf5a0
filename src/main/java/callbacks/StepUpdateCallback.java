package callbacks;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment;
import com.lannovel.selravo.booknow.ui.BookNowServicesListingParentFragment;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.SuccessResponse;

/**
 * The booking step that the book-now task listing moves back to when the picked tasks did not
 * change: once the server took it, the flow goes on to the checkout. A failed request opens the
 * no-network screen (request code 1002, which submits again).
 */
public class StepUpdateCallback implements Callback<SuccessResponse> {

    public final Object host;

    public StepUpdateCallback(Object host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response<SuccessResponse> response) {
        BookNowServicesListingFragment fragment = (BookNowServicesListingFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        if (response.body == null || !response.body.success) {
            ToastSingleton.getInstance().showMessage(fragment.getString(R.string.something_went_wrong));
            return;
        }
        fragment.sessionController.setSessionStatus(BookNowServicesListingParentFragment.class.getSimpleName());
    }

    @Override
    public void onError(NetworkException exception) {
        BookNowServicesListingFragment fragment = (BookNowServicesListingFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        fragment.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 1002);
    }
}
