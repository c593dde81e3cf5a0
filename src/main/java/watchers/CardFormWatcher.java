package watchers;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.filterv3.Jobs.JobsFilterFetcher;

/**
 * Answers of the app's requests, for the screen that sent them:
 * the filter attributes of a jobs category (JobsFilterFetcher): the loader's progress closes and
 * the form attributes, or the error, go to the caller's callback.
 */
public class CardFormWatcher implements Callback {

    public final Object host;
    public final GenericCallback<? super FormAttributes> attributeCallback;

    public CardFormWatcher(JobsFilterFetcher loader, GenericCallback<? super FormAttributes> callback) {
        this.host = loader;
        this.attributeCallback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof JobsFilterFetcher) {
            dismissProgress((JobsFilterFetcher) host);
            JsonObject body = (JsonObject) response.body;
            attributeCallback.onSuccess(new FormAttributes(body != null ? body : new JsonObject()));
        }
    }

    private static void dismissProgress(JobsFilterFetcher loader) {
        if (loader.progressDialog != null && loader.progressDialog.isShowing()) {
            loader.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof JobsFilterFetcher) {
            dismissProgress((JobsFilterFetcher) host);
            attributeCallback.onError(exception);
        }
    }
}
