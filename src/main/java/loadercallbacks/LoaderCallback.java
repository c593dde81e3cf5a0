package loadercallbacks;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.deleteAd.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.BaseTranslator;

/**
 * The delete-reason questions of an ad arrived: they become the form's attributes (kept in the
 * session) and go to the form; a failed or unreadable answer goes to the form as its error.
 */
public class LoaderCallback implements Callback<JsonObject> {

    public final BaseAttributeLoader loader;
    public final GenericCallback<? super FormAttributes> callback;

    public LoaderCallback(BaseAttributeLoader loader, GenericCallback<? super FormAttributes> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonObject body = response != null ? response.body : null;
        FormAttributes attributes;
        try {
            attributes = body == null ? null : new BaseTranslator().findFormAttributes(body);
        } catch (Exception e) {
            attributes = null;
        }
        if (attributes == null) {
            callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
            return;
        }
        if (loader.session != null) {
            loader.session.setAttributes(attributes);
        }
        callback.onSuccess(attributes);
    }

    @Override
    public void onError(NetworkException exception) {
        callback.onError(new Exception(exception.response != null && exception.response.body != null
                ? exception.response.body.toString() : LannovelApplication.context.getString(R.string.postad_screen_problem)));
    }
}
