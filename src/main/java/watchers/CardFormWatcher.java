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
public class CardFormWatcher implements Callback, java.beans.PropertyChangeListener {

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

    /** The min/max rule of a post-ad step: its field is checked again when it changes while its error shows. */
    public CardFormWatcher(com.lannovel.ui.postadv3.rules.MinMaxValidationRule rule, JsonObject field) {
        this.host = rule;
        this.attributeCallback = null;
        this.action = null;
        this.startId = 0;
        this.field = field;
    }

    public JsonObject field;

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        if (!(host instanceof com.lannovel.ui.postadv3.rules.MinMaxValidationRule)
                || !com.lannovel.ui.postadv2.base.JsonHelper.getString(field, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        com.lannovel.ui.postadv3.rules.MinMaxValidationRule rule = (com.lannovel.ui.postadv3.rules.MinMaxValidationRule) host;
        android.view.View root = rule.widget instanceof androidx.fragment.app.Fragment
                ? ((androidx.fragment.app.Fragment) rule.widget).getView() : null;
        android.view.View error = root == null ? null : root.findViewById(com.lannovel.R.id.error_message);
        if (error != null && error.getVisibility() == android.view.View.VISIBLE) {
            error.setVisibility(android.view.View.GONE);
            rule.isValid();
        }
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
