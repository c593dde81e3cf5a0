package handlers;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.SuccessResponse;

/**
 * The booking step that the book-now user details move back to when the details did not change:
 * once the server took it, the flow goes on to the next screen. A failed request opens the
 * no-network screen (request code 1001, which submits again).
 */
public class CategorySelectionListener implements Callback<SuccessResponse> {

    public final Object host;

    public CategorySelectionListener(Object host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response<SuccessResponse> response) {
        BookNowUserDetailsFragment fragment = (BookNowUserDetailsFragment) host;
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        if (response.body == null || !response.body.success) {
            ToastSingleton.getInstance().showMessage(fragment.getString(R.string.something_went_wrong));
            return;
        }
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
