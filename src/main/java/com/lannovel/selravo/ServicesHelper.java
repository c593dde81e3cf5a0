/*
 * Gathers static helpers for the services screens, with no instance state of its own. Enums pair
 * constants with the strings, indexes or labels they stand for. Verified mobile numbers and the
 * session token live in the SharedPreferences held by ServicePreference, under keys shared by
 * saveVerifiedMobiles, getVerifiedMobiles, isMobileVerified and clearServicePreferences. Several
 * factories build Intents for the web view, feedback, home dashboard and deep-link screens.
 * Network failures pass from handleNetworkException, which parses the error body, to
 * handleSessionError, which clears the stored session for codes 175 and 176.
 */
package com.lannovel.selravo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.dashboard.models.PauseDashboard;
import com.lannovel.selravo.instaconnect.activity.FeedbackActivity;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.ErrorResponse;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class to maintain common functionalities in the Services project
 */
public class ServicesHelper {
    private static final String TAG = LogUtils.buildTag(ServicesHelper.class.getSimpleName());
    /**
     * Lower bound used by toIdString: ids at or below this value map to an empty string.
     */
    public final static int defaultValue = 0;

    /**
     * getType returns mixed-case "Single" and "Multiple", unlike the upper-case values of
     * ConfigureQuestionSelectionType, so the two enums' strings are not interchangeable.
     */
    public enum BooknowTaskSelection {
        SINGLE("Single"),
        MULTIPLE("Multiple");

        private String type;

        BooknowTaskSelection(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }


    }

    public enum ConfigureQuestionSelectionType {
        SINGLE("SINGLE"),
        MULTIPLE("MULTIPLE"),
        FREE_TEXT("FREE_TEXT");

        private String type;

        ConfigureQuestionSelectionType(String type) {
            this.type = type;
        }

        public String getValue() {
            return this.type;
        }
    }

    public enum ConfigureQuestionType {
        TASK("TASK"),
        CATEGORY("CATEGORY"),
        SUB_CATEGORY("SUB_CATEGORY");
        private String type;

        ConfigureQuestionType(String type) {
            this.type = type;
        }

        public String getValue() {
            return this.type;
        }

    }

    /**
     * Values are lower-case strings, unlike the upper-case values of the ConfigureQuestion enums.
     */
    public enum AttributeControlType {
        SELECT("select"),
        DROP_DOWN("dropdown");
        private String type;

        AttributeControlType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }

    /**
     * Carries 0 for single and 1 for multi selection, which equal the ordinals.
     */
    public enum AttributeSelectType {
        SINGLE_SELECT(0),
        MULTI_SELECT(1);
        private int type;

        AttributeSelectType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * value is the lower end of the label's range; LEVEL_THREE, for example, holds 10 with "10 -
     * 50". Adjacent labels share endpoints, with 5 in both "1 - 5" and "5 - 10", so value rather
     * than the number read off a label identifies a level.
     */
    public enum EMPLOYEE_COUNT {
        LEVEL_ONE(1, "1 - 5"),
        LEVEL_TWO(5, "5 - 10"),
        LEVEL_THREE(10, "10 - 50"),
        LEVEL_FOUR(50, "50 - 100"),
        LEVEL_FIVE(100, "100 - 500"),
        LEVEL_SIX(500, "500+");

        EMPLOYEE_COUNT(int value, String label) {
            this.value = value;
            this.label = label;
        }

        private int value;
        private String label;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * index runs from 1 to 10, one more than ordinal(), so code converting between the two must
     * add or subtract 1. Colors are "#RRGGBB" strings.
     */
    public enum ProfileColor {
        COLOR1(1, "#AED581"),
        COLOR2(2, "#F06292"),
        COLOR3(3, "#64B5F6"),
        COLOR4(4, "#BA68C8"),
        COLOR5(5, "#FFB74D"),
        COLOR6(6, "#7986CB"),
        COLOR7(7, "#4DD0E1"),
        COLOR8(8, "#E57373"),
        COLOR9(9, "#90A4AE"),
        COLOR10(10, "#4DB6AC");

        private int index;
        private String hexCode;

        ProfileColor(int index, String hexCode) {
            this.index = index;
            this.hexCode = hexCode;
        }

        public String getHexCode() {
            return this.hexCode;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * type currently equals the ordinal but is stored separately, so reordering the constants does
     * not change the number each one returns.
     */
    public enum FeedbackScreen {
        FEEDBACK_DIALOG(0),
        FEEDBACK_PROVIDERS(1),
        FEEDBACK_RATINGS_SUBMIT(2),
        FEEDBACK_NO_SUBMIT(3);

        private int type;

        FeedbackScreen(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Like FeedbackScreen, type is kept apart from the ordinal, so each constant's number does not
     * depend on declaration order.
     */
    public enum ServiceScreen {
        SERVICES_SEARCH_SCREEN(0),
        BOOK_NOW_SCREEN(1),
        EVAL_CHOOSE_NOW_SCREEN(2),
        BROWSE_ADS_SCREEN(3);

        private int type;

        ServiceScreen(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }


    /**
     * Pairs each numeric type with a two-letter method code returned by getMethod.
     */
    public enum ServiceMetaType {
        BOOK_NOW(0, "bn"),
        CONNECT_NOW(1, "qc"),
        INSTACONNECT_NOW(2, "ic");

        private int type;
        private String method;


        ServiceMetaType(int type, String method) {
            this.type = type;
            this.method = method;
        }

        public String getMethod() {
            return this.method;
        }

        public int getType() {
            return this.type;
        }
    }


    /**
     * index counts from 0 for Monday to 6 for Sunday, unlike java.util.Calendar, where SUNDAY is
     * 1. The day labels are not all the same length ("Tues" against "Thu").
     */
    public enum WORKING_DAYS {
        MONDAY(0, "Mon"),
        TUESDAY(1, "Tues"),
        WEDNESDAY(2, "Wed"),
        THURSDAY(3, "Thu"),
        FRIDAY(4, "Fri"),
        SATURDAY(5, "Sat"),
        SUNDAY(6, "Sun");

        private int index;
        private String day;


        WORKING_DAYS(int index, String day) {
            this.index = index;
            this.day = day;
        }

        public String getDay() {
            return this.day;
        }

        public int getIndex() {
            return this.index;
        }

    }

    /**
     * A number counts as verified when it appears both in the user's mobiles from UserUtils and in
     * the saved set, or when it equals the miss-call number, ignoring case. A number only in the
     * saved set fails the first test and then depends on the miss-call check. A null mobileNumber
     * returns false on the miss-call check, because equalsIgnoreCase(null) is false.
     */
    public static boolean isMobileVerified(Context context, String mobileNumber) {
        List<String> verifiedMobileNumbers = getVerifiedMobiles(context, false);
        List<String> verifiedMobileNumbersFromPrefrence = getVerifiedMobiles(context, true);
        String missCallMobileNumber = ServicePreference.getInstance(context).preferences.getString("key_miss_call_verified_mobile", null);
        if (verifiedMobileNumbers != null && verifiedMobileNumbers.contains(mobileNumber) && verifiedMobileNumbersFromPrefrence != null && verifiedMobileNumbersFromPrefrence.contains(mobileNumber)) {
            return true;
        }
        if(missCallMobileNumber!= null && missCallMobileNumber.equalsIgnoreCase(mobileNumber))
        {
            return true;
        }
        return false;
    }

    /**
     * Merges the given numbers into the saved set rather than replacing it; for example, a stored
     * {A} and input [A, B] leave {A, B}, duplicates collapsing. A null list returns before any
     * write.
     */
    public static void saveVerifiedMobiles(Context context, List<String> verifiedMobiles) {
        Set<String> verifiedMobilesSet = ServicePreference.getInstance(context).preferences.getStringSet("key_verfied_mobiles", null);
        if (verifiedMobiles == null) {
            return;
        }
        if (verifiedMobilesSet == null) {
            verifiedMobilesSet = new HashSet<>();
        } else {
            // the set returned by SharedPreferences must not be modified, so work on a copy
            verifiedMobilesSet = new HashSet<>(verifiedMobilesSet);
        }
        for (String verifiedMobile : verifiedMobiles) {
            verifiedMobilesSet.add(verifiedMobile);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        ServicePreference.getInstance(context).preferences.edit().putStringSet("key_verfied_mobiles", verifiedMobilesSet).apply();
    }


    /**
     * Putting null removes a key in SharedPreferences. After this, the saved-set test in
     * isMobileVerified can no longer pass, and the miss-call check reads null, so it returns
     * false. The three keys are removed through three separate edits.
     */
    public static void clearServicePreferences(Context context) {
        ServicePreference.getInstance(context).preferences.edit().putString("key_jwt_token", null).apply();
        ServicePreference.getInstance(context).preferences.edit().putStringSet("key_verfied_mobiles", null).apply();
        ServicePreference.getInstance(context).preferences.edit().putString("key_miss_call_verified_mobile", null).apply();
    }

    /**
     * With savedMobiles true, returns a new list copied from the saved set, empty when the key is
     * absent. Otherwise, returns the list from UserUtils.getUserMobiles() as it comes, which is
     * why isMobileVerified checks both results for null.
     */
    public static List<String> getVerifiedMobiles(Context context, boolean savedMobiles) {
        if (savedMobiles) {
            List<String> verifiedMobileList = new ArrayList<>();
            Set<String> verifiedMobilesSet = ServicePreference.getInstance(context).preferences.getStringSet("key_verfied_mobiles", null);
            if (verifiedMobilesSet != null) {
                verifiedMobileList.addAll(verifiedMobilesSet);
            }
            return verifiedMobileList;
        } else {
            List<String> roamingMobiles = UserUtils.getUserMobiles();
            return roamingMobiles;
        }
    }


    /**
     * For example, 42 gives "42", while 0 or -1 give "".
     */
    public static String toIdString(long id) {
        if (id > defaultValue) {
            return String.valueOf(id);
        } else {
            return "";
        }
    }


    /**
     * The caption in "from" is resolved from resources at call time, so it follows the device
     * language. FLAG_ACTIVITY_NEW_TASK starts the web view as a new task.
     */
    public static Intent createWebViewIntent(FragmentActivity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("from", activity.getResources().getString(R.string.dashboard_what_to_expect));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Extras are added only when the dashboard and its data are present; otherwise the intent
     * carries no extras at all, not even the searchId passed in.
     */
    public static Intent createFeedbackIntent(Context activity, long searchId, PauseDashboard _pauseDashboard) {
        Intent openFeedbackActivity = new Intent(activity, FeedbackActivity.class);
        if (_pauseDashboard != null && _pauseDashboard.data != null) {
            openFeedbackActivity.putExtra("searchId", searchId);
            openFeedbackActivity.putExtra("serviceName", _pauseDashboard.data.serviceType);
            openFeedbackActivity.putExtra("locality", _pauseDashboard.data.locality);
            openFeedbackActivity.putExtra("createdTime", _pauseDashboard.data.createdTime);
            openFeedbackActivity.putExtra("selectedAttributes", _pauseDashboard.data.attributeNameList);
            openFeedbackActivity.putExtra("lannovelConnect", _pauseDashboard.data.lannovelConnect);
        }
        return openFeedbackActivity;
    }

    /**
     * Returns null unless both the metadata and the connect options are present. The attribute
     * list always holds exactly one entry, the string form of attrValId; an id of 123 becomes
     * ["123"]. The four connect flags copied here are the ones hasConnectOption tests.
     */
    public static ServiceTypeModel toServiceTypeModel(SearchResponseModel.SuggestionSet suggestionSet) {
        SearchResponseModel.SuggestionSet.MetaData metaData = suggestionSet.getMetaData();
        SearchResponseModel.SuggestionSet.ConnectOptions connectOptions = suggestionSet.getConnectOptions();
        if (metaData != null && connectOptions != null) {
            ServiceTypeModel serviceTypeModel = new ServiceTypeModel();
            serviceTypeModel.setSearchQuery(metaData.getSearchQuery());
            serviceTypeModel.setBableCatId(metaData.getSubCatId());
            serviceTypeModel.setInstaConnect(connectOptions.isInstaConnect());
            serviceTypeModel.setLannovelConnect(connectOptions.isLannovelConnect());
            serviceTypeModel.setLannovelHelper(connectOptions.isLannovelHelper());
            serviceTypeModel.setPartner(connectOptions.isPartner());
            serviceTypeModel.setBookNowUrl(connectOptions.getBookNowUrl());
            serviceTypeModel.setLannovelConnectUrl(connectOptions.getQcUrl());
            serviceTypeModel.setLinkName(metaData.getSearchSubCategory());
            serviceTypeModel.setServiceType(metaData.getServiceId());
            ArrayList<String> temp = new ArrayList<>(1);
            temp.add(metaData.getAttrValId() + "");
            serviceTypeModel.setAttributeList(temp);
            return serviceTypeModel;
        }
        return null;
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing HomeDashboardActivity in the
     * task instead of stacking a new one on top; the flag passed in travels as the "isFinish"
     * extra.
     */
    public static Intent createHomeDashboardIntent(FragmentActivity activity, boolean bool) {
        Intent openHomeActivity = new Intent(activity, HomeDashboardActivity.class);
        openHomeActivity.putExtra("isFinish", bool);
        openHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return openHomeActivity;
    }

    /**
     * Uses the same extra keys as createFeedbackIntent, except that "status" replaces
     * "lannovelConnect" and createdTime comes from needCreatedTime. A null model yields a bare
     * intent.
     */
    public static Intent createInstaconnectFeedbackIntent(FragmentActivity activity, DashboardInstaconnectModel model) {
        Intent openFeedbackActivity = new Intent(activity, FeedbackActivity.class);
        if (model != null) {
            openFeedbackActivity.putExtra("searchId", model.searchId);
            openFeedbackActivity.putExtra("serviceName", model.serviceName);
            openFeedbackActivity.putExtra("locality", model.locality);
            openFeedbackActivity.putExtra("createdTime", model.needCreatedTime);
            openFeedbackActivity.putExtra("selectedAttributes", model.attributeNameList);
            openFeedbackActivity.putExtra("status", model.status);
        }
        return openFeedbackActivity;

    }


    /**
     * True when at least one of the four connect flags is set; null options give false.
     */
    public static boolean hasConnectOption(SearchResponseModel.SuggestionSet.ConnectOptions connectOptions) {
        if (connectOptions != null && (connectOptions.isInstaConnect() || connectOptions.isLannovelConnect() || connectOptions.isLannovelHelper() || connectOptions.isPartner())) {
            return true;
        }
        return false;
    }

    /**
     * setPackage limits resolution to this app's own activities; the "Internal" flag and serviceId
     * go along as extras. Any exception, including a missing handler, is printed and dropped, so
     * the caller never learns whether the screen opened.
     */
    public static void openServiceDetails(long serviceID, Context context) {
        StringBuilder builder = null;
        try {
            builder = new StringBuilder("https://www.marketplace.example/services/xxx-yyy");
            Intent viewAdsTab = new Intent("android.intent.action.VIEW");
            viewAdsTab.putExtra("Internal", true);
            viewAdsTab.setData(Uri.parse(builder.toString()));
            viewAdsTab.setPackage("com.lannovel");
            viewAdsTab.putExtra("serviceId", serviceID);
            context.startActivity(viewAdsTab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity does nothing. Unlike openServiceDetails, an ActivityNotFoundException from
     * startActivity reaches the caller.
     */
    public static void openServicesHome(FragmentActivity activity) {
        if (activity != null) {
            Intent servicesHome = new Intent("android.intent.action.VIEW");
            servicesHome.setData(Uri.parse("marketplace://www.marketplace.example/app/services"));
            servicesHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(servicesHome);
        }
    }

    /** A services profile is saved on this device: the services login's JWT is stored. */
    public static boolean hasSavedServiceProfile(Context context) {
        // TextUtils.isEmpty treats an empty token the same as a missing one.
        return !TextUtils.isEmpty(ServicePreference.getInstance(context).getJwtToken());
    }

    public static boolean isLoggedIn(Context context) {
        // Either the MyData user id or the services token is enough. clearServicePreferences
        // touches only ServicePreference keys, so a remaining user id still makes this return
        // true.
        return !TextUtils.isEmpty(MyData.getInstance(context).getUserId()) || !TextUtils.isEmpty(ServicePreference.getInstance(context).getJwtToken());
    }

    /**
     * Clears the saved session data when the error code is 175 or 176.
     */
    public static boolean handleSessionError(Context context, ErrorResponse errorResponse) {
        // All four fields must be non-null, errorMessage included, even though only the code is
        // read. The method returns true only when it has cleared the preferences.
        if (errorResponse != null && errorResponse.error != null && errorResponse.error.errorcode != null && errorResponse.error.errorMessage != null) {
            String errorCode = errorResponse.error.errorcode;
            // Matching is exact string equality: "175" clears the session, while "174" or " 175"
            // return false.
            if (errorCode.equals("175") || errorCode.equals("176")) {
                ServicesHelper.clearServicePreferences(context);
                return true;
            }
        }
        return false;
    }

    /**
     * The body's toString() is parsed as JSON; any parse failure is dropped. The boolean from
     * handleSessionError is discarded, so the caller cannot tell whether the session was cleared.
     */
    public static void handleNetworkException(Context context, NetworkException e) {
        if (e!= null && e.response != null && e.response.body!= null)
        {
            String errorMessage = e.response.body.toString();
            try {
                // Gson returns null for empty input, and handleSessionError returns false for a
                // null response.
                ErrorResponse errorResponse = GsonHelper.gson.fromJson(errorMessage, ErrorResponse.class);
                handleSessionError(context,errorResponse);
            }
            catch (Exception exception)
            {}
        }
    }

}
