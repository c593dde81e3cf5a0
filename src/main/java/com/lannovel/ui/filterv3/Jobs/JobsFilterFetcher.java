/*
 * Loads the filter attributes for the session's category from the server and passes the result to
 * the caller's callback. If an activity is attached, it first shows one reusable progress dialog
 * that cannot be cancelled. It then builds a cached GET request whose query carries the sub
 * category, the meta category and the user's city. That request runs with a CardFormWatcher that
 * receives both this loader and the callback. session must be set before loadAttributes is called;
 * activity and progressDialog are optional.
 */
package com.lannovel.ui.filterv3.Jobs;

import watchers.CardFormWatcher;

import android.app.ProgressDialog;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class JobsFilterFetcher implements AttributeLoader<FormAttributes> {

    public GenericFormActivity activity;
    public BaseFormSession session;
    public ProgressDialog progressDialog;

    @Override
    public void loadAttributes(final GenericCallback<? super FormAttributes> callback) {
        final GenericFormActivity mActivity = activity;
        // Without an activity no dialog is shown, but the request is still sent.
        if (mActivity != null) {
            // The dialog is created once and kept in the field, so repeated loads reuse the same
            // instance.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(mActivity.getString(R.string.attribute_loading_text));
            }
            // This check keeps a second load from calling show on a dialog that is already on
            // screen.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        /*
         * An API call to get the filter attributes of the category.
         */
        LannovelRequest.Builder builder = new LannovelRequest.Builder().setMethod(Method.GET);
        float f = LannovelApplication.screenDensity;
        String url;
        // This field is read without a null check, so it must be assigned before loadAttributes
        // runs.
        BaseFormSession session = this.session;
        // sub category 93 is requested with globalSubCategoryId=0
        if (session.subCategoryId != 93L) {
            long subCategoryId = session.subCategoryId;
            long metaCategoryId = session.metaCategoryId;
            url = "https://api.example/mqdp/v1/attributes/filter?globalSubCategoryId=" + subCategoryId + "&globalMetaCategoryId=" + metaCategoryId + "&cityId=" + UserUtils.getUserCityId();
        } else {
            long metaCategoryId = session.metaCategoryId;
            url = "https://api.example/mqdp/v1/attributes/filter?globalSubCategoryId=0&globalMetaCategoryId=" + metaCategoryId + "&cityId=" + UserUtils.getUserCityId();
        }
        // Both the request cache and the HTTP cache are enabled, so a repeated load for the same
        // category and city can be answered without a fresh fetch.
        builder.setUrl(url)
                .setCacheEnable(true)
                .setHttpCache(true);

        // The response body is converted to a JsonObject, and the callback reaches the caller only
        // through the CardFormWatcher built here.
        new LannovelRequest(builder).execute(new CardFormWatcher(this, callback), new GsonResponseBodyConverter<>(JsonObject.class));

    }
}
