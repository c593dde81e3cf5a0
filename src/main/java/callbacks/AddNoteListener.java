package callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.AddNotesActivity;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;

/**
 * The note added to a provider of a search (AddNotesActivity): once saved, the provider with its
 * note goes back to the caller ("smeObject"); the wait dialog closes either way.
 */
public class AddNoteListener implements Callback<GeneralInstaResponse> {

    public final AddNotesActivity activity;
    public final ProgressDialog dialog;

    public AddNoteListener(AddNotesActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Response<GeneralInstaResponse> response) {
        activity.request = null;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.body == null || !"true".equalsIgnoreCase(response.body.success)) {
            ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
            return;
        }
        activity.smeProvider.notes = activity.notes;
        Intent data = new Intent();
        data.putExtra("smeObject", activity.smeProvider);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onError(NetworkException exception) {
        activity.request = null;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
    }
}
