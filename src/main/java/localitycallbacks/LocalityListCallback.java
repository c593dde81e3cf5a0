package localitycallbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectLocalityActivity;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.LocalityList;

import java.util.Collections;

/**
 * The localities of the city: sorted by name they fill the locality list (all of them shown until
 * the user searches); the spinner goes either way.
 */
public class LocalityListCallback implements Callback<LocalityList> {

    public final SelectLocalityActivity activity;
    public final ProgressBar progressBar;

    public LocalityListCallback(SelectLocalityActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    private void removeSpinner() {
        progressBar.setVisibility(View.GONE);
        if (progressBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
    }

    @Override
    public void onSuccess(Response<LocalityList> response) {
        if (activity.isFinishing()) {
            return;
        }
        removeSpinner();
        LocalityList body = response.body;
        if (body == null || body.data == null) {
            ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
            return;
        }
        Collections.sort(body.data, activity);
        activity.adapter.allItems.clear();
        activity.adapter.allItems.addAll(body.data);
        activity.localities.clear();
        activity.localities.addAll(body.data);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        removeSpinner();
        ToastSingleton.showMessage(activity.getString(R.string.something_went_wrong));
    }
}
