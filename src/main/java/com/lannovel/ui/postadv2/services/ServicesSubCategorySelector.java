/*
 * Fills a subcategory list by requesting the services category listing for the user's city. The
 * result is delivered to an AnimationEndListener holding this selector. Weak references keep the
 * list view and activity so they can be collected while the request is pending, and isActive tells
 * a later step whether both are still usable. A single progress dialog is created on the first
 * call with an activity and shown during each request. When offline, no request is made.
 */
package com.lannovel.ui.postadv2.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.model.listing.APIGetCategoryListingResponse;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import postadservices.AnimationEndListener;

public class ServicesSubCategorySelector extends BaseSubCategorySelector {

    public WeakReference listViewRef;
    public WeakReference activityRef;
    public ProgressDialog progressDialog;
    public final String tag = LogUtils.buildTag("ServicesSubCategorySelector");
    public final BaseFormSession formSession;

    public ServicesSubCategorySelector(BaseFormSession formSession, FactoryProvider factoryProvider) {
        super(formSession, factoryProvider);
        this.formSession = formSession;
    }

    @Override
    public void populateList(final AppCompatActivity activity, long parentId, ListView listView) {
        // Offline, the user gets a toast, the session's ad id is reset to 0, and the method
        // returns without showing progress.
        if (!Utils.isNetworkConnected(LannovelApplication.instance)) {
            LannovelApplication application = LannovelApplication.instance;
            CommonHelpers.showToast(application, R.string.connect_to_mobile, application, 0);
            formSession.setAdId(0L);
            return;
        }
        listViewRef = new WeakReference<>(listView);
        activityRef = new WeakReference<>(activity);
        // The dialog is created once and reused on later calls. It is not cancelable, so it stays
        // up until code dismisses it.
        if (activityRef.get() != null && progressDialog == null) {
            progressDialog = new ProgressDialog((Context) activityRef.get());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(((AppCompatActivity) activityRef.get()).getString(R.string.please_wait));
        }
        // show is skipped when the dialog is already visible, so repeated calls do not stack
        // dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        final Context context = activity.getApplicationContext();
        HashMap params = new HashMap<>();
        // The user's city id is the only query parameter.
        params.put("babelCityId", String
                .valueOf(UserUtils.getCityId()));
        String url = com.lannovel.old.utils.Utils.appendParams("https://api.classifieds.example".concat("/services/v2/listing/categories"), params);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        // The request may refresh the session and use cached responses.
        builder.refreshSessionEnabled = true;
        builder.cachingEnabled = true;
        new LannovelRequest(builder).execute(new AnimationEndListener(this), new GsonResponseBodyConverter<>(APIGetCategoryListingResponse.class));
    }

    /**
     * True only while both references are set, neither has been collected, and the activity is not
     * finishing.
     */
    public final boolean isActive() {
        return listViewRef != null && listViewRef.get() != null && activityRef != null && activityRef.get() != null && !((AppCompatActivity) activityRef.get()).isFinishing();
    }
}
