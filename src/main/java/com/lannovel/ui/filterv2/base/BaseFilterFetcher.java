/*
 * Loads the filter form's attributes from the server. loadAttributes shows a blocking progress
 * dialog and sends a GET built by buildUrl with default headers and params, handing the JSON
 * response to FilterAttributesCallback together with the caller's callback. onLocalityResult is
 * the LocalityHandler hook that ends the load: it dismisses the dialog, stores the attributes on
 * the shared session on success and forwards the outcome to the caller's callback. onError only
 * dismisses the dialog.
 */
package com.lannovel.ui.filterv2.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.FormSession;

public class BaseFilterFetcher implements AttributeLoader<FormAttributes>, LocalityHandler.LocalityCallback {
    public final AppCompatActivity activity;
    public ProgressDialog progressDialog;
    public FormSession session;

    public BaseFilterFetcher(FormSession session, AppCompatActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void loadAttributes(GenericCallback attributeCallback)
    {
        showProgress();

        LannovelRequest.Builder b = new LannovelRequest.Builder();
        b.request.method = Method.GET;
        b.request.url = buildUrl();
        b.addDefaultHeaders = true;
        b.context = activity;
        b.addDefaultParams = true;

        LannovelRequest lannovelRequest = new LannovelRequest(b);
        lannovelRequest.execute(new FilterAttributesCallback(this, attributeCallback), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
    }

    public final void showProgress() {
        if (this.activity == null) {
            return;
        }

        // The dialog is created once and reused, so repeated loads show the same non-cancelable
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(this.activity.getString(R.string.loading));
        }

        // Checking isShowing keeps a second load from calling show on a dialog that is already
        // visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // Any exception thrown while dismissing is swallowed, so dismissal never passes an error
        // on to the result path.
        try {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void onError(NetworkException exception) {
        dismissProgress();
    }

    public String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https").append("://").append("api").append(".").append("classifieds").append(".").append("example");
        urlBuilder.append("/").append("mqdp").append("/").append("v1");
        urlBuilder.append("/").append("attributes");
        urlBuilder.append("/").append("filter");
        // The subcategory id comes from session.getLastModified() and the meta category id from
        // session.getStartTime(); the city comes from UserUtils.
        urlBuilder.append("?globalSubCategoryId=").append(session.getLastModified());
        urlBuilder.append("&globalMetaCategoryId=").append(session.getStartTime());
        urlBuilder.append("&cityId=").append(UserUtils.getUserCityId());

        return urlBuilder.toString();
    }

    @Override
    public final void onLocalityResult(boolean success, FormAttributes attributes, GenericCallback callback) {
        dismissProgress();

        if (success) {
            session.setAttributes(attributes);
            callback.onSuccess(attributes);
        } else {
            // A failure reaches the caller as onError with a null exception.
            callback.onError(null);
        }
    }
}
