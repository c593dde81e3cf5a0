/*
 * Submits the alert form, either to create a new alert or to edit an existing one. onSubmit checks
 * the network and the validator, then shows a blocking progress dialog. It builds a JSON body
 * whose attributes array holds one selected entry per form attribute, and POSTs it to the create
 * or edit path, chosen by formSession.isEditMode. The request runs with a ContainerClickListener
 * built on this handler and a Gson converter for CreateAlertResponse. handleErrors turns a
 * response into dialogs. Picking a call-to-action in those dialogs comes back to onCtaSelected,
 * which starts login, verification or account screens, or clears a form field.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.postadv2.base.BaseViewManager;
import callbacks.ContainerClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homes.Utils;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseCreateAlertSubmitHandler implements SubmitHandler, CTAUtil.CTACallback {
    public final GenericFormActivity activity;
    public final BaseAnalyticsHandler analyticsHandler;
    public BaseCreateAlertFormDraftHandler draftHandler;
    /**
     * Built on the first submit that has a context, then reused. It is indeterminate and not
     * cancelable, so the user cannot dismiss it while the request runs.
     */
    public ProgressDialog progressDialog;
    public final BaseValidator validator;
    /**
     * The constructor does not set this field. onCtaSelected reads its attributeViewMap for the
     * change email and change mobile choices, so it must be assigned before such a choice can
     * arrive.
     */
    public BaseViewManager viewManager;
    public final BaseFormSession formSession;

    public BaseCreateAlertSubmitHandler(BaseFormSession formSession, BaseValidator validator, BaseAnalyticsHandler analyticsHandler, GenericFormActivity genericFormActivity)
    {
        this.formSession = formSession;
        this.validator = validator;
        this.analyticsHandler = analyticsHandler;
        this.activity = genericFormActivity;
    }

    @Override
    public final void onSubmit()
    {
        // With no connection, a toast is shown and the method returns before validation, so no
        // dialog appears and no request is sent.
        if(!Utils.isNetworkConnected(LannovelApplication.context)) {
            LannovelApplication lannovelApplication = LannovelApplication.instance;
           CommonHelpers.showToast(lannovelApplication, 2131757035, lannovelApplication, 0);
            return;
        }
        // An invalid form stops here, before the progress dialog is created or shown.
        if(!this.validator.isValid())
            return;

        Context context = activity;
        // The dialog is created only once. A null activity leaves progressDialog null, and the
        // request is still sent without a dialog.
        if(context != null && progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(2131757309));
        }
        // The isShowing check keeps a repeated submit from showing the same dialog twice.
        if(progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        JsonObject submitParam = new JsonObject();
        JsonArray attributes = new JsonArray();
        submitParam.add("attributes",attributes);
        // In edit mode the alert id goes into the array first, as an attribute with the identifier
        // alertid, ahead of all form attributes.
        if(formSession.isEditMode)
        {
            JsonObject alertId = new JsonObject();
            alertId.addProperty("identifier", "alertid");
            alertId.addProperty("value", formSession.adId);
            attributes.add(alertId);
        }
        formSession.formAttributes.setAttributesList(formSession.formAttributes.getAttributesList());
        HashMap<String,JsonElement> submitParams = new HashMap<String, JsonElement>();
        // Each attribute adds the entry returned by JsonHelper.extractSelection and is also keyed
        // by its identifier in submitParams. If two attributes share an identifier, both go into
        // the array, but the later one replaces the earlier one in the map.
        for(JsonElement jsonElement : formSession.formAttributes.getAttributesList())
        {
            String param = JsonHelper.getString(jsonElement.getAsJsonObject(), "identifier", "");
            JsonObject attributeJson = JsonHelper.extractSelection(jsonElement.getAsJsonObject());
            // the email is only submitted when it is valid
            if(param.equalsIgnoreCase("Email"))
            {
                // The email value is read with an empty-string default, so a missing value is
                // judged by isValidEmail exactly like an empty entry.
                if(FieldManager.isValidEmail(JsonHelper.getString(attributeJson, "value", "")))
                {
                    attributes.add(attributeJson);
                    submitParams.put(param, attributeJson);
                }
            } else
            {
                attributes.add(attributeJson);
                submitParams.put(param, attributeJson);
            }
        }

        submitParam.toString();
        String BASE_CREATE_ALERT_URL = "https://api.classifieds.example/mqdp/v1";
        // Example: in edit mode the URL ends in /editAlert, otherwise in /createAlert; both use
        // the same base.
        String s = BASE_CREATE_ALERT_URL + (formSession.isEditMode ? "/editAlert" : "/createAlert");
        ArrayMap arraymap = new ArrayMap(0);
        // Method, URL, body and content type are written straight into the inner Request.Builder.
        // The wrapper is told to append its basic headers and params, and the extra header map
        // passed to it is empty.
        LannovelRequest.Builder LannovelBuilder = new LannovelRequest.Builder();
        Method method = Method.POST;
        com.lannovel.android.network.Request.Builder builder1 = LannovelBuilder.requestBuilder;
        builder1.method = method;
        builder1.url = s;
        LannovelBuilder.appendBasicHeaders = true;
        LannovelBuilder.addHeaders(arraymap);
        // String.getBytes() with no argument encodes the JSON in the platform default charset.
        builder1.body = submitParam.toString().getBytes();
        builder1.contentType = "application/json";
        LannovelBuilder.appendBasicParams = true;
        (new LannovelRequest(LannovelBuilder)).execute(new ContainerClickListener(this), new GsonResponseBodyConverter(com.lannovel.models.alerts.CreateAlertResponse.class));


    }

    /**
     * Returns true whenever the response has been dealt with here: a null response shows a generic
     * error dialog, and a non-empty error list shows one or more dialogs. Only an empty error list
     * returns false. Each error carrying a CTA list gets its own CTA dialog wired back to
     * onCtaSelected. The messages of all other errors are joined with no separator into one dialog
     * with a single OK choice and no callback. Example: error A with CTAs plus errors B and C
     * without CTAs give one dialog for A and one OK dialog reading B's text followed directly by
     * C's.
     */
    public final boolean handleErrors(com.lannovel.models.alerts.CreateAlertResponse submitResponse)
    {
        AppCompatActivity activity = this.activity;
        if(submitResponse == null)
        {
            DialogRepo.showAlertDialog(this.activity, "Error", activity.getResources().getString(2131757035) ,  "OK", false, null);
            return true;
        }
        if(submitResponse.getErrors().size() > 0)
        {
            StringBuilder stringbuilder = new StringBuilder();
            for(com.lannovel.models.postad.PostAdSubmitResponse.Error errorItem : submitResponse.getErrors())
            {
                if(errorItem.getCTA() != null && !errorItem.getCTA().isEmpty())
                    CTAUtil.showCtaDialog(activity, errorItem.message, errorItem.getCTA(), this);
                else
                    stringbuilder.append(errorItem.message);
            }

            if(!TextUtils.isEmpty(stringbuilder))
            {
                ArrayList<String> ctaList = new ArrayList<String>();
                ctaList.add("OK");
                CTAUtil.showCtaDialog(activity, stringbuilder.toString(), ctaList, null);
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
    }



    /**
     * The login choices are matched on the lowercased label and the add or change choices with
     * equalsIgnoreCase, so case never matters. A label matching none of the named choices reaches
     * the last branch with an empty attribute name. That clears a field only if the view map holds
     * an entry under the empty key.
     */
    @Override
    public final void onCtaSelected(String cta)
    {
        String toLowerCase = cta.toLowerCase();

        // Source tag passed to the login and verification screens; edit mode replaces it with
        // editad.
        String from = "postad";
        if (toLowerCase.equals("login_mobile"))
        {
            String mobileNumber = "";
            // When offline, only a toast appears and no verification starts.
            if (!UserUtils.isNetworkAvailable(LannovelApplication.context)) {

                Toast.makeText(activity, LannovelApplication.context.getString(2131757035), Toast.LENGTH_SHORT).show();

            } else {
                // The number comes from the form's Mobile attribute as the user entered it. A
                // missing attribute or value yields an empty string through the default.
                JsonObject jsonObject = formSession.formAttributes.toMapOfAttributes().get("Mobile");

                 mobileNumber = JsonHelper.getString(jsonObject, "value", "");

                // An empty or invalid number ends the flow with a toast, before the mobile login
                // is marked as started.
                if (TextUtils.isEmpty(mobileNumber) || !FieldManager.isValidMobile(mobileNumber)) {
                    LannovelApplication lannovelApplication = LannovelApplication.instance;
                    CommonHelpers.showToast(lannovelApplication, 2131755039, lannovelApplication, 0);
                    return;
                }

                // The login is marked as initiated only after the number has passed the checks,
                // immediately before verification is launched.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
                Bundle bundle = new Bundle();
                String str;
                if (!formSession.isEditMode) {
                    str = from;
                } else {
                    str = "editad";
                }

                bundle.putString("from", str);
                bundle.putString("conflict", "mobile_conflict");
                bundle.putSerializable("type",
                        VerificationManager.VerificationType.MobileLogin);

                bundle.putString("mobile", mobileNumber);


                // Started for result with request code 201 through the activity, so the result is
                // delivered to the activity's onActivityResult.
                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.putExtra("title", activity.getString(2131756786));
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 201);
            }
        }
        else if(toLowerCase.equals("login_email"))
            AccountHelper.showLoginScreenDefault(activity, null, formSession.isEditMode ? "editad" : from, null);
        else if(cta.equalsIgnoreCase("add email"))
            AccountHelper.startMyAccount(activity, "add_email");
        else if(cta.equalsIgnoreCase("add mobile"))
            AccountHelper.startMyAccount(activity, "add_mobile");
        else
        {
            String attributeName;
            View attributeView;
            // The map is expected to be keyed by the attribute identifiers Email and Mobile, as
            // used below.
            HashMap<String,View> attributeViewMap = viewManager.attributeViewMap;
            if("Change Email".equalsIgnoreCase(cta))
            {
                attributeName = "Email";
            } else
            if("Change Mobile".equalsIgnoreCase(cta))
                attributeName = "Mobile";
            else
                attributeName = "";
            // If no view is registered for the name, there is nothing to clear. Otherwise the
            // field's value EditText is emptied so the user can type a new entry.
            if((attributeView = attributeViewMap.get(attributeName)) == null)
                return;
            ((EditText)attributeView.findViewById(R.id.value)).setText("");
        }
    }
}
