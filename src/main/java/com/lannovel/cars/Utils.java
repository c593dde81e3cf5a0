/*
 * Static helpers shared by the car and bike screens. They compute loan EMIs from JSON config
 * cached in shared preferences, read feature flags and ad attributes, and launch other screens:
 * web view, phone dialer, mobile verification and a vehicle listing. Every preference read goes
 * through SharedPreferenceManager with the application context, so results follow whatever was
 * last stored there; this class keeps no state of its own. The EMI path runs in order:
 * getEmiConfigForCity picks a config, calculateEmiWithDefaultRoi picks that config's default rate,
 * and calculateMonthlyEmi applies the amortization formula.
 */
package com.lannovel.cars;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.emi.models.EmiConfigItem;
import com.lannovel.cars.emi.models.RoiItem;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.utils.LogUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils
{
    /**
     * Class name handed to LogUtils.truncateTag on getOtherAttribute's fallback paths.
     */
    public static final String logTag = Utils.class.getName();

    /**
     * Glide ties the request to the activity's lifecycle. The ImageView built here from the
     * context is never attached to any layout; it only exists to be passed to ImageViewTextTarget
     * along with the TextView.
     */
    public static void loadBitmapIntoView(Context context, FragmentActivity activity, TextView textView, String url) {
        final ImageView imageView = new ImageView(context);
        Glide.with(activity).asBitmap().load(url).into(new ImageViewTextTarget(imageView, textView));
    }

    /**
     * Each default entry overwrites the one before it, so the last RoiItem flagged default in
     * config.roi wins. With no default, a freshly built RoiItem is passed on instead. config.roi
     * must be non-null or the loop throws.
     */
    public static double calculateEmiWithDefaultRoi(double loanAmount, EmiConfigItem config) {
        RoiItem defRoi = new RoiItem();
        for (RoiItem roiItem : config.roi) {
            if (roiItem.isDefault()) {
                defRoi = roiItem;
            }
        }
        return calculateMonthlyEmi(loanAmount, defRoi);
    }

    // EMI = P * r * (1 + r)^n / ((1 + r)^n - 1), with r the monthly rate
    public static double calculateMonthlyEmi(double loanAmount, RoiItem roi) {
        double interest  = (double) roi.interest;
        int months = roi.months;

        // Turns an annual percentage into a monthly fraction, e.g. 12 / 1200 = 0.01. A rate of 0
        // spreads the loan evenly over the months, since the formula would give 0 * Infinity.
        // Zero months gives Infinity.
        double monthly_interest_rate = interest / 1200;

        // Worked example: a loan of 100000 at 12 for 12 months gives r = 0.01 and (1.01)^12 ≈
        // 1.126825, so EMI ≈ 1000 * 1.126825 / 0.126825 ≈ 8884.88.
        double emi = monthly_interest_rate == 0 ? loanAmount / months
                : (loanAmount * monthly_interest_rate) * ((Math.pow(1 + monthly_interest_rate, months)) / (Math.pow(1 + monthly_interest_rate, months) - 1));

        return emi;
    }

    /**
     * Starting an activity from the application context rather than an activity requires
     * FLAG_ACTIVITY_NEW_TASK. The second flag keeps the web view screen out of the recent-apps
     * list.
     */
    public static void openWebView(LannovelApplication context, String url, String title)
    {
        Intent i = new Intent();
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.setClass(context, WebViewForUrls.class);
        i.setAction(WebViewForUrls.class.getName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }

    /**
     * Reads the cars or bikes config list as JSON from preferences. It returns the first entry
     * whose cityIds contain cityId; otherwise the last entry flagged isDefault; otherwise an empty
     * EmiConfigItem.
     */
    public static EmiConfigItem getEmiConfigForCity(String cityId, boolean isCarEmi)
    {
        EmiConfigItem defEmiConfig = new EmiConfigItem();

        String json = "";

        if (isCarEmi)
        {
            json = SharedPreferenceManager.getString(LannovelApplication.context, "carsEmiConfig", "");
        }
        else {
            json = SharedPreferenceManager.getString(LannovelApplication.context, "bikesEmiConfig", "");
        }

        if(!TextUtils.isEmpty(json))
        {
            // The anonymous TypeToken subclass keeps the generic List<EmiConfigItem> type, which
            // erasure would otherwise lose, so Gson builds EmiConfigItem elements.
            Type listType = new TypeToken<List<EmiConfigItem>>()
            {
            }.getType();
            List<EmiConfigItem> emiConfigItems = (List<EmiConfigItem>) new Gson().fromJson(json, listType);

            // A city match returns at once. The default is only used once the whole list has been
            // scanned. Example: with [A default, B cityIds ["5"]], city "5" yields B and city "9"
            // yields A.
            for (EmiConfigItem emiConfig : emiConfigItems) {
                if (emiConfig.isDefault)
                    defEmiConfig = emiConfig;
                if (!emiConfig.cityIds.isEmpty() && emiConfig.cityIds.contains(cityId)) {
                    return emiConfig;
                }
            }
            return defEmiConfig;
        }

        // Reached only when no JSON has been stored for the chosen vehicle type, so callers must
        // handle null here.
        return null;
    }

    /**
     * True when selectedSection appears in the comma-separated list stored for cars or for bikes.
     */
    public static boolean isMissedCallSection(String selectedSection, boolean isCarSelected)
    {
        String missedCallSection;
        if(isCarSelected)
            missedCallSection = SharedPreferenceManager.getString(LannovelApplication.context, "missed_call_section_car", "");
        else
            missedCallSection = SharedPreferenceManager.getString(LannovelApplication.context, "missed_call_section_bike", "");

        // Items are not trimmed, so a stored "a, b" yields " b" and "b" will not match. An empty
        // preference splits to [""], which matches only an empty selectedSection.
        List<String> items = Arrays.asList(missedCallSection.split(","));

        return items.contains(selectedSection);
    }

    public static CnbConfigs getCnbConfigs()
    {
        String cnbConfigStr = SharedPreferenceManager.getString(LannovelApplication.context, "cnbConfigs", "");

        // Parses the stored "cnbConfigs" JSON; dialMissedCallNumber guards the result against null
        // before using it.
        CnbConfigs cnbConfigs = (CnbConfigs) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(CnbConfigs.class, cnbConfigStr);

        return cnbConfigs;
    }

    /**
     * Returns the attribute key that marks the ad as having an inspection report: the id key when
     * its value is non-blank, else the status key when its value is "1", else null.
     */
    public static String getInspectionReportKey(GetAdModel ad) {
        String key = "inspection report id";
        String inspectionReportId = getOtherAttribute(ad, key);
        if (inspectionReportId != null && !inspectionReportId.trim().isEmpty()) {
            return key;
        }
        key = "inspection report status";
        String inspectionReportStatus = getOtherAttribute(ad, key);
        // getOtherAttribute returns "" rather than null, so this call needs no null guard.
        if (inspectionReportStatus.equalsIgnoreCase("1")) {
            return key;
        }
        return null;
    }

    /**
     * Never returns null. The value is the first element when the attribute is a JSON array, the
     * plain value when it is a string, and "" when attributes are absent, unparseable or lack the
     * key. Example: {"k":["A1"]} gives "A1" and {"k":"1"} gives "1".
     */
    public static String getOtherAttribute(GetAdModel ad, String key) {
        if (ad.getAd().getOtherAttributes() == null) {
            return "";
        }
        JSONObject otherAttribute = null;
        try {
            // Re-parsing the attributes' string form into org.json lets both the array and the
            // plain-value lookups below be tried on one object.
            otherAttribute = new JSONObject(ad.getAd().getOtherAttributes().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (otherAttribute == null) {
            return "";
        }
        try {
            return otherAttribute.getJSONArray(key).getString(0);
        } catch (Exception e2) {
            e2.getMessage();
            LogUtils.truncateTag(logTag);
            try {
                return otherAttribute.getString(key);
            } catch (Exception e3) {
                e3.getMessage();
                LogUtils.truncateTag(logTag);
                return "";
            }
        }
    }

    /**
     * Does nothing if the response is not a JSON object; otherwise it toasts the response's
     * "message" field.
     */
    public static void showResponseMessage(String response, AppCompatActivity activity) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            String message = jsonObject.optString("message");
            // optString returns an empty string for a missing key, so a response without a message
            // shows the generic failure text instead.
            Toast.makeText(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.message_feed_back_failed) : message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean hasBikePointId(GetAdModel ad) {
        // False when the ad has no other-attributes object at all, not only when the key is
        // missing.
        if (ad.getAd().getOtherAttributes() != null && ad.getAd().getOtherAttributes().has("bikePointId")) {
            return true;
        }
        return false;
    }

    public static boolean isCategory72(String category) {
        // Putting the constant first makes a null category compare false instead of throwing.
        if ("72".equals(category)) {
            return true;
        }
        return false;
    }

    public static boolean isCategory71(String category) {
        if ("71".equals(category)) {
            return true;
        }
        return false;
    }

/**
 * False for a null id or an empty user list; otherwise the result is a membership test on the
 * list.
 */
public static boolean isInUserList(String bikePointId) {
    boolean isInList = false;
    if (!((ArrayList) UserUtils.getUserList()).isEmpty()) {
        if (bikePointId != null) {
            isInList = ((ArrayList) UserUtils.getUserList()).contains(bikePointId);
        }
    }
    return isInList;
}


    /**
     * A null context is silently ignored.
     */
    public static void dialLannovelSupport(Context context) {
        if (context != null) {
            Intent callIntent;
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without
            // it, ACTION_DIAL only opens the dialer with the number filled in.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callIntent = new Intent(Intent.ACTION_CALL);
            } else{
                callIntent = new Intent(Intent.ACTION_DIAL);
            }
            callIntent.setData(Uri.parse("tel:" + "1800-555-0199"));
            context.startActivity(callIntent);
        }
    }

    /**
     * Does nothing unless both the context and a configured missed-call number exist. Every level
     * of the config chain may be null, so each one is checked.
     */
    public static void dialMissedCallNumber(Context context) {
        String missedCallNumber = null;
        CnbConfigs cnbConfigs = getCnbConfigs();
        if (cnbConfigs != null && cnbConfigs.getSellToLannovelAndParknSaleConfig() != null && cnbConfigs.getSellToLannovelAndParknSaleConfig().getMissedCallNumber() != null) {
            missedCallNumber = cnbConfigs.getSellToLannovelAndParknSaleConfig().getMissedCallNumber();
        }
        if (context != null && missedCallNumber != null) {
            String telUri = "tel:" + missedCallNumber;
            Intent callIntent;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callIntent = new Intent(Intent.ACTION_CALL);
            } else{
                callIntent = new Intent(Intent.ACTION_DIAL);
            }
            callIntent.setData(Uri.parse(telUri));
            context.startActivity(callIntent);
        }
    }

    /**
     * Joins four string resources. The second is made clickable through LinkClickSpan, the third
     * is drawn grey, and the fourth is made clickable through TermsClickSpan; the first gets no
     * span.
     */
    public static SpannableStringBuilder buildTermsSpannable() {
        LannovelApplication context = LannovelApplication.instance;
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getString(R.string.buyer_protection_front_text));
        builder.append((CharSequence) context.getResources().getString(R.string.buyer_protection_link_text));
        // Each span runs from the length before the append to the length after it, so it covers
        // exactly the piece just added. These offsets are only right if the spans are set straight
        // after their own append.
        builder.setSpan(new LinkClickSpan(context), builder.length() - context.getResources().getString(R.string.buyer_protection_link_text).length(), builder.length(), 0);
        builder.append((CharSequence) context.getResources().getString(R.string.buyer_protection_middle_text));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), builder.length() - context.getResources().getString(R.string.buyer_protection_middle_text).length(), builder.length(), 0);
        builder.append((CharSequence) context.getResources().getString(R.string.buyer_protection_trailing_text));
        builder.setSpan(new TermsClickSpan(context), builder.length() - context.getResources().getString(R.string.buyer_protection_trailing_text).length(), builder.length(), 0);
        return builder;
    }

    public static boolean isCarsSnbv3Enabled() {
        // Flags read false until a value has been stored.
        return SharedPreferenceManager.getBoolean(LannovelApplication.context, "show_cars_snbv3", false);
    }

    public static boolean isCnbVapFloatingCtaEnabled() {
        return SharedPreferenceManager.getBoolean(LannovelApplication.context, "show_cnb_vap_with_floating_cta", false);
    }

    /**
     * The email extra is left out entirely when the email is empty, rather than being stored as an
     * empty string.
     */
    public static void startMobileVerification(String mobile, String email, int requestCode, AppCompatActivity activity)
    {
        Bundle verificationBundle = new Bundle();
        verificationBundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
        verificationBundle.putString("mobile", mobile);
        if (!TextUtils.isEmpty(email))
            verificationBundle.putString("email", email);
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.verification_header_message));
        intent.putExtras(verificationBundle);
        // The result comes back to the activity's onActivityResult under the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Opens the listing of a vehicle sub-category (71 cars, 72 bikes) in the user's city, filtered
     * to a brand and model when given (empty for all).
     */
    public static void openVehicleListing(Context context, String subcatId, String brand, String model) {
        // Throws NumberFormatException if subcatId is not numeric.
        long subcat = Long.parseLong(subcatId);
        Bundle params = com.lannovel.old.utils.StaticHelper.getSearchBundle(context, "browse", null);
        params.putLong("catid_gId", subcat);
        params.putLong("catId", 60);
        params.putString("adListHeader", com.lannovel.old.models.Category.getCategoryNameByGid(context, subcat));
        params.putInt("srchtype", 0);
        // Joins sub-category and city with a dash; for example, "71" in city 5 becomes "71-5".
        params.putString("catid", subcatId + "-" + LannovelApplication.cityInfo._lCityId);
        Intent intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(context);
        intent.putExtra("params", params);
        intent.putExtra("self", false);
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("subcatid", subcatId);
        intent.putExtra("subcat", com.lannovel.old.models.Category.getCategoryNameByGid(context, subcat));
        intent.putExtra("from", "browse");
        intent.putExtra("new_filter_data", com.lannovel.ui.postadv2.base.JsonHelper.buildVehicleAttributes(subcatId, model, brand));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A new search starts from the plain listing: the new-cars and college modes of the
     * search-and-browse screen are dropped.
     */
    public static void resetSearchState() {
        // These are static fields, so resetting them affects every instance of the search screen,
        // not just the next one to open.
        com.lannovel.ui.snbv2.SearchAndBrowseActivity.isFromNewCars = false;
        com.lannovel.ui.snbv2.SearchAndBrowseActivity.isFromCollege = false;
    }
}
