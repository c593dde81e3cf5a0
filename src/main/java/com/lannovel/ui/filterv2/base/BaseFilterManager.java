/*
 * Drives the filter screen's lifecycle. onCreate sets the layout and title, reads the session from
 * the intent and calls setDialogListener, which starts the attribute load with this object as the
 * callback. On success, onSuccess merges earlier selections, those held in the session or those
 * from the intent's "filter_bundle", and then runs a DeferredRunnable, postponed to onResume if
 * onSaveInstanceState has already run. setup clears selections and rebuilds views, refresh reloads
 * keeping selections, and onError opens a no-network screen. attributeLoader and viewManager must
 * be set before these calls.
 */
package com.lannovel.ui.filterv2.base;

import deferred.DeferredRunnable;
import refresh.RefreshRunnable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.filterv3.base.BaseViewFactory;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseAttributeSavedDataLoadHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.FormFieldInfo;

import java.util.ArrayList;

public class BaseFilterManager implements FormManager, GenericCallback<FormAttributes> {
    public final AppCompatActivity activity;
    public final FormSession session;
    public AttributeLoader attributeLoader;
    public final String title;
    public final BaseAnalyticsHandler analyticsHandler;
    public BaseViewFactory viewFactory;
    public ViewManager viewManager;
    public ProgressDialog progressDialog;
    public JsonArray savedAttributes;
    public boolean hasSavedAttributes;
    /**
     * Set by onSaveInstanceState and cleared in onResume; while it is true, onSuccess stores its
     * runnable in pendingRefresh instead of running it.
     */
    public boolean paused = false;
    public DeferredRunnable pendingRefresh;

    public BaseFilterManager(FormSession session, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity) {
        this(session, analyticsHandler, activity, activity.getResources().getString(R.string.filters));
    }

    public BaseFilterManager(FormSession session, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity, String title) {
        this.session = session;
        this.analyticsHandler = analyticsHandler;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.activity_generic_form);
        ActionBar ab = activity.getSupportActionBar();
        ab.setTitle(title);
        session.loadFromIntent(activity.getIntent());
        analyticsHandler.trackFilterOpen();
        // The listener argument is ignored; this call is what triggers the first attribute load.
        setDialogListener(null);
    }

    @Override
    public final void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus() returns null when nothing has focus, and the catch absorbs the
            // resulting exception so back navigation still detaches and finishes.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewManager.detach(activity);
        activity.finish();
    }



    @Override
    public final void onResume() {
        // Runs at most one postponed result, then clears it so a later resume does not repeat it.
        if (pendingRefresh != null) pendingRefresh.run();
        pendingRefresh = null;
        paused = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        paused = true;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public final void showPage(FormFieldInfo formField, boolean b) {
    }

    @Override
    public void setup() {
        // clear the selections of all attributes
        for (JsonElement attributeObject : session.getAttributes().getAttributesList()) {
            JsonObject attribute = attributeObject.getAsJsonObject();
            JsonHelper.clearValue(attribute);
        }

        // Detaching and then attaching lets the view manager rebuild the widgets from the now
        // cleared attributes; the refresh is posted so it runs after this call returns.
        viewManager.detach(activity);
        viewManager.attach(activity);
        Handler handler = new Handler();
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public final void setDialogListener(PostAdDialogListener dialogListener) {
        AttributeLoader temp = attributeLoader;
        // When the session already holds attributes, their list is kept as savedAttributes so
        // onSuccess merges those selections into the reloaded form; otherwise onSuccess falls back
        // to restoreSavedFilters.
        if(session.getAttributes() != null && session.getAttributes().getAttributesList().size()>0) {
            hasSavedAttributes = true;
            savedAttributes = session.getAttributes().getAttributesList();
        }
        else {
            hasSavedAttributes = false;
            savedAttributes = new JsonArray();
        }
        temp.loadAttributes(this);
        ensureProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void refresh() {
        // Unlike setup, the current selections are captured first so the reload keeps them.
        hasSavedAttributes = true;
        savedAttributes = session.getAttributes().getAttributesList();
        viewManager.detach(activity);
        AttributeLoader temp = attributeLoader;
        temp.loadAttributes(this);
        ensureProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public final void onSuccess(FormAttributes success, Object... moreInfo) {
        FormAttributes formAttributes = success;
        // A destroyed fragment manager means the activity is gone, so the result is dropped
        // without touching any views.
        if(activity.getSupportFragmentManager().isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (hasSavedAttributes) {
            if (hasSavedAttributes && savedAttributes != null && savedAttributes.size() != 0) {
                // savedAttributes is the list captured before the load; it is merged into the map
                // of the attributes the session holds now.
                BaseAttributeSavedDataLoadHelper.mergeSavedData(savedAttributes, session.getAttributes().toMapOfAttributes());
            }
        } else {
            restoreSavedFilters();
        }

        // once the instance state is saved, wait for onResume before running it
        DeferredRunnable deferredRunnable = new DeferredRunnable(this, 19);
        if (paused) {
            pendingRefresh = deferredRunnable;
        } else {
            deferredRunnable.run();
        }
    }

    public final void restoreSavedFilters() {
        // Reads the result that BaseFilterApplyHandler produced: the JSON string under
        // "filter_result" inside the "filter_bundle" extra, shaped as {"attributes": [...]}. A
        // missing bundle, an empty string or an empty array leaves the form unchanged, and parse
        // errors are swallowed.
        Bundle bundle = session.getIntent().getExtras();
        if (bundle != null && bundle.getBundle("filter_bundle") != null) {
            String outerBundle = bundle.getBundle("filter_bundle").getString("filter_result");
            try {
                if (!TextUtils.isEmpty(outerBundle)) {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(outerBundle, JsonObject.class);
                    if (jsonObject != null) {
                        JsonArray attributes = JsonHelper.getJsonArray(jsonObject, "attributes");
                        if(attributes.size() != 0) {
                            BaseAttributeSavedDataLoadHelper.mergeSavedData(attributes, session.getAttributes().toMapOfAttributes());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public final void onError(Exception error, Object... moreInfo) {
        if(activity.getSupportFragmentManager().isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The no-network screen is started for a result with request code 1001.
        Intent intent = new Intent("com.lannovel.ui.NoNetwork");
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Only creates the dialog and leaves showing it to callers; with no activity progressDialog
     * stays null, which both show sites check.
     */
    public final void ensureProgressDialog() {
        if (activity == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(R.string.loading));
        }
    }
}
