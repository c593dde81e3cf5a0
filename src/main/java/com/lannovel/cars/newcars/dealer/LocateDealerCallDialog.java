/*
 * Backs a dealer dialog in DealersListActivity from which a user submits a dealer lead or calls a
 * dealer. Model and city come from single-choice lists that are built once, cached in modelDialog
 * and cityDialog, and wired to ModelChoiceListener and CityChoiceListener. callDealer reads the
 * phone number from the activity. submitLead posts the lead through NewCarsRestHelper, and
 * leadResponseListener receives the reply. onTouch hides the hint once the text field is touched.
 */
package com.lannovel.cars.newcars.dealer;

import dealerlisteners.CityChoiceListener;
import dealerlisteners.DealerLeadListener;
import dealerlisteners.ModelChoiceListener;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.newcars.dealers.DealersListActivity;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.HashMap;

import text.AddressTextSetter;

import org.json.JSONException;
import org.json.JSONObject;

public class LocateDealerCallDialog implements View.OnTouchListener {
    public DealersListActivity activity;
    /**
     * cities selected for locate dealer
     */
    public String[] cityNames;
    public Dialog dialog;
    public String[] modelNames;
    public EditText nameEditText;
    public String selectedCity;
    public String selectedModel;
    public String selectedBrand;
    public int selectedModelId;
    public int selectedMakeId;
    public EditText mobileEditText;
    /**
     * submitLead saves these three fields for the first lead, not its email and mobile arguments.
     */
    public String userName;
    public String userEmail;
    public String userMobile;
    public CarsInputLayout nameInput;
    public CarsInputLayout mobileInput;
    public CarsInputLayout emailInput;
    public ImageView closeButton;
    // listener for the lead request response
    public DealerLeadListener leadResponseListener;
    public Button submitButton;
    public TextViewCustom hintView;
    public TextView errorText;
    public TextViewCustom titleView;
    public HashMap requestParams;
    /**
     * Cached pickers: showChoiceDialog creates each one on first use and shows the same instance
     * again on later calls.
     */
    public AlertDialog modelDialog;
    public AlertDialog cityDialog;

    /**
     * The title acts as a key: "models" and "city" select which cached dialog to use, and any
     * other title does nothing. Once a dialog is cached, items passed in later calls are not used.
     * A newly built list starts with no item checked (index -1).
     */
    public static void showChoiceDialog(LocateDealerCallDialog locateDealerCallDialog, String[] items, String title) {
        Dialog existing = null;
        if (title.equals("models")) {
            existing = locateDealerCallDialog.modelDialog;
        } else if (title.equals("city")) {
            existing = locateDealerCallDialog.cityDialog;
        }
        if (existing != null) {
            existing.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(locateDealerCallDialog.activity);
            if (title.equals("models")) {
                builder.setTitle("Choose Model Name");
                builder.setSingleChoiceItems(items, -1, new ModelChoiceListener(locateDealerCallDialog, items));
                locateDealerCallDialog.modelDialog = builder.create();
                locateDealerCallDialog.modelDialog.show();
            } else if (title.equals("city")) {
                builder.setTitle("Choose City");
                builder.setSingleChoiceItems(items, -1, new CityChoiceListener(locateDealerCallDialog, items));
                locateDealerCallDialog.cityDialog = builder.create();
                locateDealerCallDialog.cityDialog.show();
            }
        }
    }

    /**
     * An empty or null dealerPhone only shows an error toast. Otherwise a tel: URI is built from
     * the number and handed to the chosen intent.
     */
    public static void callDealer(LocateDealerCallDialog locateDealerCallDialog) {
        DealersListActivity activity = locateDealerCallDialog.activity;
        String phoneNumber = activity.dealerPhone;
        if (!TextUtils.isEmpty(phoneNumber)) {
            String contactPhoneNumber = AddressTextSetter.concat("tel:", phoneNumber);
            Intent dial;
            // call directly only when the permission is granted, otherwise open the dialer
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL places the call straight away and needs CALL_PHONE. ACTION_DIAL only
                // fills in the dialer, so it needs no permission.
                dial = new Intent(Intent.ACTION_CALL);
            } else {
                dial = new Intent(Intent.ACTION_DIAL);
            }
            dial.setData(Uri.parse(contactPhoneNumber));
            activity.startActivity(dial);
        } else {
            CommonHelpers.toast(LannovelApplication.context, R.string.error_in_developing_call_option, LannovelApplication.context, 0);
        }
    }

    /**
     * Builds the lead parameters and posts them with tag. A JSONException is only printed, and the
     * request is still sent with whatever the user object holds. Because selectedModelId is an
     * Integer, String.valueOf turns a null id into the text "null" both in the request and in the
     * hasHeader preference.
     */
    public void submitLead(String email, String mobile, int selectedMakeId, Integer selectedModelId, String selectedCityId, int vendorId, String subCat, boolean hasHeader, Object tag) {
        JSONObject user = new JSONObject();
        try {
            // The flag is sent as the string "false", and lannovelUserId is sent as an empty string.
            user.put("isMobileVerified", "false");
            user.put("email", email);
            user.put("mobile", mobile);
            user.put("lannovelUserId", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fixed values sent with every lead from this dialog.
        String campaignName = "dealerlocator";
        String channel = "mobile";
        String platform = "platform";
        String leadType = "leadType";
        String requestType = "requestType";
        String subCategoryId = "71";

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user", user.toString());
        requestParams.put("makeId", String.valueOf(selectedMakeId));
        requestParams.put("modelId", String.valueOf(selectedModelId));
        requestParams.put("cityId", selectedCityId);
        requestParams.put("campaignName", campaignName);
        requestParams.put("channel", channel);
        requestParams.put("platform", platform);
        requestParams.put("leadType", leadType);
        requestParams.put("requestType", requestType);
        requestParams.put("subCategoryId", subCategoryId);
        requestParams.put("vendorId", String.valueOf(vendorId));

        // Only the first lead recorded in preferences saves the user's details. While
        // cnbRawLeadGenerated is empty, it is set to "true" and the userEmail, userMobile and
        // userName fields are stored, so later leads leave those entries unchanged.
        String cnbRawLeadGenerated = SharedPreferenceManager.getString(activity, "cnbRawLeadGenerated", "");
        if (TextUtils.isEmpty(cnbRawLeadGenerated)) {
            SharedPreferenceManager.putString(LannovelApplication.context, "cnbRawLeadGenerated", "true");
            SharedPreferenceManager.putString(LannovelApplication.context, "cnbRawLeadEmail", userEmail);
            SharedPreferenceManager.putString(LannovelApplication.context, "cnbRawLeadMobile", userMobile);
            SharedPreferenceManager.putString(LannovelApplication.context, "cnbRawLeadName", userName);
        }
        // With hasHeader, the model id is stored under the preference key given by subCat.
        if (hasHeader) {
            SharedPreferenceManager.putString(LannovelApplication.context, subCat, String.valueOf(selectedModelId));
        }
        NewCarsRestHelper.postRawLead(requestParams, leadResponseListener, tag);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.editText:
                hintView.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
