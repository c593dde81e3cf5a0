/*
 * Runs a post-ad form page through the activity lifecycle, keeping all form state in the shared
 * FormSession. On create it restores attributes from the view model after recreation; otherwise it
 * takes edit mode, loads a local draft, or opens the category selector. Parsed attribute JSON goes
 * into the session, and the session's start time and last-modified values later decide what the
 * back button does. setDialogListener and refresh clear the view manager, start an attribute load
 * reported to loadListener and show a non-cancelable progress dialog. The constructor leaves
 * activity, viewManager, attributeLoader and categorySelector unset, so they must be assigned
 * before lifecycle calls.
 */
package com.lannovel.ui.postadv2.base;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.SubmitHandler;

public class BasePostAdFormPageManager implements FormManager {
    public final AnalyticsHandler analyticsHandler;
    public final FormSession formSession;
    /**
     * One listener instance, reused by every loadAttributes call from setDialogListener and
     * refresh.
     */
    public final FormFieldInfo loadListener = new FormFieldInfo(this, 2);
    /**
     * True when attributesList was taken from the session rather than started empty; showPage
     * resets it to false.
     */
    public boolean hasSavedAttributes;
    public AppCompatActivity activity;
    public JsonArray attributesList;
    public ProgressDialog progressDialog;
    public BaseViewManager viewManager;
    public AttributeLoader attributeLoader;
    public BaseCategorySelector categorySelector;
    /** The submit handler of the factory that built this manager, set in edit flows. */
    public SubmitHandler formHandler;
    public final FactoryProvider factoryProvider;

    public BasePostAdFormPageManager(FormSession formSession, AnalyticsHandler analyticsHandler, FactoryProvider factoryProvider) {
        this.formSession = formSession;
        this.analyticsHandler = analyticsHandler;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final void setup() {
    }

    @Override
    public void setDialogListener(PostAdDialogListener listener) {
        analyticsHandler.trackFormOpened();
        // The session's list is reused only when attributes exist and hold at least one element;
        // otherwise a new empty array is used, so attributesList is never null after this method.
        if (formSession.getAttributes() != null && formSession.getAttributes().getAttributesList().size() > 0) {
            hasSavedAttributes = true;
            attributesList = formSession.getAttributes().getAttributesList();
        } else {
            hasSavedAttributes = false;
            attributesList = new JsonArray();
        }
        viewManager.clear(activity);
        attributeLoader.loadAttributes(loadListener);
        // showProgressDialog builds the dialog only once and only when an activity is set, so the
        // null check below covers a missing activity.
        showProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showPage(FormFieldInfo listener, boolean showDraftLoadedDialog) {
        hasSavedAttributes = false;
        attributesList = new JsonArray();
        if (formSession.getAttributes() != null && formSession.getAttributes().getAttributesList().size() != 0) {
            viewManager.show(activity);
            analyticsHandler.trackFormOpened();
            if (showDraftLoadedDialog) {
                LannovelGAPropertiesModel model = new LannovelGAPropertiesModel();
                String.valueOf(formSession.getStartTime());
                String.valueOf(formSession.getLastModified());
                GATracker.trackEvent("pap_resume_confirmation");
                // The resume dialog gets the caller's listener wrapped together with the analytics
                // model.
                DialogRepo.showResumeConfirmationDialog(activity, new DialogHost(model, listener),
                        new InternalStorageTask(), null);
            }
        } else {
            setDialogListener(listener);
        }
    }

    public void onPause() {
    }

    public final void showProgressDialog() {
        // Returning early keeps a single dialog across repeated loads and avoids building one
        // without a context.
        if (activity == null || progressDialog != null) return;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.loading));
    }

    /**
     * Returns true only when data is non-empty, parses as a JSON object and yields at least one
     * attribute. Empty input or an empty attribute list returns false and leaves the session
     * untouched. Any exception, such as malformed JSON, returns false after resetting the session
     * attributes to EMPTY.
     */
    public final boolean parseAttributes(String data) {
        FormSession session = formSession;
        try {
            if (TextUtils.isEmpty(data)) return false;

            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            FormAttributes attrs = new BaseTranslator().findFormAttributes(json);

            // For attributes json with include lang in it.
            if (json.get("lang") != null) {
                attrs.setLang(JsonHelper.getString(json, "lang", ""));
            }

            if (attrs.getAttributesList().size() == 0) return false;

            session.setAttributes(attrs);
            // Long.valueOf throws if the first Category value is empty or not numeric; the catch
            // then replaces the attributes stored just above with EMPTY.
            session.setCategoryId(Long.valueOf(JsonHelper.getFirstValueOrEmpty(session.getAttributes().toMapOfAttributes().get("Category"))));
            session.setStartTime(Long.valueOf(JsonHelper.getFirstValueOrEmpty(session.getAttributes().toMapOfAttributes().get("SubCategory"))));
            return true;
        } catch (Exception e) {
            session.setAttributes(FormAttributes.EMPTY);
            return false;
        }
    }

    public void showExitDialog(PostAdDialogListener listener) {
        DialogRepo.showExitConfirmationDialog(activity, new dialogcallbacks.ItemClickListener(18, this, listener, false), null, null);
    }

    @Override
    public void onBackPressed() {
        FormSession session = formSession;
        // Checks run in order. With no start time the activity finishes. With a start time but no
        // last-modified value, the category selector reopens. Otherwise the view manager's back
        // handler goes first, and the exit dialog appears only if that handler returns false.
        if (session.getStartTime() < 1) {
            viewManager.clear(activity);
            activity.finish();
        } else if (session.getLastModified() < 1) {
            categorySelector.show(activity);
        } else if (viewManager.backHandler.onBackPressed()) {
            viewManager.clear(activity);
        } else {
            showExitDialog(new FormFieldInfo(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout is set before any step below can show views.
        activity.setContentView(R.layout.activity_postad_formbase);
        FormSession session = formSession;

        // Step 1: Try to restore state from savedInstanceState (Activity recreation case)
        boolean isRestored = false;
        if (savedInstanceState != null) {
            try {
                // onSaveInstanceState writes the category name under this same key, so both places
                // must keep it in step.
                String categoryName = savedInstanceState.getString("ad_id");
                String savedAttrs = session.getViewModel().getSource();
                // The attribute JSON comes from the view model, not the bundle; parseAttributes
                // catches its own errors, so this catch covers failures in getString or
                // getViewModel.
                isRestored = parseAttributes(savedAttrs);
                session.setCategoryName(categoryName);
            } catch (Exception e) {
                session.setAttributes(FormAttributes.EMPTY);
                isRestored = false;
            }
        }

        // Step 2: Analytics
        if (savedInstanceState == null) {
            // Counted only on first creation, so a recreated activity does not record a second
            // start.
            analyticsHandler.trackFormStart();
        }

        // Step 3: Handle based on saved state
        if (isRestored) {
            // Attributes were restored successfully, show the form
            showPage(null, false);
        } else if (session.isEditMode()) {
            // Edit mode
            setDialogListener(null);
        } else {
            // Step 4: Check for a locally saved draft (for non-edit mode, non-restored state)
            Uri data = session.getIntent().getData();
            // When the intent carries a data URI, the local draft is skipped.
            boolean isAppLink = (data != null);

            // Only load the local draft when not opened from a link
            if (!isAppLink) {
                isRestored = parseAttributes(factoryProvider.createFormFactory().getDraftHandler().getDraftId());
            }

            if (isRestored) {
                // Saved draft found: show "continue fresh" dialog
                factoryProvider.createFormFactory().getDraftHandler().deleteDraft();
                showPage(
                        new FormFieldInfo(this, 0),
                        activity.getIntent().getBooleanExtra("show_continue_fresh_dialog", true));
            } else if (session.getStartTime() > 0 && session.getLastModified() > 0) {
                setDialogListener(null);
            } else {
                // Fresh start - show category selector
                categorySelector.show(activity);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        FormSession session = formSession;
        // Save form data to the view model
        session.getViewModel().setSource(session.getAttributes().getData().toString());
        outState.putString("ad_id", session.getCategoryName());

    }

    @Override
    public void refresh() {
        // Unlike setDialogListener, this expects session attributes to be non-null and always
        // marks the list as saved.
        hasSavedAttributes = true;
        attributesList = formSession.getAttributes().getAttributesList();
        viewManager.clear(activity);
        attributeLoader.loadAttributes(loadListener);
        showProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onResume() {
    }
}
