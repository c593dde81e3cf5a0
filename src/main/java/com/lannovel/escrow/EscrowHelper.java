/*
 * Static helpers for escrow flows. They sort ads into offering types (assured, premium, verified
 * seller, c2c) and build type suffixes from them. They decide whether a city or category is
 * enabled by reading preference string sets and comma-separated lists from the "escrow_config"
 * store, where "1" usually means every city or category and "0" none. They start the offer,
 * browse, chat, wallet and web view screens with Intents, and they build and execute offer,
 * buy-now and smart-offer network requests. The static progressDialog is shared by
 * showProgressDialog and dismissProgressDialog. escrowCityIds and escrowCategoryIds cache
 * preference data and are reloaded only when they are found empty.
 */
package com.lannovel.escrow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.escrow.selltoquikr.NetworkCall;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.homepage.helper.HomeDrawerActivity;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.models.goods.AssessmentImageDescription;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.ReferralReceiver;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.MakeAnOfferActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.utils.UTMUtils;

import chatactions.ChatActionCallback;
import maps.MapBuilder;
import myads.MyAdsResponseCallback;
import strings.StringBuilders;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the cached id sets and the shared progress dialog, every member is a static method
 * that reads preferences or its arguments on each call.
 */
public class EscrowHelper {
    /**
     * Holds at most one dialog at a time. showProgressDialog creates one only while this is null,
     * and dismissProgressDialog resets it to null so the next show can create a fresh one.
     */
    public static ProgressDialog progressDialog;

    /**
     * Builds the union of the three city preference sets. An absent set is skipped, so the result
     * is never null but may be empty. Example: C2C {"5"} and escrow {"5","7"} give {"5","7"},
     * because the HashSet drops the duplicate.
     */
    public static HashSet loadEscrowCityIds() {
        HashSet escrowCityIds;
        escrowCityIds = new HashSet();

        Set<String> escrowCityC2CSet =
                SharedPreferenceManager.getStringSet("escrowC2CCities", null);

        Set<String> escrowCitySet = SharedPreferenceManager.getStringSet("escrowCities", null);

        Set<String> escrowChatCitySet = SharedPreferenceManager.getStringSet("escrowChatCities", null);


        if (escrowCityC2CSet != null) {
            escrowCityIds.addAll(escrowCityC2CSet);
        }

        if (escrowCitySet != null) {
            escrowCityIds.addAll(escrowCitySet);
        }

        if (escrowChatCitySet != null) {
            escrowCityIds.addAll(escrowChatCitySet);
        }

        return escrowCityIds;
    }

    /**
     * Filled once when the class loads. isEscrowCity reloads it only when it is empty, so a
     * non-empty cache keeps its old contents after the preferences change.
     */
    public static HashSet escrowCityIds = loadEscrowCityIds();

    /**
     * Null when the preference is absent. isSubcategoryEscrow and isEscrowCategory reload it
     * whenever they find it null or empty.
     */
    public static Set<String> escrowCategoryIds =
            SharedPreferenceManager.getStringSet("escrowCategories", null);

    static {
        SharedPreferenceManager.getStringSet("escrowChatCities", null);
    }

    public static int requestCode = 10091;

    /**
     * True only when adOfferingType is present and its string equals "assured" exactly. The match
     * is case-sensitive, so "Assured" gives false. A null attributes object gives false.
     */
    public static boolean isAssuredAttributes(JsonObject attributes) {
        if (attributes != null && attributes.get("adOfferingType") != null) {
            return "assured"
                    .equals(attributes.get("adOfferingType").getAsString());
        }

        return false;
    }

    /**
     * Same case-sensitive "assured" test, read from the model's own field. The model must be
     * non-null.
     */
    public static boolean isAssured(SNBAdModel snbAdModel) {
        return !TextUtils.isEmpty(snbAdModel.getAdOfferingType())
                && snbAdModel.getAdOfferingType().equals("assured");
    }

    /**
     * Precedence is assured, then premium, then verified seller, then c2c. Only the last three get
     * the posted-by part. A null model or null attributes gives "". Example: a premium ad posted
     * by "Dealer" gives "_premium_dealer", and a plain ad with no posted-by value gives "_c2c".
     */
    public static String getAdTypeSuffix(SNBAdModel snbAdModel) {
        StringBuilder adType = new StringBuilder();
        if (snbAdModel != null && snbAdModel.attributes != null) {
            adType.append("_");
            if (isAssured(snbAdModel)) {
                adType.append("assured");
            } else if (isPremiumAd(snbAdModel)) {
                adType.append("premium");
                adType.append(getPostedBySuffix(snbAdModel));
            } else if (isVerifiedSeller(snbAdModel)) {
                adType.append("verified_seller");
                adType.append(getPostedBySuffix(snbAdModel));
            } else {
                adType.append("c2c");
                adType.append(getPostedBySuffix(snbAdModel));
            }
        }

        return adType.toString();
    }

    /**
     * Uses the same precedence as getAdTypeSuffix, but with no underscore or posted-by part. These
     * bare names are what isAdTypeAutoAcceptOffer looks up. Returns null when the model or its
     * attributes are missing.
     */
    public static String getAdTypeForAutoAcceptOffer(SNBAdModel snbAdModel) {
        if (snbAdModel != null && snbAdModel.attributes != null) {
            if (isAssured(snbAdModel)) {
                return "assured";
            } else if (isPremiumAd(snbAdModel)) {
                return "premium";
            } else if (isVerifiedSeller(snbAdModel)) {
                return "verified_seller";
            } else {
                return "c2c";
            }
        }
        return null;
    }

    /**
     * "Posted By" wins over "You are". Only the exact values "Individual" and "Dealer" add a
     * suffix ("_individual" or "_dealer"). Any other value, including lowercase "individual", adds
     * nothing.
     */
    public static String getPostedBySuffix(SNBAdModel adModel) {
        StringBuilder postedBy = new StringBuilder();
        String adUserType;
        if (!TextUtils.isEmpty(JsonHelper.getString(adModel.attributes, "Posted By", ""))) {
            adUserType = adModel.attributes.get("Posted By").getAsString();
        } else if (!TextUtils.isEmpty(JsonHelper.getString(adModel.attributes, "You are", ""))) {
            adUserType = adModel.attributes.get("You are").getAsString();
        } else {
            adUserType = "";
        }
        // adUserType falls back to "" and is never null here, so the string switch cannot throw.
        switch (adUserType) {
            case "Individual":
                postedBy.append("_");
                postedBy.append("Individual".toLowerCase());
                break;
            case "Dealer":
                postedBy.append("_");
                postedBy.append("Dealer".toLowerCase());
        }
        return postedBy.toString();
    }

    /**
     * Applies the same posted-by rules to the similar-ads Ad model. Its attributes object must be
     * non-null.
     */
    public static String getAdPostedBySuffix(Ad ad) {
        StringBuilder postedBy = new StringBuilder();
        String adUserType;
        if (!TextUtils.isEmpty(ad.getAttributes().getPostedby())) {
            adUserType = ad.getAttributes().getPostedby();
        } else if (!TextUtils.isEmpty(ad.getAttributes().getYouAre())) {
            adUserType = ad.getAttributes().getYouAre();
        } else {
            adUserType = "";
        }
        switch (adUserType) {
            case "Individual":
                postedBy.append("_");
                postedBy.append("Individual".toLowerCase());
                break;
            case "Dealer":
                postedBy.append("_");
                postedBy.append("Dealer".toLowerCase());
                break;
        }
        return postedBy.toString();
    }

    /**
     * All three conditions must hold: the ad is not sold, its id does not start with "quikrx_",
     * and "QPS Paid" is exactly "1". Example: an ad with QPS Paid "1" that is marked sold gives
     * false.
     */
    public static boolean isVerifiedSeller(SNBAdModel snbAdModel) {
        String qps = JsonHelper.getString(snbAdModel.attributes, "QPS Paid", "");
        return !snbAdModel.isAttributeSold
                && !snbAdModel.getId().startsWith("quikrx_")
                && "1".equals(qps);
    }

    /**
     * Premium means ad style "T" or "HT", in any case. A null style gives false.
     */
    public static boolean isPremiumAd(SNBAdModel snbAdModel) {
        return snbAdModel.getAdStyle() != null
                && (snbAdModel.getAdStyle().equalsIgnoreCase("T") || snbAdModel.getAdStyle()
                .equalsIgnoreCase("HT"));
    }

    /**
     * String.valueOf on a JsonElement gives its JSON text, so the emptiness test is on that text.
     * A "Deal Id" equal to "deals" in any case does not count as a deal id.
     */
    public static boolean hasDealId(SNBAdModel snbAdModel) {
        return snbAdModel.attributes != null
                && snbAdModel.attributes.has("Deal Id")
                && !TextUtils
                .isEmpty(String.valueOf(snbAdModel.attributes.get("Deal Id")))
                && !snbAdModel.attributes.get("Deal Id").getAsString()
                .equalsIgnoreCase("deals");
    }

    /**
     * The preference defaults to an empty set, so a missing configuration makes every type
     * non-auto-accept. An empty adType also gives false.
     */
    public static boolean isAdTypeAutoAcceptOffer(String adType) {
        Set<String> autoAcceptTypes =
                SharedPreferenceManager.getStringSet("ad_type_for_auto_accept_offer_android",
                        new HashSet<String>());
        return !TextUtils.isEmpty(adType) && autoAcceptTypes != null
                && autoAcceptTypes.size() > 0 && autoAcceptTypes.contains(adType);
    }

    /**
     * "56" and "-1" count as escrow whatever the set holds, but only when the set exists at all.
     * subcat must be non-null because equals is called on it.
     */
    public static boolean isSubcategoryEscrow(String subcat) {
        if (escrowCategoryIds == null || escrowCategoryIds.size() == 0) {
            escrowCategoryIds = SharedPreferenceManager.getStringSet("escrowCategories", null);
        }
        return escrowCategoryIds != null
                && (subcat.equals("56") || subcat.equals("-1")
                || escrowCategoryIds.contains(subcat));
    }

    /**
     * A "1" entry in the category set enables every category. A null category or an absent set
     * gives false.
     */
    public static boolean isEscrowCategory(String category) {
        if (category == null) {
            return false;
        }
        if (escrowCategoryIds == null || escrowCategoryIds.size() == 0) {
            escrowCategoryIds = SharedPreferenceManager.getStringSet("escrowCategories", null);
        }

        return escrowCategoryIds != null
                && (escrowCategoryIds.contains("1") || escrowCategoryIds.contains(category));
    }

    /**
     * The metacategory gid is parsed as a long and checked against the fixed gid list. A
     * non-numeric gid throws NumberFormatException.
     */
    public static boolean isEscrowMetacategoryAd(GetAdModel getAdModel) {
        return getAdModel != null && getAdModel.getAd() != null
                && getAdModel.getAd().getMetacategory() != null && isEscrowCategoryGid(
                Long.parseLong(getAdModel.getAd().getMetacategory().getGid()));
    }

    /**
     * Four things must hold: an escrow metacategory, the ad's city in the assessment-cluster set,
     * assured attributes, and complete assessment data.
     */
    public static boolean isAssessedClusterAd(GetAdModel getAdModel) {
        if (!EscrowHelper.isEscrowMetacategoryAd(getAdModel)) {
            return false;
        }
        String cityId = getAdModel.getAd().getCity().getId();
        Set<String> assessmentClusterCities =
                SharedPreferenceManager.getStringSet("escrow_assessment_cluster_cities_android", null);

        if (assessmentClusterCities != null && assessmentClusterCities.contains(cityId) && EscrowHelper
                .isAssuredAttributes(getAdModel.getAd().getOtherAttributes())) {
            GetAdModel.GetAd ad = getAdModel.getAd();
            // Defects, dimensions and catalogue must all be present. If any one is missing, the ad
            // is not treated as assessed.
            if (ad.getAssessmentData() != null && ad.getAssessmentData().getAssesmentList() != null && ad.getAssessmentData().getAssesmentList().getDefects() != null
                    && ad.getAssessmentData().getAssesmentList().getDimensions() != null && ad.getAssessmentData().getCatalogue() != null) {
                return true;
            }

        }
        return false;
    }

    /**
     * The same three gids appear as strings in isBuyNowWithinDuration, addCrossCategorySection and
     * getInstantDiscountText, so a change here must be made in those places too.
     */
    public static boolean isEscrowCategoryGid(long categoryGid) {
        return (categoryGid == 269L
                || categoryGid == 40L
                || categoryGid == 247L);
    }

    /**
     * An empty cache is rebuilt first. After loadEscrowCityIds the set is never null, and a "1"
     * entry in the union enables every city.
     */
    public static boolean isEscrowCity(String cityId) {
        if (escrowCityIds == null || escrowCityIds.size() == 0) {
            escrowCityIds = loadEscrowCityIds();
        }

        return escrowCityIds != null
                && (escrowCityIds.contains("1") || escrowCityIds.contains(cityId));
    }

    /**
     * Exact token match against the comma-separated list. A token with a space, such as " 12",
     * does not match 12, and "1" is not treated as all cities. Example: "5,12" with cityId 12
     * gives true.
     */
    public static boolean isTopEscrowCity(long cityId) {
        boolean result = false;
        Context context = LannovelApplication.context;
        String topCities = SharedPreferenceManager
                .getString(context, "top_escrow_cities", "");
        if (TextUtils.isEmpty(topCities)) {
            return result;
        }
        String[] citiesArr = topCities.split(",");
        result = arrayContains("" + cityId, citiesArr);
        return result;
    }

    /**
     * A "0" token disables every city, even when "1" or the city itself is also listed, because it
     * is checked first. Example: "0,5" with city 5 gives false, and "1" with any city gives true.
     */
    public static boolean isPaidCity(long cityId, Context context) {
        boolean result = false;
        String paidCities =
                SharedPreferenceManager.getString(context, "sEscrowPaidCities", "");
        if (TextUtils.isEmpty(paidCities)) {
            return result;
        }

        String[] citiesArr = paidCities.split(",");
        ArrayList citiesArrList = new ArrayList(Arrays.asList(citiesArr));

        if (citiesArrList.contains("0")) {
            return result;
        }

        if (citiesArrList.contains("1") || citiesArrList.contains("" + cityId)) {
            return true;
        }

        return result;
    }

    /**
     * Both values come from the escrow_config store. The variant defaults to "B", and "B" disables
     * the feature whatever the category list holds. Otherwise "1" enables all categories, "0"
     * none, and any other list is matched token by token.
     */
    public static boolean isImagePostAdEnabled(long categoryId) {
        Context context = LannovelApplication.context;
        String postAdImageCategories = SharedPreferenceManager
                .getStringFromFile(context, "escrow_config",
                        "imagePostAdCatsV2", "");

        String showPostAdFirstV2 = SharedPreferenceManager
                .getStringFromFile(context, "escrow_config",
                        "image_based_post_ad", "B");

        if (TextUtils.isEmpty(postAdImageCategories) || showPostAdFirstV2.equals("B")) {
            return false;
        } else if (postAdImageCategories.equals("1")) {
            return true;
        } else if (postAdImageCategories.equals("0")) {
            return false;
        } else {
            String[] categoryArr = postAdImageCategories.split(",");
            return arrayContains("" + categoryId, categoryArr);
        }
    }

    /**
     * Linear scan using equals. A null array gives false. Elements must be non-null, which holds
     * for arrays produced by String.split.
     */
    public static boolean arrayContains(String targetValue, String[] stringArray) {
        if (stringArray == null) {
            return false;
        }
        for (String str : stringArray) {
            if (str.equals(targetValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as isPaidCity, read from the non-cashback key: a "0" token wins, and "1" or the
     * city id gives true.
     */
    public static boolean isNonCashbackCity(long cityId, Context context) {
        boolean result = false;
        String paidCities =
                SharedPreferenceManager.getString(context, "sEscrowNonCashback", "");
        if (TextUtils.isEmpty(paidCities)) {
            return result;
        }

        String[] citiesArr = paidCities.split(",");
        ArrayList citiesArrList = new ArrayList(Arrays.asList(citiesArr));

        if (citiesArrList.contains("0")) {
            return result;
        }

        if (citiesArrList.contains("1") || citiesArrList.contains("" + cityId)) {
            return true;
        }

        return result;
    }

    /**
     * Returns 1 or 0, not a boolean. The empty-set default avoids a null check. A "0" entry
     * disables every city, and "1" enables all of them.
     */
    public static int getC2CCityValue(long city) {
        Set<String> c2CCities =
                SharedPreferenceManager.getStringSet("escrowC2CCities", Collections.<String>emptySet());
        String cityId = String.valueOf(city);

        return (!c2CCities.contains("0") && (c2CCities.contains("1")
                || c2CCities.contains(cityId))) ? 1 : 0;
    }

    /**
     * The key defaults to "0", so a missing configuration gives 0. An empty sCityId falls back to
     * the user's city. Example: "3,8" with an empty sCityId and user city 8 gives 1.
     */
    public static int getChatMaoMergerValue(Context context, String sCityId) {

        boolean result = false;
        String paidCities = SharedPreferenceManager.getString(context, "chat_mao_merger_cities", "0");

        if (TextUtils.isEmpty(paidCities)) {
            return 0;
        }

        String[] citiesArr = paidCities.split(",");
        ArrayList citiesArrList = new ArrayList(Arrays.asList(citiesArr));

        if (citiesArrList.contains("0")) {
            return 0;
        }

        String cityId;
        if (TextUtils.isEmpty(sCityId)) {
            // if null then Default City
            cityId = String.valueOf(UserUtils.getUserCityId());
        } else {
            cityId = sCityId;
        }

        if (citiesArrList.contains("1") || citiesArrList.contains(cityId)) {
            result = true;
        }

        return result ? 1 : 0;
    }

    /**
     * Picks the duration key by category id, falling back to the generic key for other or empty
     * ids. The ad is inside the buy-now window while its creation time plus the duration is still
     * after now.
     */
    public static boolean isBuyNowWithinDuration(long adCreatedDate, String catId, Context context) {
        boolean result = false;
        long curDate = System.currentTimeMillis();
        String buyNowAllowTime = "buy_now_postad_duration";
        if (!TextUtils.isEmpty(catId)) {
            switch (catId) {
                case "269":
                    buyNowAllowTime = "buy_now_postad_duration_mnt";
                    break;

                case "247":
                    buyNowAllowTime = "buy_now_postad_duration_ena";
                    break;

                case "40":
                    buyNowAllowTime = "buy_now_postad_duration_hnl";
                    break;
            }
        }

        // 28,800,000 ms is 8 hours. A non-numeric stored value makes Long.valueOf throw below.
        String buyNowDuration =
                SharedPreferenceManager.getStringFromFile(context, "escrow_config", buyNowAllowTime,
                        "28800000"); // 8 hours
        // A stored empty value is treated like a missing one.
        if (TextUtils.isEmpty(buyNowDuration)) {
            buyNowDuration = "28800000";// 8 hours
        }

        // timestamps given in seconds are converted to milliseconds
        if (String.valueOf(adCreatedDate).length() < String.valueOf(curDate).length()) {
            adCreatedDate = adCreatedDate * 1000;
        }

        // The comparison is strict, so an ad exactly at the end of its window is already outside
        // it.
        if ((Long.valueOf(buyNowDuration) + adCreatedDate) > curDate) {
            result = true;
        }

        return result;
    }

    /**
     * A list of exactly "1" means every city and "0" means none. Any other list is matched token
     * by token.
     */
    public static boolean isTransportCity(long cityId) {
        boolean result = false;
        Context context = LannovelApplication.context;
        String cities = SharedPreferenceManager
                .getStringFromFile(context, "escrow_config", "escrow_transport_cities", "");
        if (TextUtils.isEmpty(cities)) {
            return result;
        }
        if (cities.equals("1")) {
            return true;
        } else if (cities.equals("0")) {
            return false;
        } else {
            String[] citiesArr = cities.split(",");
            result = arrayContains("" + cityId, citiesArr);
            return result;
        }
    }

    /**
     * Exact, case-sensitive comparison with the configured address. The result is false when
     * either side is empty.
     */
    public static boolean isSfmRmMailId(Context context, String myEmail) {
        String sfmRmMailId =
                SharedPreferenceManager.getStringFromFile(context, "escrow_config", "sfm_rm_mailid",
                        "");
        return !TextUtils.isEmpty(sfmRmMailId) && !TextUtils.isEmpty(myEmail) && sfmRmMailId
                .equals(myEmail);
    }

    /**
     * General form of the city-list check for any escrow_config key. "1" means every city, while
     * "0" gets no special meaning and only matches a city id of 0.
     */
    public static boolean isCityInConfigKey(long cityId, String key) {
        boolean result = false;
        Context context = LannovelApplication.context;
        String configName = SharedPreferenceManager
                .getStringFromFile(context, "escrow_config", key, "");
        if (TextUtils.isEmpty(configName)) {
            return result;
        }
        if (configName.equals("1")) {
            return true;
        } else {
            String[] citiesArr = configName.split(",");
            result = arrayContains("" + cityId, citiesArr);
            return result;
        }
    }

    /**
     * True for null, whitespace only, "null" in any case, or exactly "0". " 0 " gives false,
     * because the "0" test is made on the untrimmed value.
     */
    public static boolean isBlankOrZero(String input) {
        return input == null || input.trim().length() == 0 || input.equalsIgnoreCase("null")
                || input.equals("0");
    }

    /**
     * adModel.id must parse as a long. Every other extra is added only when its source value is
     * present.
     */
    public static void startMakeAnOffer(Context context, SNBAdModel adModel, String adPriceDisable,
            String source) {
        Intent intent2 = new Intent(context, MakeAnOfferActivity.class);
        intent2.putExtra("adId", Long.parseLong(adModel.id));
        if (adModel.getMetacategory() != null && !TextUtils.isEmpty(adModel.getMetacategory().name)) {
            intent2.putExtra("catTitle", adModel.getMetacategory().name);
        }
        if (adModel.getSubcategory() != null && !TextUtils.isEmpty(adModel.getSubcategory().gid)) {
            intent2.putExtra("subCatId", adModel.getSubcategory().gid);
        }
        if (!TextUtils.isEmpty(adModel.title)) {
            intent2.putExtra("adTitle", adModel.title);
        }
        intent2.putExtra("adPriceDisable", adPriceDisable);
        if (adModel.city != null && !TextUtils.isEmpty(adModel.city.id)) {
            intent2.putExtra("city", adModel.city.id);
        }
        if (adModel.city != null && !TextUtils.isEmpty(adModel.city.name)) {
            intent2.putExtra("adCityName", adModel.city.name);
        } else if (adModel.city != null && !TextUtils.isEmpty(adModel.city.id)) {
            intent2.putExtra("adCityName",
                    City.getCityName(context, adModel.city.id));
        }
        // Only a non-empty JSON primitive is copied. JsonNull, objects and arrays are excluded
        // before getAsString is called.
        if (adModel.attributes != null && adModel.attributes.get("Reserved Price") != null && !(
                adModel.attributes.get("Reserved Price") instanceof JsonNull)
                && adModel.attributes.get("Reserved Price") instanceof JsonPrimitive
                && !TextUtils.isEmpty(adModel.attributes.get("Reserved Price").getAsString())) {
            intent2.putExtra("Reserved Price",
                    adModel.attributes.get("Reserved Price").getAsString());
        }

        // The "Price" attribute wins. The metadata display price is used only when that attribute
        // is missing.
        if (adModel.attributes != null && adModel.attributes.get("Price") != null && adModel.attributes
                .get("Price").getAsString() != null) {
            intent2.putExtra("adPrice", adModel.attributes.get("Price").getAsString());
        } else if (adModel.getMetadata() != null && adModel.getMetadata().getDispprice() != 0) {
            long dispPrice = adModel.getMetadata().getDispprice();
            if (dispPrice != 0) {
                DecimalFormat formatter = new DecimalFormat("##,##,###");
                String yourFormattedString = formatter.format((double) dispPrice);
                yourFormattedString = yourFormattedString.trim().replace(",", "");
                intent2.putExtra("adPrice", yourFormattedString);

            }

        }

        // "Posted By" wins over "You are". When neither is set, postedBy is "".
        String adUserType;
        if (TextUtils.isEmpty(JsonHelper.getString(adModel.attributes, "Posted By", ""))) {
            adUserType = JsonHelper.getString(adModel.attributes, "You are", "");
        } else {
            adUserType = JsonHelper.getString(adModel.attributes, "Posted By", "");
        }

        // Ad summary nested under the "adDetails" extra. It carries both type strings from the
        // helpers above, and pageName defaults to "snb_" when no source is given.
        Bundle adDetails = new Bundle();
        adDetails.putString("title", adModel.getTitle());
        String pic = "";
        if (adModel.images != null && adModel.images.size() > 0) {
            pic = adModel.images.get(0);
        }
        adDetails.putString("imgUrl", pic);
        adDetails.putString("subcategoryId",
                adModel.getSubcategory() != null ? adModel.getSubcategory().getGid() : null);
        adDetails.putString("categoryId",
                adModel.getMetacategory() != null ? adModel.getMetacategory().getGid() : null);
        adDetails.putString("postedBy", adUserType);
        adDetails.putString("adTypeForAutoAcceptOffer", EscrowHelper.getAdTypeForAutoAcceptOffer(adModel));
        adDetails.putString("adType", EscrowHelper.getAdTypeSuffix(adModel));
        adDetails.putString("pageName",
                TextUtils.isEmpty(source) ? "snb_"
                        : source);

        intent2.putExtra("adDetails", adDetails);
        context.startActivity(intent2);
    }

    /**
     * Browse with no attribute filter. Both filter arguments are null, so openBrowseCategory skips
     * the filter extra.
     */
    public static void openSubcategoryBrowse(long subCategoryId, String adListHeader,
            Context context) {
        openBrowseCategory(context, adListHeader, null, null, subCategoryId);
    }

    /**
     * && binds tighter than ||, so chat stays enabled (false) when the image categories value is
     * non-empty and not "B", or when the second variant is "1". Only otherwise are the city list
     * and a "dealer" user type (any case) checked. sCityId must parse as a long.
     */
    public static boolean isDealerChatDisabled(String adUserType, String sCityId, String escrowPostAdImageCategories,String showPostAdFirstV2) {

            // fallback to chat for any other experiment
        if (!TextUtils.isEmpty(escrowPostAdImageCategories) && !escrowPostAdImageCategories
                .equalsIgnoreCase("B") || !TextUtils.isEmpty(showPostAdFirstV2) && showPostAdFirstV2.equals(
                "1")) {
            return false;
        } else {
            return
                    isCityInConfigKey(
                            Long.parseLong(sCityId),
                            "disable_chat_for_dealers_cities") && !TextUtils
                            .isEmpty(adUserType) && adUserType
                            .equalsIgnoreCase("dealer");
        }
    }

    /**
     * Same rule as isDealerChatDisabled, using the individual cities key and an "individual" user
     * type.
     */
    public static boolean isIndividualChatDisabled(String adUserType, String sCityId, String escrowPostAdImageCategories,String showPostAdFirstV2) {

            // fallback to chat for any other experiment
        if (!TextUtils.isEmpty(escrowPostAdImageCategories) && !escrowPostAdImageCategories
                .equalsIgnoreCase("B") || !TextUtils.isEmpty(showPostAdFirstV2) && showPostAdFirstV2.equals(
                "1")) {
            return false;
        } else {
            return isCityInConfigKey(
                    Long.parseLong(sCityId),
                    "disable_chat_for_individual_cities")
                    && !TextUtils
                    .isEmpty(adUserType) && adUserType
                    .equalsIgnoreCase("individual");
        }
    }

    /**
     * Builds search parameters for one subcategory, records an analytics event, and adds a
     * single-value checkbox filter only when both attrName and attrValue are non-empty.
     */
    public static void openBrowseCategory(Context context, String adListHeader, String attrName,
            String attrValue, long subCategoryId) {
        GATracker.trackEvent("lannovelMobiles & Tablets",
                "lannovelMobiles & Tablets_hp", adListHeader);

        Bundle params = StaticHelper.createBrowseParams(context, "browse", null);
        params.putString("filter", "1");
        params.putInt("srchtype", 0);
        params.putLong("catid_gId", subCategoryId);
        params.putLong("catId", Category.getMetaCategoryFromSubCat(context,
                subCategoryId));
        // The catid value is built from a "subCategoryId-" prefix and the session's city id.
        com.google.android.gms.measurement.internal.CommonHelpers
                .putAppendedString(
                        new StringBuilder().append(subCategoryId).append("-"),
                        LannovelApplication.session._lCityId, params, "catid"
                );
        params.putString("adListHeader",
                Category.getCategoryNameByGid(context, subCategoryId));
        params.putString("adType", "offer");
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
        intent.putExtra("params", params)
                .putExtra("self", false);

        intent.putExtra("subcatid", subCategoryId);
        intent.putExtra("subcat", subCategoryId);

        intent.putExtra("from", "browse");
        intent.putExtra("searchword", "");
        intent.putExtra("sender_name", "localytics");
        intent.putExtra("launchTime", System.currentTimeMillis());
        if (!TextUtils.isEmpty(attrName) && !TextUtils.isEmpty(attrValue)) {
            JsonObject fillCappingData = JsonHelper.createAttributes();
            JsonHelper.addAttribute(fillCappingData, attrName, "CheckboxDialog", new String[]{attrValue});
            intent.putExtra("new_filter_data", fillCappingData.toString());
        }

        // CLEAR_TOP finishes any activities above an existing search screen in the task, so going
        // back does not return through older browse stacks.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);


    }

    /**
     * Label is postFix, then the category name, then preFix, and the action is that label followed
     * by label. Example: "hp_", "Mobiles", "_click" and "_tap" give the label "hp_Mobiles_click"
     * and the action "hp_Mobiles_click_tap".
     */
    public static void trackCategoryEvent(Context context, long category, String preFix,
            String postFix, String label, String adListHeader) {

        StringBuilder gaEvent = StringBuilders.startWith(postFix);
        String categoryName = Category.getCategoryNameByGid(context, category);

        String gaLabel = gaEvent.append(categoryName).append(preFix).toString();
        String gaAction = gaLabel + label;

        GATracker.trackEvent(gaLabel, gaAction, adListHeader);
    }

    /**
     * Collects device and app details into a JSON object used as the base body of offer requests.
     */
    public static JSONObject buildRequestParams(Context context) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The "" + prefix turns a null value into the text "null" rather than leaving the key
            // out.
            jsonObject.put("demail", "" + UserUtils.getDeviceEmail());
            jsonObject.put("app_version", "" + LannovelApplication.appVersion);
            PackageManager manager = context.getPackageManager();
            try {
                // Install time is taken from the package file's last-modified time. If the package
                // is not found, only this key is skipped.
                ApplicationInfo info = manager.getApplicationInfo("com.lannovel", 0);
                jsonObject.put("install_time_epoc_ms", new File(info.sourceDir).lastModified());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String referrer = ReferralReceiver.referrer;
            if (referrer != null) {
                jsonObject.put("source", referrer);
            }
            jsonObject.put("os", "android");
            jsonObject.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("mobile_model", Build.MODEL);

            HashMap<String, String> utmParams = UTMUtils.getUtmParams();
            // UTM pairs are written last, so a UTM key with the same name as an earlier field
            // replaces it.
            for (String key : utmParams.keySet()) {
                String value = utmParams.get(key);
                jsonObject.put(key, "" + value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds the offer fields to buildRequestParams, then builds a POST with a JSON string body and
     * executes it immediately. The returned request is already running. Any exception leaves the
     * result null, or the request built so far.
     */
    public static LannovelRequest createMakeOfferRequest(final Context context,
            MakeAnOfferParams params, Callback<String> requestListener) {
        LannovelRequest lannovelRequest = null;
        try {
            JSONObject jsonObject = buildRequestParams(context);
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("adid", params.adId);
            jsonObject.put("price", params.price);
            jsonObject.put("buyer_mobile", params.mobile);
            jsonObject.put("buyer_email", params.email);
            jsonObject.put("buyerZipcode", params.zipcode);

            // A token amount is sent only when the caller asks for it and the configuration holds
            // a non-empty amount.
            if (params.tokenStatus && !TextUtils.isEmpty(SharedPreferenceManager
                    .getStringFromFile(context, "escrow_config",
                            "buyer_token_amount", ""))) {
                jsonObject.put("tokenAmount", SharedPreferenceManager
                        .getStringFromFile(context,
                                "escrow_config",
                                "buyer_token_amount", "0"));
            }

            // Buyer city name and id fall back separately to the user's stored city.
            if (!TextUtils.isEmpty(params.cityName)) {
                jsonObject.put("buyer_city_name", params.cityName);
            } else {
                jsonObject.put("buyer_city_name", UserUtils.getUserCityName());
            }

            if (!TextUtils.isEmpty(params.cityId)) {
                jsonObject.put("buyer_city_id", params.cityId);
            } else {
                jsonObject.put("buyer_city_id", String.valueOf(UserUtils.getUserCityId()));
            }

            if (!TextUtils.isEmpty(params.offerType)
                    && params.offerType.equals("CHAT")) {
                if (!TextUtils.isEmpty(params.toJid)) {
                    jsonObject.put("toJid", params.toJid);
                }

                if (!TextUtils.isEmpty(params.fromJid)) {
                    jsonObject.put("fromJid", params.fromJid);
                }

                // Hash over "CHAT_ANDROID|adId|price|mobile|email". Changing the field order or
                // separator changes the hash.
                jsonObject.put("hashing_key", ChatUtils.md5(
                        "CHAT_ANDROID|" + params.adId + "|"
                                + params.price + "|" + params.mobile + "|" + params.email));
            }
            // Variant name followed by the float app version. Example: "B" and 9.5 give "B9.5".
            jsonObject.put("referrer", ABTestModule
                    .getVariant(context, ABTestModule.CHAT_MAO_MERGER, "B")
                    + LannovelApplication.appVersion);
            HashMap<String, String> headers = new HashMap<>();
            headers.putAll(UTMUtils.getUtmParams());

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/api/v1/createAnOffer";
            builder.appendBasicParams = true;
            builder.addHeaders(headers);
            builder.requestBuilder.setBody(jsonObject.toString(), new ToStringRequestBodyConverter<>());
            builder.requestBuilder.contentType = "application/json";
            builder.appendBasicHeaders = true;
            lannovelRequest = new LannovelRequest(builder);
            lannovelRequest.execute(requestListener,
                    new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // the request built so far, or null, is returned
        }
        return lannovelRequest;
    }

    /**
     * The field is cleared even when the dialog is not showing. Exceptions thrown while dismissing
     * are caught and printed.
     */
    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows infoText inside the alert_dna_info layout, with an OK button that only closes the
     * dialog.
     */
    public static void showInfoDialog(Context context, String infoText) {
        View infoDialogView = LayoutInflater.from(context).inflate(R.layout.alert_dna_info, null);
        TextViewCustom textViewCustom = (TextViewCustom) infoDialogView.findViewById(R.id.alert_text);
        textViewCustom.setText(infoText);
        textViewCustom.setVisibility(View.VISIBLE);
        new AlertDialog.Builder(context).setTitle(
                context.getResources().getString(R.string.what_are_this))
                .setView(infoDialogView)
                .setPositiveButton(R.string.ok_lbl, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Works like openBrowseCategory, with three differences: no analytics event, a comma-separated
     * filter value that becomes a multi-value checkbox filter, and a deal id.
     */
    public static void openBrowseWithFilter(Context context, String catid, String catFilterValue,
            String dealId, long subCategoryId) {
        Bundle params = StaticHelper.createBrowseParams(context, "browse", null);
        params.putString("filter",
                "1");
        params.putInt("srchtype", 0);
        params.putString("adType", "offer");
        params.putLong("catid_gId", subCategoryId);
        params.putLong("catId",
                Category.getMetaCategoryFromSubCat(context, subCategoryId));

        com.google.android.gms.measurement.internal.CommonHelpers
                .putAppendedString(
                        new StringBuilder().append(subCategoryId).append("-"),
                        LannovelApplication.session._lCityId, params, "catid"
                );
        params.putString("adListHeader",
                Category.getCategoryNameByGid(context, subCategoryId));

        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("params", params).putExtra("self", false);

        intent.putExtra("subcatid", subCategoryId);
        intent.putExtra("subcat", subCategoryId);

        intent.putExtra("from", "browse");
        intent.putExtra("searchword", "");
        // With a deal id, the id is passed and a new search screen may be stacked. Without one,
        // SINGLE_TOP reuses a search screen already at the top.
        if (!TextUtils.isEmpty(dealId)) {
            intent.putExtra("dealId", dealId);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("sender_name", "localytics");
        if (!TextUtils.isEmpty(catid) && !TextUtils.isEmpty(catFilterValue)) {
            JsonObject fillCappingData = JsonHelper.createAttributes();
            JsonHelper.addAttribute(fillCappingData, catid, "CheckboxDialog", catFilterValue.split(","));
            intent.putExtra("new_filter_data", fillCappingData.toString());
        }
        context.startActivity(intent);
    }

    /**
     * Shows the cross-category section only for make-offer flows in the three escrow
     * metacategories. adDetails must hold a numeric buyerPrice, because it is parsed before any
     * check.
     */
    public static void addCrossCategorySection(Context context, Bundle adDetails, ViewGroup container) {
        String metaCategory = "";
        if (adDetails.getString("categoryId") != null) {
            metaCategory = adDetails.getString("categoryId");
        }
        String postedBy = "";
        if (adDetails.getString("postedBy") != null) {
            postedBy = adDetails.getString("postedBy");
        }
        long listingPrice = Long.valueOf(String.valueOf(adDetails.get("buyerPrice")));
        if (adDetails.getBoolean("makeoffer")) {
            if (metaCategory.equals("269")
                    || metaCategory.equals("247")
                    || metaCategory.equals("40")) {
                String valueMAOCQCAMT = SharedPreferenceManager
                        .getStringFromFile(context, "escrow_config",
                                "escrow_mao_max_qcash_amt_android", "");
                Set<String> valueMAOCQPostedBy =
                        SharedPreferenceManager.getStringSet(
                                "escrow_mao_qcash_for_posted_by_android",
                                new HashSet<String>());

                // An empty posted-by set means no cashback message. The ternary is a plain
                // contains test guarded by size.
                if ((valueMAOCQPostedBy.size() > 0 ? valueMAOCQPostedBy.contains(postedBy) : false)
                        && !TextUtils.isEmpty(valueMAOCQCAMT)) {
                    // Message made of the cross-category text, the configured maximum cashback
                    // amount and a note. Without a match, the section is still attached and shown,
                    // with an empty message.
                    String cashBackAmt =
                            context.getResources().getString(R.string.mao_cross_category_message)
                                    + valueMAOCQCAMT + " " + context.getResources()
                                    .getString(R.string.mao_qcash_note);
                    MAOCrossCategorySection obj =
                            new MAOCrossCategorySection(context, cashBackAmt);
                    obj.attachTo(container);
                    obj.dialog.show();

                } else {
                    MAOCrossCategorySection obj = new MAOCrossCategorySection(context, "");
                    obj.attachTo(container);
                    obj.dialog.show();
                }
            }
        }
    }

    /**
     * context must be an Activity, because it is cast for the progress dialog. The dialog is shown
     * before the request. Without a user email the query map is emptied, so the request carries
     * only the basic params. Without network, only a toast is shown.
     */
    public static void fetchMyOfferAds(Context context, String metacategoryId,
            String subcategoryId, Bundle adDetails) {
        if (Utils.isNetworkAvailable(context)) {
            showProgressDialog((Activity) context);

            LannovelRequest.Builder requestPublishBuilder = new LannovelRequest.Builder();
            requestPublishBuilder.requestBuilder.method = Method.GET;

            HashMap<String, String> params = MapBuilder.hashMapOf("page", "1");
            String[] emails = UserUtils.getUserEmails(context);
            if (emails.length > 0 && !TextUtils.isEmpty(emails[0])) {
                params.put("ofEmail", emails[0]);
                params.put("method", "myactiveads");
                params.put("cityid", "" + UserUtils.getUserCityId());
                params.put("metacatgid", metacategoryId);
                params.put("gsubcat", subcategoryId);
                params.put("adType", "offer");
                params.put("adStatus", "-1");
                params.put("adStyle", "all");
                params.put("onlyActive", "true");
            } else {
                params = new HashMap<>();
            }
            String url = Utils.appendQueryParams("https://api.marketplace.example/api", params);
            requestPublishBuilder.requestBuilder.url = url;
            requestPublishBuilder.appendBasicParams = true;
            requestPublishBuilder.qdpEnabled = true;
            requestPublishBuilder.appendBasicHeaders = true;
            new LannovelRequest(requestPublishBuilder).execute(new MyAdsResponseCallback(context,
                    subcategoryId, adDetails), new ToStringResponseBodyConverter());
        } else {
            Toast.makeText(context, R.string.no_network_connection_error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /** A price as an int; 0 when it is empty or no whole number. */
    public static int convertToInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "Request offer" on an ad: the user's own active ads of the ad's category are fetched, to be
     * offered to the ad's seller.
     */
    public static void onRequestOfferClick(Context context, String gaCategory, String subcategoryId,
            Bundle adDetails) {
        // subcategoryId must parse as a long. Its metacategory is looked up first and passed as
        // text.
        long metacategoryId = Category.getMetaCategoryFromSubCat(context, Long.parseLong(subcategoryId));
        fetchMyOfferAds(context, String.valueOf(metacategoryId), subcategoryId, adDetails);
    }

    /**
     * Does nothing when a dialog already exists or the activity is finishing, which avoids showing
     * a window for a dying activity.
     */
    public static void showProgressDialog(Activity context) {
        if (null == progressDialog && !context.isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.loading_msg));
            progressDialog.show();
        }
    }

    /**
     * Unlike createMakeOfferRequest, the body is a map serialized through the Gson converter, with
     * no device fields. UTM values go into both the body and the headers. Nothing here catches
     * exceptions.
     */
    public static void postBuyNowOffer(BuyNowParams params, Callback<String> postBuyNow) {
        HashMap<String, String> bodyParams = MapBuilder.hashMapOf("api_key",
                "YOUR_API_KEY");
        bodyParams.put("adid", params.adId);
        bodyParams.put("price", params.price);
        bodyParams.put("buyer_mobile", params.mobile);
        bodyParams.put("buyer_email", params.email);
        bodyParams.put("buyerZipcode", params.zipcode);

        if (!TextUtils.isEmpty(params.cityName)) {
            bodyParams.put("buyer_city_name", params.cityName);
        } else {
            bodyParams.put("buyer_city_name", UserUtils.getUserCityName());
        }

        if (!TextUtils.isEmpty(params.cityId)) {
            bodyParams.put("buyer_city_id", params.cityId);
        } else {
            bodyParams.put("buyer_city_id", String.valueOf(UserUtils.getUserCityId()));
        }

        HashMap<String, String> utm = UTMUtils.getUtmParams();
        for (String key : utm.keySet()) {
            String value = utm.get(key);
            bodyParams.put(key, "" + value);
        }
        HashMap<String, String> headers = new HashMap<>();
        float appVersion = LannovelApplication.appVersion;
        headers.putAll(UTMUtils.getUtmParams());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/api/v1/buyNowOffer";
        builder.appendBasicParams = true;
        builder.addHeaders(headers);
        builder.requestBuilder.setBody(bodyParams, new GsonRequestBodyConverter<>());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        new LannovelRequest(builder).execute(postBuyNow, new ToStringResponseBodyConverter());
    }

    /**
     * Reads "message" from the JSON response and toasts it only when isError is false. A missing
     * key or invalid JSON is caught and printed.
     */
    public static void showResponseMessage(Context context, String reponse, boolean isError) {
        try {
            if (!TextUtils.isEmpty(reponse)) {
                JSONObject rootObj = new JSONObject(reponse);
                final String msg = rootObj.getString("message");
                if (!isError) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An "id" opens the buyer page with the offer id followed by tracking parameters. Example: 123
     * gives "123&channel=buy_now&utm_source=android&utm_medium=buy_now". A "message" is toasted on
     * the UI thread, so context must be an Activity. A response with neither does nothing.
     */
    public static void handleBuyNowResponse(Context context, String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("id")) {
                String offerId = String.valueOf(responseObject.get("id"));
                Intent intent = new Intent(context, EscrowWebViewHelperActivity.class);
                intent.putExtra("URL", "buyer_page");
                if (!TextUtils.isEmpty(offerId)) {
                    intent.putExtra("offerId",
                            offerId.concat("&channel=buy_now&utm_source=android&utm_medium=buy_now"));
                }
                context.startActivity(intent);
            } else if (responseObject.has("message")) {
                ((Activity) context).runOnUiThread(() -> Toast.makeText(context,
                        responseObject.optString("message"), Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a chat button that is never added to a layout and clicks it in code, so the button's
     * own click handling opens the chat. An empty sellerEmail passes a null action bundle.
     */
    public static void openChatForAd(Context context, String sellerEmail, String adId,
            String source, String fromJid) {
        BigChatButton button = new BigChatButton(context);
        Bundle actionMap = null;
        if (!TextUtils.isEmpty(sellerEmail)) {
            actionMap = new Bundle();
            actionMap.putBoolean("is_seeker", true);
            actionMap.putString("status", source);
            actionMap.putString("from", "feeds");
            actionMap.putString("target", fromJid);
            actionMap.putString("adId", adId);
        }

        button.setup(actionMap, new ChatActionCallback(6), null);
        button.performClick();
    }

    /**
     * An empty reserve price is replaced by EscrowUtils.DEFAULT_RESERVE_PRICE. REORDER_TO_FRONT
     * brings an existing offer screen forward instead of creating another one.
     */
    public static void openMakeAnOfferScreen(Context context, String reservePrice, String listPrice,
            String highestOffer, String category, String adId, Bundle mainBundle, Bundle adDetails) {
        Intent intent = new Intent(context, MAOActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isBuyNow", false);
        intent.putExtra("reservePrice",
                TextUtils.isEmpty(reservePrice) ? String.valueOf(EscrowUtils.DEFAULT_RESERVE_PRICE) : reservePrice);
        intent.putExtra("listPrice", listPrice);
        intent.putExtra("cat", category);
        intent.putExtra("adId", adId);
        intent.putExtra("highestOffer", highestOffer);
        intent.putExtra("mainBundle", mainBundle);
        intent.putExtra("adDetails", adDetails);
        context.startActivity(intent);
    }

    /**
     * GET request whose response goes to SmartOfferStatusCallback along with the caller's
     * callback. Exceptions thrown while building the request are ignored.
     */
    public static void checkSmartOfferSubscription(ContextWrapper contextWrapper, String offerId,
            LannovelNetworkRequest.Callback callback) {
        try {
            String url = "https://api.marketplace.example/escrow/v1/hasSubscribedForSmartOffersByOfferId?offerId="
                    + offerId;
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = url;
            builder.appendBasicParams = true;
            builder.appendBasicHeaders = true;
            new LannovelRequest(builder).execute(new SmartOfferStatusCallback(callback, contextWrapper),
                    new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     * Keeps the input order, so index i here matches index i in getAssessmentImages. The list must
     * be non-null.
     */
    public static ArrayList getAssessmentDescriptions(List<AssessmentImageDescription> assessmentImageDescriptions) {
        ArrayList descriptions = new ArrayList<String>();
        for (AssessmentImageDescription assessmentImageDescription: assessmentImageDescriptions){
            descriptions.add(assessmentImageDescription.getDesc());
        }
        return descriptions;
    }

    /**
     * Same order as getAssessmentDescriptions, so descriptions and images can be paired by index.
     */
    public static ArrayList getAssessmentImages(List<AssessmentImageDescription> assessmentImageDescriptions) {
        ArrayList descriptionImages = new ArrayList<String>();
        for (AssessmentImageDescription assessmentImageDescription: assessmentImageDescriptions){
            descriptionImages.add(assessmentImageDescription.getImage());
        }
        return descriptionImages;
    }

    /**
     * Null-safe. GONE also frees the view's layout space.
     */
    public static void hideView(View view) {
        if (null != view) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe counterpart of hideView.
     */
    public static void showView(View view) {
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the button visible, attaches the chat bundle, and swaps the label only when a bundle
     * exists, has no "makeoffer" key, and the current text differs from the other resource text.
     * Both labels are hidden afterwards.
     */
    public static void setupSimilarAdChatButton(SimilarAd similarAd, ChatPresence chatPresence,
            SmallChatButton chatButton, TextViewCustom firstLabel, TextViewCustom secondLabel) {
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setButtonText(chatButton.getContext().getResources().getString(2131755640));
        Bundle chatBundle = buildSimilarAdChatBundle(similarAd, chatPresence);
        chatButton.chatBundle = chatBundle;
        if (chatBundle != null && !chatBundle.containsKey("makeoffer")
                && !chatButton.buttonTextView.getText().toString()
                .equals(chatButton.getResources().getString(2131758839))) {
            chatButton.buttonTextView.setText(chatButton.getResources().getString(2131758409));
        }
        chatButton.chatCallback = null;
        chatButton.setOnClickListener(new SmallChatButtonClickListener(chatButton));
        firstLabel.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);
    }

    /**
     * Returns null when the ad has no email. A null or empty id becomes -1, while a non-numeric id
     * throws. chatPresence must be non-null.
     */
    public static Bundle buildSimilarAdChatBundle(SimilarAd similarAd, ChatPresence chatPresence) {
        String email = similarAd.ad.getEmail();
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        long adId = similarAd.ad.getId() != null && similarAd.ad.getId().length() > 0
                ? Long.parseLong(similarAd.ad.getId()) : -1L;
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putBoolean("is_seeker", true);
        bundle.putString("status", chatPresence.status);
        bundle.putString("from", "SimilarAdsManager");
        bundle.putString("target", chatPresence.jid);
        bundle.putString("adId", Long.toString(adId));
        return bundle;
    }

    /**
     * Empty unless escrow_discounting is 1. The instant discount is read per category, where -1
     * means none. The coupon text is joined with " + ". Example: category "269" with 500 and
     * coupon 200 gives rupee-sign "500 off + " followed by rupee-sign "200 coupon", with the words
     * taken from string resources.
     */
    public static String getInstantDiscountText(FragmentActivity fragmentActivity, String categoryId) {
        String discountText = "";
        int discountEvent = SharedPreferenceManager
                .getIntFromFile(fragmentActivity, "escrow_config",
                        "escrow_discounting", -1);
        if (discountEvent == 1) {
            if (!TextUtils.isEmpty(categoryId)) {
                int maoDiscount = -1;
                switch (categoryId) {
                    case "269":
                        maoDiscount = SharedPreferenceManager
                                .getIntFromFile(fragmentActivity, "escrow_config",
                                        "instant_discount_mt",
                                        -1);
                        break;
                    case "247":
                        maoDiscount = SharedPreferenceManager
                                .getIntFromFile(fragmentActivity, "escrow_config",
                                        "instant_discount_ea",
                                        -1);
                        break;
                    case "40":
                        maoDiscount = SharedPreferenceManager
                                .getIntFromFile(fragmentActivity, "escrow_config",
                                        "instant_discount_hl",
                                        -1);
                        break;
                }
                if (maoDiscount != -1) {
                    discountText = fragmentActivity.getResources().getString(R.string.mao_rupees_char) + maoDiscount
                            + " " + fragmentActivity.getResources().getString(R.string.mao_off);
                }
            }
            String couponDiscountText = getCouponDiscountText(fragmentActivity);

            if (!TextUtils.isEmpty(couponDiscountText)) {
                if (!TextUtils.isEmpty(discountText)) {
                    discountText = com.google.android.gms.measurement.internal.CommonHelpers.concat(discountText,
                            " + ");
                }
                discountText = com.google.android.gms.measurement.internal.CommonHelpers.concat(discountText,
                        couponDiscountText);
            }


        }
        return discountText;
    }

    /**
     * Uses the same escrow_discounting gate. A coupon value of -1 gives "".
     */
    public static String getCouponDiscountText(FragmentActivity fragmentActivity) {
        String discountText ="";
        int discountEvent = SharedPreferenceManager
                .getIntFromFile(fragmentActivity, "escrow_config",
                        "escrow_discounting", -1);
        if (discountEvent == 1) {
            int maoCouponDiscount = SharedPreferenceManager
                    .getIntFromFile(fragmentActivity, "escrow_config",
                            "coupon_discounting", -1);
            if (maoCouponDiscount != -1) {
                discountText = fragmentActivity.getResources()
                        .getString(R.string.mao_rupees_char)
                        + maoCouponDiscount
                        + " "
                        + fragmentActivity.getResources().getString(R.string.mao_copon);
            }
        }
        return discountText;
    }

    /**
     * Without coupon text, returns maoDiscountText unstyled. Otherwise the discount and the coupon
     * text get separate absolute pixel sizes and are joined with a newline.
     */
    public static CharSequence buildTitleWithDiscount(FragmentActivity fragmentActivity, String maoDiscountText,
            String maoCouponDiscount, String categoryId) {
        String maoDiscountText2 = getInstantDiscountText(fragmentActivity, categoryId);

        int offerTitleFontSize = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.mao_offer_title_font);
        int couponOfferFontSize = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.mao_coupon_offer_font);
        if (TextUtils.isEmpty(maoCouponDiscount)) {
            return maoDiscountText;
        } else {
            SpannableString maoDiscountTextSpannable = new SpannableString(maoDiscountText);
            maoDiscountTextSpannable.setSpan(new AbsoluteSizeSpan(offerTitleFontSize), 0, maoDiscountText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString maoCouponDiscountSpannable = new SpannableString(maoCouponDiscount);
            maoCouponDiscountSpannable.setSpan(new AbsoluteSizeSpan(couponOfferFontSize), 0, maoCouponDiscount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return TextUtils.concat(maoDiscountTextSpannable, "\n", maoCouponDiscountSpannable);
        }
    }

    /**
     * Callback with a single completion method.
     */
    public interface SmartOfferCompleteListener {
        void onCompleted();
    }

    /**
     * Declares no methods.
     */
    public interface SmartOfferCompleteListenerService {

    }

    /**
     * Follows getAdTypeSuffix for similar ads. qps is read from "qps" first, then "qps_paid".
     * Example: a non-sold ad with qps "1" posted by "Individual" gives
     * "_verified_seller_individual".
     */
    public static String getSimilarAdTypeSuffix(SimilarAd similarAd) {
        StringBuilder adType = new StringBuilder();
        Ad ad = similarAd.ad;
        if (ad != null && ad.getAttributes() != null) {
            adType.append("_");
            if (!TextUtils.isEmpty(ad.getAttributes().getAdType()) && ad.getAttributes().getAdType().equals("assured")) {
                adType.append("assured");
            } else {

                String qps = "";
                if (!TextUtils.isEmpty(ad.getAttributes().getQps())) {
                    qps = ad.getAttributes().getQps();
                } else if (!TextUtils.isEmpty(ad.getAttributes().getQps_paid())) {
                    qps = ad.getAttributes().getQps_paid();
                }
                if (ad.getAdStyle() != null
                        && (ad.getAdStyle().equalsIgnoreCase("T") || ad.getAdStyle().equalsIgnoreCase("HT"))) {
                    adType.append("premium");
                    adType.append(getAdPostedBySuffix(ad));
                } else if (!ad.getIsAttributeSold() && !ad.getId().startsWith("quikrx_") && !TextUtils.isEmpty(qps) && qps.equals("1")) {
                    adType.append("verified_seller");
                    adType.append(getAdPostedBySuffix(ad));
                } else {
                    adType.append("c2c");
                    adType.append(getAdPostedBySuffix(ad));
                }
            }
        }
        return adType.toString();
    }

    /**
     * A logged-in user opens the configured wallet URL with "&source=android" appended, so that
     * URL must already contain a query. Without it, the default page with the session id is
     * opened. A logged-out user sees the login screen only when source is non-empty and not
     * "login".
     */
    public static void openWallet(BaseDrawerActivity baseDrawerActivity, String source) {
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            Intent cashBackIntent = new Intent(baseDrawerActivity,
                    WebViewActivity.class);
            String quickrWalletUrl = SharedPreferenceManager
                    .getStringFromFile(LannovelApplication.context,
                            "escrow_config",
                            "lannovel_wallet_url",
                            "");
            if (!TextUtils.isEmpty(quickrWalletUrl)) {
                cashBackIntent.putExtra("URL", quickrWalletUrl + "&source=android");
            } else {
                cashBackIntent
                        .putExtra(
                                "URL",
                                "https://secure.marketplace.example/Escrow/MyOffers/cashbalance?source=android&session_id="
                                        + UserUtils.getSessionId());
            }
            cashBackIntent.putExtra("from",
                    baseDrawerActivity.getString(R.string.my_account));
            baseDrawerActivity.startActivity(cashBackIntent);
        } else {
            if (!TextUtils.isEmpty(source) && !source.equals("login")) {
                AccountHelper.showLoginScreen2(baseDrawerActivity,
                        null,
                        "drawer_wallet", new HashMap<String, Object>(),
                        1699);
            }
        }
    }

    /**
     * Category 149 is stored as 269 and 56 as 40 before anything else. Empty ids become 0, and
     * non-numeric ids throw. eventData must be non-null. Both maps are stored in HashMap.toString
     * form, such as "{utm_source=x}".
     */
    public static BBAnalyticsEvent buildBBAnalyticsEvent(String eventName, String subcatid, String catid,
            String source, String pageName, HashMap<String, String> eventData) {
        BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
        if (!TextUtils.isEmpty(catid)) {
            if (catid.equals(String.valueOf(149L))) {
                catid = "269";
            } else if (catid.equals(String.valueOf(56L))) {
                catid = "40";
            }
        }
        bbAnalyticsEvent.eventName = eventName;
        bbAnalyticsEvent.source = source;
        bbAnalyticsEvent.subCategoryId = subcatid;
        bbAnalyticsEvent.categoryId = catid;

        long subCatGid = 0, catGid = 0;
        if (!TextUtils.isEmpty(subcatid)) {
            subCatGid = Long.valueOf(subcatid);
        }

        if (!TextUtils.isEmpty(catid)) {
            catGid = Long.valueOf(catid);
        }

        JsonObject jsonObject = new JsonObject();
        HashMap<String, String> utm = UTMUtils.getUtmParams();

        jsonObject.addProperty("catname", Category.getCategoryNameByGid(LannovelApplication.context, catGid));
        jsonObject.addProperty("subcatname", Category.getCategoryNameByGid(LannovelApplication.context, subCatGid));
        jsonObject.addProperty("city", UserUtils.getCurrentCityName(""));
        jsonObject.addProperty("cat_landing", catGid);
        jsonObject.addProperty("subcat_landing", subCatGid);
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("userId", UserUtils.getUserId() != null ? UserUtils.getUserId() : "");
        jsonObject.addProperty("email", UserUtils.getUserEmail() != null ? UserUtils.getUserEmail() : "");
        jsonObject.addProperty("phoneNo", UserUtils.getUserMobile());

        jsonObject.addProperty("pageName", pageName);
        jsonObject.addProperty("utmParams", utm.toString());
        jsonObject.addProperty("eventData", eventData.toString());

        bbAnalyticsEvent.extraData = jsonObject.toString();
        return bbAnalyticsEvent;
    }

    /**
     * App account emails, then other emails, come first. Otherwise the stored postad_emails list
     * is extended with device emails it lacks, and its first entry is returned, or "" when it is
     * empty.
     */
    public static String getPostedByEmail(FragmentActivity fragmentActivity) {

        ArrayList<String> emails = new ArrayList<>();
        float appVersion = LannovelApplication.appVersion;
        List<String> lannovelEmails = UserUtils.getLannovelEmails();
        List<String> otherLannovelEmails = UserUtils.getOtherEmails();

        emails.addAll(lannovelEmails);
        emails.addAll(otherLannovelEmails);

        if (!emails.isEmpty()) {
            return emails.get(0);
        }

        String[] userEmails = UserUtils.getUserEmails(fragmentActivity);

        String postAdEmails =
                KeyValue.getValue(fragmentActivity, "postad_emails");

        ArrayList<String> postEmails = null;
        if (postAdEmails != null) {
            postEmails = new ArrayList<>(Arrays.asList(postAdEmails.split(",")));
        } else {
            postEmails = new ArrayList<>();
        }

        for (String email : userEmails) {
            if (!postEmails.contains(email)) {
                postEmails.add(email);
            }
        }

        try {

            return postEmails.get(0);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Needs a live activity and non-null arguments holding a positive launchTime. The screen name
     * is set as a custom dimension before the timing event is sent.
     */
    public static void trackPageLoadTime(Fragment fragment, String screenName) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                && fragment.getArguments().getLong("launchTime", -1L) > 0L) {
            System.currentTimeMillis();
            GATracker.setCustomDimension(2, screenName);
            float appVersion = LannovelApplication.appVersion;
            GATracker.trackTiming("page_load_time", "load_time_cat_hp", "load_time_cat_hp");
        }
    }

    /**
     * Skipped when EscrowUtils says no price check is needed. The minimum percent defaults to
     * "70". Example: list price 10000 gives a minimum of 7000, so an offer of 6500 shows an error
     * ending in "7000" and returns true. The error is a toast without a field, or an inline error
     * on priceField.
     */
    public static boolean isOfferBelowMinimum(Context context, long listPrice, long offerPrice,
            EditText priceField) {
        if (!EscrowUtils.isPriceCheckRequired(listPrice)) {
            return false;
        }
        String minimumPercent = SharedPreferenceManager.getStringFromFile(context, "escrow_config",
                "minimum_check_offer_price", "70");
        double listPriceValue = listPrice;
        long defaultMinimum = (long) (0.7 * listPriceValue);
        // A stored empty percent falls back to a fixed 70%.
        if (TextUtils.isEmpty(minimumPercent) && offerPrice < defaultMinimum) {
            if (priceField == null) {
                Toast.makeText(context, context.getResources().getString(2131757156)
                        + String.valueOf(defaultMinimum), Toast.LENGTH_SHORT).show();
            } else {
                GenericErrorList.showError(context, context.getResources().getString(2131757156)
                        + String.valueOf(defaultMinimum), priceField);
            }
            return true;
        }
        // The comparison truncates the minimum to a long, while the message shows it cast to int.
        // A non-numeric percent throws.
        if (!TextUtils.isEmpty(minimumPercent)
                && offerPrice < (long) (Double.parseDouble(minimumPercent) / 100.0 * listPriceValue)) {
            if (priceField == null) {
                Toast.makeText(context,
                        context.getResources().getString(2131757156)
                        + String.valueOf((int) (Double.parseDouble(minimumPercent) / 100.0 * listPriceValue)),
                        Toast.LENGTH_SHORT).show();
            } else {
                GenericErrorList.showError(context,
                        context.getResources().getString(2131757156)
                        + String.valueOf((int) (Double.parseDouble(minimumPercent) / 100.0 * listPriceValue)),
                        priceField);
            }
            return true;
        }
        return false;
    }

    /**
     * MD5 of the value plus a fixed suffix, prefixed with "&pass=". The whole string is
     * lowercased.
     */
    public static String getPassParam(String value) {
        return ("&pass=" + ChatUtils.md5(value + "YOUR_PASS_SALT")).toLowerCase();
    }

    /**
     * The stored escrow mobile wins. Otherwise the user's mobile is used, or "" when there is
     * none.
     */
    public static String getEscrowMobile(AppCompatActivity activity) {
        return SharedPreferenceManager.getString(activity, "escrow_mobile",
                !TextUtils.isEmpty(UserUtils.getUserMobile()) ? "" + UserUtils.getUserMobile() : "");
    }

    /**
     * Case-insensitive substring checks in a fixed order, where the first match sets the color.
     * Unmatched text leaves the view INVISIBLE, keeping its space, and returns false.
     */
    public static boolean applyConditionStyle(TextView tvCondition, String category) {
        if (!TextUtils.isEmpty(category) && category.toLowerCase()
                .contains("almost like new")) {
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(category);
            tvCondition.setTextColor(Color.parseColor("#02CDDF"));
        } else if (!TextUtils.isEmpty(category) && category.toLowerCase()
                .contains("brand new")) {
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(category);
            tvCondition.setTextColor(Color.parseColor("#FF993E"));
        } else if (!TextUtils.isEmpty(category) && category.toLowerCase()
                .contains("gently used")) {
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(category);
            tvCondition.setTextColor(Color.parseColor("#0E96A0"));
        } else if (!TextUtils.isEmpty(category) && category.toLowerCase()
                .contains("heavily used")) {
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(category);
            tvCondition.setTextColor(Color.parseColor("#8E4232"));
        } else if (!TextUtils.isEmpty(category) && category.toLowerCase()
                .contains("unboxed")) {
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(category);
            tvCondition.setTextColor(Color.parseColor("#FF6701"));
        } else {
            tvCondition.setVisibility(View.INVISIBLE);
            return false;
        }
        return true;
    }

    /**
     * The JSON is stored as a string under "body", so the Gson-serialized payload is
     * {"body":"{...}"}. Exceptions thrown while building the request are ignored.
     */
    public static void subscribeSmartOffers(String offerId, long babelUserId,
            Callback<String> listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("babelUserId", babelUserId);
            jsonObject.put("offerId", offerId);

            HashMap<String, String> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            HashMap<String, String> headers = new HashMap<>();
            float appVersion = LannovelApplication.appVersion;
            headers.putAll(UTMUtils.getUtmParams());

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/escrow/v1/subscribeForSmartOffers";
            builder.appendBasicParams = true;
            builder.addHeaders(headers);
            builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
            builder.requestBuilder.contentType = "application/json";
            builder.appendBasicHeaders = true;
            new LannovelRequest(builder).execute(listener,
                    new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // failures are ignored
        }
    }

    /**
     * Fetches a price for this device's brand and model in "Excellent" condition only while the
     * reminder count is 3 or less, the flag is set, and the user's city is enabled. The count is
     * passed to the callback. Exceptions are swallowed.
     */
    public static void checkStqNotification(HomeDrawerActivity homeDrawerActivity) {
        try {
            int stqRemindCount = SharedPreferenceManager
                    .getIntFromFile(homeDrawerActivity, "escrow_config",
                            "stq_notif_count", 0);
            boolean isStqEnabledInCity = isCityInConfigKey(UserUtils.getUserCityId(),
                    "android_stq_enabled_cities");
            if (stqRemindCount <= 3 && SharedPreferenceManager
                    .getBooleanFromFile(homeDrawerActivity, "escrow_config",
                            "is_quikrx_oldfornew_present",
                            false)

                    && isStqEnabledInCity) {
                NetworkCall
                        .fetchDevicePrice(Build.BRAND, "",
                                Build.MODEL,
                                "Excellent", UserUtils.getUserCityId(),
                                new StqNotificationCallback(homeDrawerActivity, stqRemindCount));
            }
        } catch (Exception e) {

        }
    }

}
