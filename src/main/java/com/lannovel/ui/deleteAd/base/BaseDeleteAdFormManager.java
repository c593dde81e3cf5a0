/*
 * Runs the delete-ad screen. onCreate reads the ad and category ids from the intent, then either
 * restores saved reasons or starts a fresh load, and finally records the categories. Each load
 * goes through the attribute loader with this object as callback and shows a non-cancelable
 * progress dialog until onSuccess attaches the views or onError opens a no-network screen. The
 * session, view manager and analytics handler are shared with the submit handler and view layer,
 * and the provider must assign them before onCreate.
 */
package com.lannovel.ui.deleteAd.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.FormFieldInfo;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.LogUtils;

public class BaseDeleteAdFormManager implements FormManager, GenericCallback<FormAttributes> {
    public GenericFormActivity activity;
    public BaseFormSession session;
    public BaseAttributeLoader attributeLoader;
    public BaseViewManager viewManager;
    public BaseAnalyticsHandler analyticsHandler;

    /**
     * Created lazily by showProgressDialog and reused by every later load. It stays null while
     * activity is null, and every show or dismiss checks for that.
     */
    public ProgressDialog progressDialog;

    static {
        LogUtils.getTag("BaseDeleteAdFormManager");
    }

    @Override public final void setup() {

    }

    /**
     * The view manager is detached before the new request starts, and the dialog is shown after
     * the request starts; onSuccess or onError dismisses it.
     */
    @Override public final void refresh() {
        session.attributes.getAttributesList();
        viewManager.detach(activity);
        attributeLoader.loadAttributes(this);

        showProgressDialog();

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override public final void setDialogListener(PostAdDialogListener listener) {
        // Tracks the event and always starts a new load, even when the session already holds
        // reasons; the listener is not read.
        analyticsHandler.trackDeleteReasons();
        JsonArray elements;
        if (session.attributes != null && session.attributes.getAttributesList().size() > 0) {
            elements = session.attributes.getAttributesList();
        } else {
            elements = new JsonArray();
        }
        attributeLoader.loadAttributes(this);
        showProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override public final void showPage(FormFieldInfo accumulator, boolean isVisible) {
        JsonArray elements = new JsonArray();
        // When the session has no reasons (null attributes or an empty list), a load starts and
        // the field info is passed on as the listener. Otherwise the views are attached at once
        // from the stored reasons.
        if (session.attributes == null || session.attributes.getAttributesList().size() == 0) {
            setDialogListener(accumulator);
        } else {
            viewManager.attach(activity);
            analyticsHandler.trackDeleteReasons();
        }
    }

    public final void showProgressDialog() {
        if (activity != null) {
            // Built once, as indeterminate and not cancelable, so only onSuccess, onError or
            // onDestroy close it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(activity.getString(R.string.plz_wait));
            }
        }
    }

    @Override public final void onCreate(Bundle savedState) {
        activity.setContentView(R.layout.layout_delete_ad_fragment_v2);

        Intent intent = activity.getIntent();
        if (intent.hasExtra("com.lannovel.intent.extra.AD_ID")) {
            // An extra of another type yields the -1 default, which is stored as "-1";
            // onSaveInstanceState later skips ids below 0.
            long adIdLong = intent.getLongExtra("com.lannovel.intent.extra.AD_ID", -1);
            session.setAdId(String.valueOf(adIdLong));

            String subCatIdStr = intent.getStringExtra("com.lannovel.intent.extra.SUBCATEGORY.ID");
            if (!TextUtils.isEmpty(subCatIdStr)) {
                long subCategoryId = Long.parseLong(subCatIdStr);
                LannovelApplication context = LannovelApplication.instance;
                // The meta category is derived from the sub-category id, and both ids are written
                // together for trackCategories at the end of onCreate.
                long metaCategoryId = Category.getMetaCategoryFromSubCat(context, subCategoryId);
                session.metaCategoryId = metaCategoryId;
                session.subCategoryId = subCategoryId;
            } else {
                // Without a sub-category id the user sees a toast, but the screen still goes on to
                // load the reasons.
                Toast.makeText(LannovelApplication.context, "Unable to delete ad at this moment",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // On restore, the saved ad id replaces the intent's, and any exception while reading falls
        // back to FormAttributes.EMPTY. showPage then attaches the views if reasons survived, or
        // starts a new load if they did not.
        if (savedState != null) {
            try {
                String oldAdId = savedState.getString("saved_ad_id");
                if (!TextUtils.isEmpty(oldAdId)) {
                    session.setAdId(oldAdId);
                }
                parseAttributes(savedState.getString("saved_attributes"));
            } catch (Exception e) {
                session.setAttributes(FormAttributes.EMPTY);
            }
            showPage(null, false);
        } else {
            setDialogListener(null);
        }

        analyticsHandler.trackCategories();
    }

    @Override public final void onResume() {

    }

    /**
     * Parse previously serialized {@link FormAttributes} data
     *
     * @param attrJsonStr {@link FormAttributes} serialized as json string
     * @return true if attribute deserialization is successful, else false
     */
    public final boolean parseAttributes(String attrJsonStr) {
        try {
            // The early false returns leave the session untouched; only the exception path
            // overwrites it with FormAttributes.EMPTY.
            if (TextUtils.isEmpty(attrJsonStr)) {
                return false;
            }
            JsonObject dataObj = JsonParser.parseString(attrJsonStr).getAsJsonObject();
            BaseTranslator postAdTranslator = new BaseTranslator();
            FormAttributes attributes = postAdTranslator.findFormAttributes(dataObj);

            // A "lang" key in the saved JSON overrides whatever language the translator set.
            if (dataObj.get("lang") != null) {
                String lang = JsonHelper.getString(dataObj, "lang", "");
                attributes.setLang(lang);
            }

            // Reasons saved in another language are dropped. For example, data tagged "en" is
            // rejected once the user's language is different, so nothing is restored into the
            // session.
            if (!attributes.getLang().equalsIgnoreCase(
                    UserUtils.getLanguage())) {
                return false;
            }

            if (attributes.getAttributesList().size() == 0) {
                return false;
            }

            session.setAttributes(attributes);
        } catch (Exception e) {
            session.setAttributes(FormAttributes.EMPTY);
            return false;
        }
        return true;
    }

    @Override public final void onBackPressed() {
        viewManager.detach(activity);
        activity.finish();
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        // Only non-null data is saved. The ad id is saved only when it parses to 0 or more, so the
        // -1 default is never restored.
        if (session.attributes.getData() != null) {
            outState.putString("saved_attributes",
                    session.attributes.getData().toString());
        }
        if (session.adId != null && Long.parseLong(session.adId) >= 0L) {
            outState.putString("saved_ad_id", session.adId);
        }
    }

    @Override public final void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override public final void onSuccess(FormAttributes attributes, Object... args) {
        // Once the activity state is saved, the result is ignored: no views are attached and the
        // dialog stays up.
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        viewManager.attach(activity);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override public final void onError(Exception e, Object... args) {
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent("com.lannovel.ui.NoNetwork");
        // On a failed load, the no-network screen opens with request code 1001 instead of the
        // views being attached.
        activity.startActivityForResult(intent, 1001);
    }
}
