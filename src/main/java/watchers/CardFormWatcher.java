package watchers;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.ApiActionModel;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.services.ApiService;
import com.lannovel.ui.filterv3.Jobs.JobsFilterFetcher;

/**
 * Answers of the app's requests, for the screen that sent them:
 * the filter attributes of a jobs category (JobsFilterFetcher): the loader's progress closes and
 * the form attributes, or the error, go to the caller's callback;
 * the API action of a notification (ApiService): its success or error message is shown and the
 * service's start is stopped.
 */
public class CardFormWatcher implements Callback {

    public final Object host;
    public final GenericCallback<? super FormAttributes> attributeCallback;
    public final ApiActionModel action;
    public final int startId;

    public CardFormWatcher(JobsFilterFetcher loader, GenericCallback<? super FormAttributes> callback) {
        this.host = loader;
        this.attributeCallback = callback;
        this.action = null;
        this.startId = 0;
    }

    public CardFormWatcher(ApiService service, ApiActionModel action, int startId) {
        this.host = service;
        this.attributeCallback = null;
        this.action = action;
        this.startId = startId;
    }

    private void finishAction(ApiService service, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
        }
        service.stopSelf(startId);
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof JobsFilterFetcher) {
            dismissProgress((JobsFilterFetcher) host);
            JsonObject body = (JsonObject) response.body;
            attributeCallback.onSuccess(new FormAttributes(body != null ? body : new JsonObject()));
        } else if (host instanceof ApiService) {
            finishAction((ApiService) host, action.successMsg);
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
        } else if (host instanceof ApiService) {
            finishAction((ApiService) host, action.errorMsg);
        }
    }
}
