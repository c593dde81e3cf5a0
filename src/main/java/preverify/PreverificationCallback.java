package preverify;

import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.SplashScreenActivity;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.PreverificationDetails;

/**
 * The verification setup of the phone verification screen (SplashScreenActivity): once it
 * answers, the screen's spinner goes and the number can be verified; a failure says so.
 */
public class PreverificationCallback implements Callback<PreverificationDetails> {

    public final SplashScreenActivity activity;

    public PreverificationCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<PreverificationDetails> response) {
        activity.progressBar.setVisibility(View.GONE);
        if (response.body == null || !response.body.success) {
            ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        activity.progressBar.setVisibility(View.GONE);
        ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
    }
}
