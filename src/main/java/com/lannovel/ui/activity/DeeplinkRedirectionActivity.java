/*
 * Routes an incoming link URI to one app screen, or to the system, and then closes. onCreate
 * prepares tracking and, for role-search links, first loads the jobs roles list before routing.
 * routeFromIntent reads the link path, passes it to routePath and finishes this activity in a
 * finally block. routePath walks an ordered chain of host and path tests, builds one target Intent
 * and records an analytics label in gaSuffix. A shared tail then copies action, data, notification
 * and launch extras and launches the target, but several branches start their own activity and
 * return before that tail. The /app/intent path instead builds a caller-described intent through
 * launchIntentAction.
 */
package com.lannovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.helpers.PasswordActivity;
import com.lannovel.cars.PostAdCarCarouselActivity;
import com.lannovel.cars.newcars.activity.CarsVariantActivity;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.snbv2.CarsSnBHelper;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.escrow.EscrowPromotionPage;
import com.lannovel.escrow.EscrowWebViewHelperActivity;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.escrow.SellerPickDetails;
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;
import com.lannovel.grabhouse.QhmrBillDetailsActivity;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.howquikrworks.HowLannovelWorks;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.snbv2.JobsSnbHelper;
import com.lannovel.jobs.ui.activities.ApplicantsActivity;
import com.lannovel.jobs.ui.activities.RecruiterHomePage;
import com.lannovel.jobs.ui.activities.VipDashBoardActivity;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.notifications.NotificationUtils;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.instaconnect.activity.FeedbackActivity;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.PushNotificationFragment;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.myalerts.MatchingAdsActivity;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.view.MultiViewProvider;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.quikrbazaar.LannovelBazaarActivity;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.utils.UTMUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets no content view in this code; each route ends with routeFromIntent calling finish(), so the
 * activity only forwards to another screen.
 */
public class DeeplinkRedirectionActivity extends Activity {
    /**
     * Constant 0 set once in the static initializer below; a blank static final must be assigned
     * exactly once there.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Filled only by the iit_jee and upsc branches of routePath, each adding the user's city id
     * (narrowed to int) before the list is put into the params bundle under "list".
     */
    public final ArrayList<Integer> cityIds = new ArrayList<>();
    /**
     * Index-aligned with cityIds: the same two branches add the user's city name here and pass the
     * list as "cityList".
     */
    public final ArrayList<String> cityNames = new ArrayList<>();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds the home-screen intent and sets its "from" source. When the caller set
     * fromLandingDeeplink it is "appLaunch_appicon". Otherwise it is "deeplink", or
     * "deeplink_<referrer>" when GATracker reports a referrer. Example: a referrer of "abc" gives
     * "deeplink_abc", and an empty referrer gives plain "deeplink".
     */
    public final Intent getHomeIntent() {
        Intent intent = HomeHelper.createHomeIntent(this);
        if (getIntent().getBooleanExtra("fromLandingDeeplink",false)) {
            intent.putExtra("from", "appLaunch_appicon");
        } else {
            String referrerCode = GATracker.getReferrer(this);
            intent.putExtra("from", TextUtils.isEmpty(referrerCode)? "deeplink": "deeplink_" + referrerCode);
        }
        return intent;
    }

    /**
     * Sets up tracking, reports notification clicks and starts routing. A path containing
     * /jobs/role-snb/ needs Util.roles filled before routePath reads it, so an empty list is
     * loaded asynchronously and routing runs from the callback. Any exception thrown during setup
     * or a synchronous routing call is sent to Crashlytics instead of crashing the activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent or a data URI there is no link to route, so the activity is asked to
        // close.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
        }
        StaticHelper.init();
        // Custom dimension 5 is cleared here; routePath sets it again to "deeplink" or
        // "deeplink_<referrer>" for external launches that carry no "from" extra.
        GATracker.setCustomDimension(5, "");
        getIntent().getFlags();
        // The tracker is initialised before routing because every routePath branch reports through
        // GATracker.
        GATracker.initialize();
        // Only clicks flagged with notif_body_click are reported, passing both the original intent
        // and its link URI.
        if (getIntent().getBooleanExtra("notif_body_click", false)) {
            NotificationUtils.trackDeeplinkClick(getIntent(), getIntent().getData());
        }
        try {
            // Only role-search links depend on the roles list; every other path routes at once.
            if (getIntent().getData().getPath().contains("/jobs/role-snb/")) {
                // Util.roles acts as a shared cache: when it already has entries, the load is
                // skipped and routing is synchronous.
                if (Util.roles.isEmpty()) {
                    // All three callbacks call routeFromIntent, so routing happens after a
                    // successful load and after a failure alike. This activity stays open until
                    // one of them fires.
                    JobsHelper.loadRoles(this, new JobsHelper.IRolesAPICallback() {
                        @Override
                        public void onLoaded() {
                            routeFromIntent();
                        }

                        @Override
                        public void onRolesLoaded(ArrayList<com.lannovel.jobs.rest.models.Role> roles) {
                            routeFromIntent();
                        }

                        @Override
                        public void onError() {
                            routeFromIntent();
                        }
                    });
                } else {
                    routeFromIntent();
                }
            } else {
                routeFromIntent();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Resolves one target for the link from its host, its path and, in some branches, its query.
     * Branches are tested in order and the first match wins. "/app/snb/Cars/Assured" therefore has
     * to come before the general "/app/snb" test, and "/jobs/hire/applications" before
     * "/jobs/hire". Most tests are substring checks, so a short pattern such as "/vap" or "/icp"
     * also catches longer paths that contain it. Each branch sets intent and gaSuffix, and
     * sometimes domain, isHome or skipData.
     */
    public final void routePath(String path) {
        // domain picks the "domain_" prefix over "path_" for the final APP_LAUNCHED_NOTIF event.
        // isHome marks a home target for the in-app launch event. skipData keeps the link URI from
        // being set as the target's data.
        boolean domain = false;
        String gaSuffix = "";
        boolean isHome = false;
        boolean skipData = false;
        Intent intent = null;
        Utils.processPath(path);
        Uri data = getIntent().getData();
        // Host checks run before any path test, so links on these two hosts always open in
        // WebViewActivity, whatever their path.
        if (data.getHost() != null && data.getHost().equals("niro.classifieds.example")) {
            domain = true;
            intent = new Intent(this, WebViewActivity.class);
            // The whole link, query included, becomes the page URL.
            intent.putExtra("URL", data.toString());
            GATracker.trackEventGA("lannovel", "lannovel_niroPage", "lannovel_niroPage_clicked");
            GATracker.trackEvent("notif_clicked", "domain__niro.classifieds.example");
            gaSuffix = "_niro.classifieds.example";
        } else if (data.getHost() != null && data.getHost().equals("pudo.classifieds.example")) {
            domain = true;
            intent = new Intent(this, WebViewActivity.class);
            Uri uri = Uri.parse(getIntent().getDataString());
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("appheader", "0");
            if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                float ver = LannovelApplication.appVersion;
                String sess = UserUtils.getSessionId();
                if (!TextUtils.isEmpty(sess)) {
                    builder.appendQueryParameter("userSession", sess);
                }
            }
            uri = builder.build();
            intent.putExtra("URL",uri.toString());
            GATracker.trackEvent("notif_clicked", "domain_" + data.getHost());
            gaSuffix = "_pudo";
        } else
        if (path.contains("/stq_new_flow") || path.contains("/app/stq_new_flow")) {
            intent = new Intent(this, SellToLannovelPromotionPage.class);
            GATracker.trackEvent("notif_clicked", "path__SellToLannovelPromotionPage");
            gaSuffix = "_SellToLannovelPromotionPage";
        } else if (path.contains("/guaranteed-purchase/sell-through-lannovel") || path.contains("/app/guaranteed-purchase/sell-through-lannovel")) {
            domain = true;
            intent = new Intent(this, WebViewActivity.class);
            // The page URL is fixed, so the link only selects this branch; its query is not
            // carried into the page URL.
            intent.putExtra("URL", "https://secure.classifieds.example/guaranteed-purchase/sell-through?utm_source=android&utm_medium=deeplink");
            intent.putExtra("from", getString(R.string.svc_stq));
            GATracker.trackEvent("notif_clicked", "path__SellToLannovelPromotionPage");
            gaSuffix = "_SellToLannovelPromotionPage";
        } else
        if (path.contains("/app/rtoservices/car") || path.contains("/app/rtoservices/bike")) {
            intent = new Intent(this, RTOServicesActivity.class);
            GATracker.trackEvent("notif_clicked", "path__rtoservices");
            gaSuffix = "_rtoservices";
        } else
        if (path.contains("/app/carservices") || path.contains("/app/bikeservices")) {
            intent = new Intent(this,ServicingActivity.class);
            GATracker.trackEvent("notif_clicked", "path__carservices");
            gaSuffix = "_carservices";
        } else
        if (path.contains("/vap/homes") || path.contains("/app/vap") || path.contains("/vap") || path.contains("W0QQAdIdZ")
                || path.contains("ProdIdZ") || path.contains("/education-training/colleges") && path.contains("etclvin") ||
                    path.contains("/education-training/study-abroad") && path.contains("etsavin")) {
            intent = new Intent(this, VAPActivity.class);
            GATracker.trackEvent("notif_clicked", "path__vap");
            gaSuffix = "_vap";
        } else
        if (path.contains("/mobchat") || path.contains("/app/mobchat")) {
            intent = new Intent(this, ChatActivity.class);
            // With CLEAR_TOP, a ChatActivity already in the task is reused and the screens above
            // it are closed, instead of stacking a second chat screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            GATracker.trackEvent("notif_clicked", "path__chat");
            gaSuffix = "_chat";
        } else if (path.contains("/verifyEmail")) {
            // Email verification lands on home with "from" set to "deeplink"; isHome lets the
            // in-app launch event report the HP code.
            intent = HomeHelper.createHomeIntent(this);
            intent.putExtra("from", "deeplink");
            GATracker.trackEvent("notif_clicked", "path_/verifyEmail");
            gaSuffix = "_homepage_email_verify";
            isHome = true;
        } else if (path.contains("/ResetPassword")) {
            intent = new Intent(this, PasswordActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/ResetPassword");
            gaSuffix = "_reset_password";
        } else if (path.contains("/app/my-chats") || path.contains("/my-chats")) {
            intent = new Intent(this, MyChatsActivity.class);
            GATracker.trackEvent("notif_clicked", "path__chat");
            gaSuffix = "_chat";
        } else
        if (path.contains("/app/tutorial")) {
            intent = new Intent(this, HowLannovelWorks.class);
            GATracker.trackEvent("notif_clicked", "path_/app/tutorial");
            gaSuffix = "_tutorial";
        } else
        if (path.contains("/app/snb/Cars/Assured") || path.contains("/app/snb/Bikes-Scooters/Assured"))
        {
            // The sub-category is kept as text: "71" for the Cars path and "72" for the
            // Bikes-Scooters path. It is parsed to long for the bundle keys and used as text for
            // catid and subcatid.
            String subCat = "72";
            if (path.contains("/app/snb/Cars/Assured")) {
                subCat = "71";
            }

            GATracker.trackEvent("notif_clicked", "path_".concat(path.contains("/app/snb/Cars/Assured")?"/app/snb/Cars/Assured":"/app/snb/Bikes-Scooters/Assured"));
            // The params carry catId 60 and a city-qualified catid "<subCat>-<city id>". Example:
            // "71-23" when the user's city id is 23.
            Bundle bundle = StaticHelper.createParamsBundle(LannovelApplication.context, "browse", null);
            bundle.putLong("catid_gId", Long.parseLong(subCat));
            bundle.putLong("catId", 60L);
            bundle.putString("adListHeader", Category.getCategoryNameByGid(LannovelApplication.context, Long.parseLong(subCat)));
            bundle.putBoolean("isFromNewCars", false);
            bundle.putInt("srchtype", 0);
            bundle.putString("catid", subCat + "-" + LannovelApplication.userInfo._lCityId);
            JsonObject entityJson = JsonHelper.createAttributes();
            // Sub-category 71 opens the older SearchAndBrowseActivity; 72 opens the V3 screen.
            if(subCat.equalsIgnoreCase("71")) {
                intent = new Intent(this, SearchAndBrowseActivity.class);
            } else {
                intent = new Intent(this, SearchAndBrowseActivityV3.class);
            }
            intent.putExtra("showpopularads", true);
            intent.putExtra("params", bundle);
            intent.putExtra("self", false);
            intent.putExtra("subcatid", subCat);
            intent.putExtra("launchTime", System.currentTimeMillis());
            intent.putExtra("subcat", Category.getCategoryNameByGid(LannovelApplication.context, Long.parseLong(subCat)));
            intent.putExtra("from", "browse");
            // The pre-applied filter differs by vehicle type: a Certified toggle for cars and a
            // Featured_Offers toggle for bikes. The filter travels as JSON text in
            // new_filter_data.
            if(path.contains("/app/snb/Cars/Assured")) {
                JsonHelper.addAttribute(entityJson, "Certified", "ToggleButton", new String[]{"true"});
            } else {
                JsonHelper.addAttribute(entityJson, "Featured_Offers", "ToggleButton", new String[]{"quikrcertified"});
            }
            intent.putExtra("new_filter_data",entityJson.toString());
            // This branch starts its own NEW_TASK activity, writes the search preferences,
            // finishes and returns. None of the shared tail runs: no link data, no notification
            // extras and no final launch event.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // These are the same preference writes as the general search branch below:
            // chooseCityDialog on, the location tooltip count reset to 0 and isFromCarsDeepLink
            // on.
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "chooseCityDialog", true);
            SharedPreferenceManager.putInt(LannovelApplication.context, "snb_loc_tooltip_display_count", 0);
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "isFromCarsDeepLink", true);
            finish();
            return;
        }
        else
        if (path.contains("/app/snb") || path.contains("/snb") || path.startsWith("/cars")
                || path.startsWith("/bikes-scooters") || path.startsWith("/cars-bikes")) {
            long adTypeId = 0;
            // The sub-category comes from a subCatId extra on the incoming intent, not from the
            // link, and defaults to 0. toString() lets a String or a numeric extra parse alike;
            // non-numeric text throws NumberFormatException out of routePath.
            if (getIntent() != null) {
                if (getIntent().hasExtra("subCatId")) {
                    adTypeId = Long.valueOf(getIntent().getExtras().get("subCatId").toString());
                }
            }

            GATracker.setCustomDimension(32, "true");
            // Only 71 opens the older screen; every other value, including the default 0, gets the
            // V3 search intent.
            if (adTypeId == 71) {
                intent = new Intent(this, SearchAndBrowseActivity.class);
            } else {
                intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            }
            intent.putExtra("from", "browse");
            intent.putExtra("subCatId", adTypeId);
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "chooseCityDialog", true);
            // The tooltip count is reset only for the vehicle prefixes, not for plain "/snb"
            // paths.
            if (path.startsWith("/cars") || path.startsWith("/bikes-scooters")
                    || path.startsWith("/cars-bikes")) {
                SharedPreferenceManager.putInt(LannovelApplication.context, "snb_loc_tooltip_display_count", 0);
            }
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "isFromCarsDeepLink", true);
            GATracker.trackEvent("notif_clicked", "path__snb");
            gaSuffix = "_snb";
        }
        else if (path.contains("/Cars/listing/browse") || path.contains("/Cars/listing/search"))
        {
            // The inner params bundle is wrapped in a master bundle, so putExtras exposes "params"
            // as a top-level extra of the target, the same key the other search branches use.
            intent = new Intent(this, SearchAndBrowseActivity.class);
            Bundle masterBundle = new Bundle();
            Bundle bundle = new Bundle();
            bundle.putLong("catid_gId", 71);
            bundle.putBoolean("isFromNewCars", true);
            masterBundle.putBundle("params", bundle);
            intent.putExtras(masterBundle);
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "chooseCityDialog", true);
            SharedPreferenceManager.putInt(LannovelApplication.context, "snb_loc_tooltip_display_count", 0);
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "isFromCarsDeepLink", true);
            GATracker.trackEvent("notif_clicked", "path__newCars");
            gaSuffix = "_newCars";
        }
        else
        if (path.contains("/app/bazaarLP")) {
            intent = new Intent(this, LannovelBazaarActivity.class);
            // The link is set as data here, and the shared tail sets the same URI again unless
            // skipData is set.
            intent.setData(data);
            GATracker.trackEvent("notif_clicked", "path_/app/bazaarLP");
            gaSuffix = "_quikrbazaar";
        }
        else if (path.contains("/app/editAd") ) {
            intent = new Intent(this, GenericFormActivity.class);
            // The form screen gets the raw path. Provider value 0 is shared with the post-ad
            // branch below, while the create-alert branch uses 3.
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
            intent.putExtra("path",path);
            GATracker.trackEvent("notif_clicked", "path_/app/editAd");
            gaSuffix = "_editad";
        }
        else
        if (path.contains("app/carexchange/cars&bikes")) {
            intent = new Intent(this,PostAdCarCarouselActivity.class);
            intent.putExtra("bundle", getIntent().getBundleExtra("bundle"));
            GATracker.trackEvent("notif_clicked", "path_app/carexchange/cars&bikes");
            gaSuffix = "_postadcarousel";
        } else
        if (path.contains("Cars/app/usedcars")) {
            // Home opens on the CARS tab by ordinal. isHome stays false, so an in-app launch
            // reports this path rather than the home code.
            intent = HomeHelper.createHomeIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX",HomePageTabs.CARS.ordinal());
            intent.putExtra("from", "carsdeeplink");
            GATracker.trackEvent("notif_clicked", "path_Cars/app/usedcars");
            gaSuffix = "_usedCars";
        } else if (path.contains("Cars/model")) {
            Bundle masterBundle = new Bundle();
            Bundle bundle = new Bundle();
            bundle.putLong("catId", 60);
            bundle.putBoolean("isFromNewCars", true);
            masterBundle.putBundle("params", bundle);
            String url = data.toString().replace("%20", " ");
            url = url.split("\\?")[0];

            // String.split drops trailing empty strings, so a trailing slash as in ".../a/b/"
            // still yields a and b as the last two elements.
            String[] linkArray = url.split("/");
            ArrayList<String> adTypeList = new ArrayList<>();
            String modelText = "";

            for(int i = 0; i < linkArray.length; i++) {
                if (i == linkArray.length - 2) {
                    modelText += linkArray[i];
                }
                if (i == linkArray.length - 1) {
                    modelText += ","  + linkArray[i];
                }
            }
            GATracker.trackEvent("notif_clicked", "path_Cars/model");
            adTypeList.add(modelText);

            // The target is started directly with CLEAR_TOP and the incoming action, then the
            // method returns, bypassing the shared tail. routeFromIntent still finishes this
            // activity.
            intent = new Intent(this, VAPActivity.class);
            intent.putExtra("snbMasterBundle", masterBundle);
            intent.putExtra("ad_id_list", adTypeList);
            intent.setData(data);
            intent.setAction(getIntent().getAction());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        } else if (path.contains("Cars/variant")) {
            // Brand, model and variant are the last three URL segments. Example:
            // .../Cars/variant/x/y/z?q=1 gives brand x, model y and variant z. With fewer segments
            // the missing ones stay "".
            Bundle bundle = new Bundle();
            String url = data.toString().replace("%20", " ");
            url = url.split("\\?")[0];

            String[] linkArray = url.split("/");

            String variantText = "";
            String brand = "";
            String model = "";

            for (int i = 0; i < linkArray.length; i++) {
                if (i == linkArray.length - 3) {
                    brand = linkArray[i];
                }
                if (i == linkArray.length - 2) {
                    model = linkArray[i];
                }
                if (i == linkArray.length - 1) {
                    variantText = linkArray[i];
                }
            }
            GATracker.trackEvent("notif_clicked", "path_Cars/variant");
            bundle.putString("brand", brand);
            bundle.putString("model", model);
            bundle.putString("variant", variantText);

            intent = new Intent(this, CarsVariantActivity.class);
            intent.putExtra("variantBundle", bundle);
            intent.putExtra("fromGA", "deeplink");
            intent.setData(data);
            // The target is started with NEW_TASK and the method returns, so the link extras and
            // launch events of the shared tail are skipped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        } else
        if(path.startsWith("/post-classifieds-ads") || path.startsWith("/app/post-classifieds-ads")){
            intent = new Intent(this, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
            intent.putExtra("path",path);
            GATracker.trackEvent("notif_clicked", "path__postad");
            gaSuffix = "_postad";
        }
        else if (path.contains("/app/deleteReason") || path.contains("/app/deleteadpage"))
        {
            intent = new Intent(this, MyAdsActivity.class);
            GATracker.trackEvent("notif_clicked", "path__myads");
            gaSuffix = "_myads";
        } else if (path.contains("/app/campaign")) {
            domain = true;
            GATracker.trackEvent("notif_clicked", "path_/app/campaign");
            intent = new Intent(this, WebViewForUrls.class);
            String linkUrl = getIntent().getDataString();

            if (linkUrl != null) {
                Uri urldata = Uri.parse(linkUrl);
                if(linkUrl.contains("#")){
                    try {
                        String fragment = urldata.getFragment();
                        if (fragment != null) {
                            String titleUrl = null;
                            String[] titleUrlArr = null;

                            if(!fragment.contains("&")){
                                titleUrl = urldata.getQueryParameter("url") + "#" + fragment;
                            } else {
                                titleUrl = urldata.getQueryParameter("url") + "#" + fragment.substring(0, fragment.lastIndexOf('&'));
                                titleUrlArr = fragment.substring(fragment.lastIndexOf('&'), fragment.length()).split("=");
                            }

                            if(titleUrlArr != null && titleUrlArr.length >= 2) {
                                intent.putExtra("title", titleUrlArr[1]);
                            }
                            intent.putExtra("url", titleUrl);
                        } else {
                            // When a fragment cannot be read, or its parsing throws, nothing is
                            // launched. routeFromIntent's finally block still closes this
                            // activity.
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    // Without a # in the link, url and title are taken as getQueryParameter
                    // decodes them; either may be null.
                    intent.putExtra("url", urldata.getQueryParameter("url"));
                    intent.putExtra("title", urldata.getQueryParameter("title"));
                }
            }
            gaSuffix = "_campaign";
        } else if (path.contains("/app/quikreasy_landingpage")) {
            GATracker.trackEvent("notif_clicked", "path_/app/quikreasy_landingpage");
            // The whole incoming intent goes to the helper, and the method returns before the
            // shared tail.
            com.lannovel.selravo.utils.Utils.openInstaconnectDeeplink(this, getIntent());
            return;
        } else if (path.contains("/app/booknow")) {
            GATracker.trackEvent("notif_clicked", "path_/app/booknow");
            intent = new Intent(this, BookNowLauncherActivity.class);
            gaSuffix = "_svc_booknow";
        } else if (path.contains("/app/services_sme/feedback")) {
            GATracker.trackEvent("notif_clicked", "path_/app/services_sme/feedback");
            intent = new Intent(this, FeedbackActivity.class);
            gaSuffix = "_svc_instaconnect_feedback";
        } else
        if (path.contains("/Escrow/MyOffers/actionOnOffer")) {
            // The offerId query value is packed into the bundle with -1, empty strings and "email"
            // as the other arguments.
            intent = new Intent(this, SellerPickDetails.class);
            intent.putExtra("bundle", PushNotificationFragment.createBundle(-1L, "", "", "", "email", data.getQueryParameter("offerId")));
            // Only action_type=accept selects the initiate-pickup action; any other value, or no
            // value, selects cancel pickup.
            if (!TextUtils.isEmpty(data.getQueryParameter("action_type")) && data.getQueryParameter("action_type").equals("accept")) {
                intent.setAction(getResources().getString(R.string.action_escrow_initiate_pickup));
            } else {
                intent.setAction(getResources().getString(R.string.action_escrow_cancel_pickup));
            }
            GATracker.trackEvent("notif_clicked", "path_/Escrow/MyOffers/actionOnOffer");
            gaSuffix = "_my_offers";
        } else if (path.contains("/Escrow/schedule") || path.contains("/logisticsUI/pickupSchedule")) {
            domain = true;
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", getIntent().getDataString());
            intent.putExtra("from", getString(R.string.escrow_schedule_pickup));
            GATracker.trackEvent("notif_clicked", "path__escrow_schedule_pickup");
            gaSuffix = "_escrow_schedule_pickup";
        }
        else if (path.contains("/Escrow/MyOffers/viewAllOffers")) {
            intent = new Intent(this, MyOffersMSiteActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/Escrow/MyOffers/viewAllOffers");
            gaSuffix = "_escrow_view_all_offers";
        }
        else if (path.contains("/escrow_promotion") || path.contains("/app/escrow_promotion")) {
            intent = new Intent(this, EscrowPromotionPage.class);
            GATracker.trackEvent("notif_clicked", "path__escrow_doorstep");
            gaSuffix = "_escrow_doorstep";
        } else if (path.contains("/escrowBuyer") && !TextUtils.isEmpty(data.getQueryParameter("offerId"))) {
            intent = new Intent(this, EscrowWebViewHelperActivity.class);
            intent.putExtra("URL","buyer_page");
            if (!TextUtils.isEmpty(data.getQueryParameter("offerId"))) {
                String intentBundle = "";
                for ( String key : data.getQueryParameterNames()) {
                    String value = data.getQueryParameter(key);
                    if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value) &&
                            !key.equals("offerId")) {
                        intentBundle = intentBundle + "&" + key + "=" + value;
                    }
                }
                intent.putExtra("offerId", data.getQueryParameter("offerId")+ intentBundle + "&utm_source=android&utm_medium=app_notification");
            }
            GATracker.trackEvent("notif_clicked", "path__escrow_payment");
            gaSuffix = "_escrow_payment";
        }   else if (!TextUtils.isEmpty(getIntent().getDataString()) && path.contains("/getbankdetails")) {
            domain = true;
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", getIntent().getDataString());
            intent.putExtra("from", getString(R.string.escrow));
            GATracker.trackEvent("notif_clicked", "path__escrow_getbankdetails");
            gaSuffix = "_escrow_getbankdetails";
        } else if (path.contains("/app/education/institutes")) {
            intent = new Intent(this, CollegeSelectionActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/app/education/institutes");
            // A bare "_" suffix makes the final event label "path__".
            gaSuffix = "_";
        } else if(path.contains( "/app/education/exam_coaching/iit_jee")) {
            GATracker.trackEvent("notif_clicked", "path_/app/education/exam_coaching/iit_jee");
            // The search opens with catid_gId 316 and catId 194, entity url iit-jee, and the
            // user's current city as a one-element filter list.
            String entity_url = "iit-jee";
            String mcatid_icw = "316";
            String scatid_icw = "194";
            Bundle params = StaticHelper.createParamsBundle(this, "browse", entity_url);
            params.putLong("catid_gId", Long.parseLong(mcatid_icw));
            params.putLong("catId", Long.parseLong(scatid_icw));
            params.putString("adListHeader", this.getString(R.string.iitjee));
            params.putInt("srchtype", 0);
            cityIds.add((int) UserUtils.getUserCityId());
            cityNames.add(UserUtils.getUserCityName());
            params.putIntegerArrayList("list",cityIds);
            params.putStringArrayList("cityList",cityNames);
            params.putString("catid", mcatid_icw + "-" + LannovelApplication.userInfo._lCityId);
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            // The action is set explicitly, so the tail, which copies the incoming action only
            // when none is set, leaves it as VIEW.
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("launchTime", System.currentTimeMillis());
            intent.putExtra("params", params).putExtra("self", false);
            intent.putExtra("subcatid", Integer.parseInt(mcatid_icw));
            intent.putExtra("subcat",getString(R.string.iitjee));
            intent.putExtra("from", "browse");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gaSuffix = "_";
        } else if(path.contains( "/app/education/exam_coaching/upsc")) {
            // This is the same search setup as iit_jee except for the upsc entity, the literal
            // "UPSC" header and subcat, and no explicit action.
            GATracker.trackEvent("notif_clicked", "path_/app/education/exam_coaching/upsc");
            String entity_url = "upsc";
            String mcatid_icw = "316";
            String scatid_icw = "194";
            Bundle params = StaticHelper.createParamsBundle(this, "browse", entity_url);
            params.putLong("catid_gId", Long.parseLong(mcatid_icw));
            params.putLong("catId", Long.parseLong(scatid_icw));
            params.putString("adListHeader", "UPSC");
            params.putInt("srchtype", 0);
            params.putString("catid", mcatid_icw + "-" + LannovelApplication.userInfo._lCityId);
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            intent.putExtra("launchTime", System.currentTimeMillis());
            cityIds.add((int) UserUtils.getUserCityId());
            cityNames.add(UserUtils.getUserCityName());
            params.putIntegerArrayList("list",cityIds);
            params.putStringArrayList("cityList",cityNames);
            intent.putExtra("params", params).putExtra("self", false);
            intent.putExtra("subcatid", Integer.parseInt(mcatid_icw));
            intent.putExtra("subcat", "UPSC");
            intent.putExtra("from", "browse");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gaSuffix = "_";
        } else if(path.contains( "/education/professional_courses")) {
            // Unlike the two exam branches, this search carries no city lists, and its catid_gId
            // is 195.
            GATracker.trackEvent("notif_clicked", "path_/education/professional_courses");
            String mcatid_icw = "195";
            String scatid_icw = "194";
            Bundle params = StaticHelper.createParamsBundle(this, "browse", null);
            params.putLong("catid_gId", Long.parseLong(mcatid_icw));
            params.putLong("catId", Long.parseLong(scatid_icw));
            params.putString("adListHeader", this.getString(R.string.prof_courses));
            params.putInt("srchtype", 0);
            params.putString("catid", mcatid_icw + "-" + LannovelApplication.userInfo._lCityId);
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            intent.putExtra("launchTime", System.currentTimeMillis());
            intent.putExtra("params", params).putExtra("self", false);
            intent.putExtra("subcatid", Integer.parseInt(mcatid_icw));
            intent.putExtra("subcat",getString(R.string.prof_courses));
            intent.putExtra("from", "browse");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gaSuffix = "_";
        } else if (path.contains("education/indianCollege/institutePage")) {
            GATracker.trackEvent("notif_clicked", "path_education/indianCollege/institutePage");
            // The institute id becomes the single ad id, with cat_id 194001 and the INSTITUTE
            // category tag.
            String instituteListingValue = data.getQueryParameter("instituteId");
            ArrayList<String> adTypeList = new ArrayList<String>();
            adTypeList.add(instituteListingValue);
            intent = new Intent(this, VAPActivity.class);
            intent.putExtra("from", "Education");
            intent.putExtra("ad_id_list", adTypeList);
            intent.putExtra("cat_id", 194001);
            ArrayList<String> category = new ArrayList<>();
            category.add(CategoryUtils.IdText.INSTITUTE);
            intent.putExtra("KEY_CATEGORY_LIST", category);
            gaSuffix = "_";
        } else if (path.contains("education/indianCollege/coursePage")) {
            GATracker.trackEvent("notif_clicked", "path_education/indianCollege/coursePage");
            String courseId = data.getQueryParameter("courseId");
            // Long.parseLong throws NumberFormatException when instituteId is missing or not
            // numeric, and that ends routePath.
            long instituteId = Long.parseLong(data.getQueryParameter("instituteId"));
            ArrayList<String> adTypeList = new ArrayList<>();
            adTypeList.add(courseId);
            intent = new Intent(this, VAPActivity.class);
            intent.putExtra("from", "Education");
            intent.putExtra("ad_id_list", adTypeList);
            intent.putExtra("instituteID", instituteId);
            intent.putExtra("cat_id", -101);
            ArrayList<String> category = new ArrayList<>();
            category.add(CategoryUtils.IdText.COURSE);
            intent.putExtra("KEY_CATEGORY_LIST", category);
            gaSuffix = "_";
        } else if (path.contains("education/indianCollege/browseSNB")) {
            GATracker.trackEvent("notif_clicked", "path_education/indianCollege/browseSNB");
            String category = data.getQueryParameter("category");
            String discipline = data.getQueryParameter("discipline");
            String city = data.getQueryParameter("cities");
            ArrayList<String> cityList = new ArrayList<>();
            // The cities parameter is comma-separated: "a,b" becomes [a, b]. A missing parameter
            // makes split throw a NullPointerException.
            cityList.addAll(Arrays.asList(city.split(",")));
            Bundle params = StaticHelper.createParamsBundle(this, "browse", null);
            params.putLong("catId", 194001);
            params.putString("adListHeader", "College");
            params.putInt("srchtype", 0);
            params.putInt("instituteType", 2);
            params.putString("category", category);
            params.putString("discipline", discipline);
            params.putStringArrayList("seoSelectedCitiesList", cityList);
            params.putBoolean("isFromCollege",true);
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            intent.putExtra("from", "browse");
            intent.putExtra("launchTime", System.currentTimeMillis());
            intent.putExtra("params", params).putExtra("self", false);
            gaSuffix = "_";
        } else if(path.contains("Refurbished")) {
            GATracker.trackEvent("notif_clicked", "path_Refurbished");
            Bundle params = StaticHelper.createParamsBundle(this, "browse", null);
            params.putLong("catid_gId",72);
            params.putInt("srchtype", 0);
            params.putString("catid", "72-" + LannovelApplication.userInfo._lCityId);
            params.putLong("catId",60);
            params.putString("adListHeader", Category.getCategoryNameByGid(this, 72));
            params.putBoolean("isFromNewCars", false);
            gaSuffix = "_";
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            intent.putExtra("params", params).putExtra("self", false);
            intent.putExtra("subcatid", "72");
            intent.putExtra("subcat", Category.getCategoryNameByGid(this, Long.parseLong("72")));
            intent.putExtra("from", "browse");
            intent.putExtra("launchTime", System.currentTimeMillis());

            intent.putExtra("searchword", "");
            intent.putExtra("sender_name", "localytics");
            intent.putExtra("new_filter_data", CarsSnBHelper.buildFeaturedOffersFilter());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (path.contains("/app/livefeed=true") || path.contains("/livefeed=true")) {
            intent = new Intent(this, MyAlertsActivity.class);
            GATracker.trackEvent("notif_clicked", "path__myalerts");
            gaSuffix = "_myalerts";
        } else
        if (path.contains("/app/deletealert")) {
            intent = new Intent(this, MyAlertsActivity.class);
            GATracker.trackEvent("notif_clicked", "path__myalerts");
            gaSuffix = "_myalerts";
        }  else
        if (path.contains("/app/icp") || path.contains("/icp")) {
            intent = new Intent(this, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
            GATracker.trackEvent("notif_clicked", "path__createalert");
            gaSuffix = "_createalert";
        }
        else if(path.contains("/app/matchingads")) {
            intent = new Intent(this, MatchingAdsActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/app/matchingads");
            gaSuffix = "_matchingads";
        }
        else if(path.contains("/jobs/hire/applications"))
        {
            intent = new Intent(this, ApplicantsActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/jobs/hire/applications");
            gaSuffix = "_applications";
            // When no ad id can be parsed, nothing is launched and routeFromIntent finishes this
            // activity.
            Long adId = parseAdId(data);
            if (adId == null){
                return;
            }
            intent.putExtra("adId",  adId);
            String fromVal = data.getQueryParameter("pgType");
            // pgType=match-profiles sets the int extra "from" to 1; anything else sets 0.
            if("match-profiles".equals(fromVal)){
                intent.putExtra("from", 1);
            }else{
                intent.putExtra("from", 0);
            }

        } else if (path.contains("/jobs/hire")) {
                intent = new Intent(this, RecruiterHomePage.class);
                intent.putExtra("isFromDeeplink",true);
                if(data.toString().split("/").length > 5 && data.toString().split("/")[5].split("\\+").length > 2 && !("all-candidate-profiles".equals(data.toString().split("/")[5].split("\\+")[0]))) {
                    intent.putExtra("d_role", data.toString().split("/")[5].split("\\+")[0]);
                    intent.putExtra("d_city", data.toString().split("/")[5].split("\\+")[1]);
                }
                GATracker.trackEvent("notif_clicked", "path_/jobs/hire");
                gaSuffix = "_instanthire";
        } else if (path.contains("/jobs/role-snb/")) {
            if (data.toString().split("/").length > 6) {
                intent = JobsSnbHelper.createRoleSnbIntent(this, data.toString().split("/")[5], data.toString().split("/")[6]);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                gaSuffix = "_rolesnb";
                skipData = true;
            } else {
                gaSuffix = "_rolesnb";
            }
        }  else if (path.contains("/jobs/vip-landing")) {
            intent = new Intent(this, VipDashBoardActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/jobs/vip-landing");
            // The VIP entry also sends a separate VIP-start event besides the click event.
            GATracker.trackEventGA("lannovel", "_VIP_start", "_deeplink");
            gaSuffix = "_vip_flow";
        }
        else if(path.contains("/app/upgradead")) {
            intent = new Intent(this, UpgradeYourAdActivity.class);
            GATracker.trackEvent("notif_clicked", "path_/app/upgradead");
            gaSuffix = "_upgradead";
        }
        else if(path.contains("/app/nearbyads/mapview")){
            GATracker.trackEvent("notif_clicked", "path_/app/nearbyads/mapview");
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            // Map and list links open the same V3 search and differ only in the initial view
            // state.
            intent.putExtra("key_initial_state", MultiViewProvider.ViewState.STATE_MAP);
            intent.putExtra("from","browse");
            gaSuffix = "_snb";
        }
        else if(path.contains("/app/nearbyads/listview")){
            GATracker.trackEvent("notif_clicked", "path_/app/nearbyads/listview");
            intent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
            intent.putExtra("key_initial_state", MultiViewProvider.ViewState.STATE_LIST);
            intent.putExtra("from","browse");
            gaSuffix = "_snb";
        }
        else if(path.contains( "/app/webview")){
            domain = true;
            GATracker.trackEvent("notif_clicked", "domain/app/webview");
            intent = new Intent(this, WebViewActivity.class);
            String linkUrl = getIntent().getDataString();

            if (linkUrl != null) {
                Uri urldata = Uri.parse(linkUrl);
                // The target is the first url query parameter, or "" when it is absent or empty.
                String targetUrl = urldata.getQueryParameters("url") != null && !urldata.getQueryParameters("url").isEmpty() && !TextUtils.isEmpty(urldata.getQueryParameters("url").get(0)) ? urldata.getQueryParameters("url").get(0) : "";
                HashMap<String, String> params = new HashMap<>();
                // Only non-empty utm_source, utm_medium and utm_campaign values are forwarded, and
                // they are appended to the target by Utils.appendQueryParameters.
                if (!TextUtils.isEmpty(urldata.getQueryParameter("utm_source")))
                    params.put("utm_source", urldata.getQueryParameter("utm_source"));
                if (!TextUtils.isEmpty(urldata.getQueryParameter("utm_medium")))
                    params.put("utm_medium", urldata.getQueryParameter("utm_medium"));
                if (!TextUtils.isEmpty(urldata.getQueryParameter("utm_campaign")))
                    params.put("utm_campaign", urldata.getQueryParameter("utm_campaign"));
                if (!TextUtils.isEmpty(urldata.getQueryParameter("url"))) {
                    float ver = LannovelApplication.appVersion;
                    String userSess = UserUtils.getSessionId();
                    // the session goes only to the app's own sites, not to any host that a link names
                    String targetHost = Uri.parse(targetUrl).getHost();
                    // matches() must cover the whole host. m.listings.example passes, while
                    // listings.example.org fails because of its trailing label.
                    if (AuthenticationManager.INSTANCE.isLoggedIn() && !TextUtils.isEmpty(userSess) && targetHost != null
                            && targetHost.matches("(.+\\.)?((classifieds|listings|marketplace)\\.example|lannovel\\.com)")) {
                        params.put("userSession", userSess);
                    }
                    targetUrl = Utils.appendQueryParameters(targetUrl, params);
                    // For "/homes" targets with a session, every occurrence of the text
                    // "userSession" in the URL is replaced by "sess".
                    if(targetUrl.contains("/homes") && !TextUtils.isEmpty(userSess)){
                        targetUrl = targetUrl.replace("userSession", "sess");
                        intent.putExtra("URL", targetUrl);
                    }else {
                        intent.putExtra("URL", targetUrl);
                    }
                    // Instant-hire and instant-leads pages ask the web view to authenticate the
                    // user.
                    if (targetUrl.contains("instant-hire") || targetUrl.contains("instant-leads")) {
                        int flags = WebViewActivity.FLAG_NONE;
                        intent.putExtra("shouldAuthenticateUser", true);
                    }
                    // "from" is set only when the url parameter is non-empty; otherwise the web
                    // view gets no URL extra.
                    intent.putExtra("from", getString(R.string.my_ads_key));
                }
            }
            gaSuffix = "_webview";
        }
        else if (path.contains("/app/search")) {
            GATracker.trackEvent("notif_clicked", "path_/app/search");
            intent = new Intent(this, SearchActivity.class);
            gaSuffix = "_search";
        } else if(path.contains("/my-ads") || path.contains("/app/my-ads")) {
            GATracker.trackEvent("notif_clicked", "path__myads");
            intent = new Intent(this, MyAdsActivity.class);
            gaSuffix = "_myads";
        }  else if(path.contains("/layout_components")) {
            GATracker.trackEvent("notif_clicked", "path_/layout_components");
            intent = new Intent(this, AssuredActivity.class);
            // The Uri object itself, not its text, goes in the URL extra. The tail skips CLEAR_TOP
            // for this path.
            intent.putExtra("URL", data);
            gaSuffix = "_";
        } else if (path.contains("/app/login")) {
            GATracker.trackEvent("notif_clicked", "path_/app/login");
            // A user who is already logged in gets nothing launched, and the activity just closes.
            if (UserUtils.isLoggedIn()) {
                return;
            }
            String from = data.getQueryParameter("from");
            intent = AccountHelper.createLoginIntent(this, from);
            gaSuffix = "_";
        }
        else if (path.contains("/app/refer")){
            GATracker.trackEvent("notif_clicked", "path_/app/refer");
            String from = data.getQueryParameter("from");
            // Logged-out users go to login first with the link's "from" value; logged-in users
            // open the refer screen with it.
            if(!UserUtils.isLoggedIn()){
                intent = AccountHelper.createLoginIntent(this, from);
            } else {
                intent = new Intent(this, ReferActivity.class);
                intent.putExtra("from", from);
            }
            gaSuffix = "_";
        }  else if(path.contains("/MyLannovel")) {
            GATracker.trackEvent("notif_clicked", "path_/MyLannovel");
            // action=myQHMR opens bill details and action=mychats opens chats. Any other action,
            // or none, opens the account screen.
            if(!TextUtils.isEmpty(data.getQueryParameter("action")) && data.getQueryParameter("action").equals("myQHMR")) {
                intent = new Intent(this, QhmrBillDetailsActivity.class);
                intent.putExtra("from", "qhmrdeeplink");
            } else if(!TextUtils.isEmpty(data.getQueryParameter("action")) && data.getQueryParameter("action").equals("mychats")) {
                intent = new Intent(this, MyChatsActivity.class);
            } else {
                intent = new Intent(this, MyAccount.class);
            }
            gaSuffix = "_";
        } else if(path.contains("/Escrow/MyOffers/cashbalance")) {
            GATracker.trackEvent("notif_clicked", "path_/Escrow/MyOffers/cashbalance");
            intent = getHomeIntent();
            isHome = true;
            gaSuffix = "_";
        } else if (path.contains("/app/intent")) {
            GATracker.trackEvent("notif_clicked", "path_/app/intent");
            try {
                // Each value except flags and enableChooser is URL-decoded a second time, on top
                // of getQueryParameter's decoding, so a twice-encoded link arrives as plain text.
                // Any exception, such as bad extras JSON or non-numeric flags, is printed and
                // dropped, and the method returns before the shared tail.
                String action = decodeUrlParam(data.getQueryParameter("action"));
                if (action != null) {
                    launchIntentAction(this, action,
                            decodeUrlParam(data.getQueryParameter("data")),
                            decodeUrlParam(data.getQueryParameter("dataType")),
                            decodeUrlParam(data.getQueryParameter("type")),
                            decodeUrlParam(data.getQueryParameter("extras")),
                            data.getQueryParameter("flags"),
                            decodeUrlParam(data.getQueryParameter("chooserTitle")),
                            data.getQueryParameter("enableChooser"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (path.contains("/promo/niro")) {
            domain = true;
            GATracker.trackEvent("notif_clicked", "domain_/promo/niro");
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", data.toString());
            gaSuffix = "_";
            GATracker.trackEventGA("lannovel", "lannovel_niroPage", "lannovel_niroPage_clicked");
        } else if (data.getHost() == null) {
            intent = getHomeIntent();
            isHome = true;
            gaSuffix = "_home";
        } else {
            // Any other hosted link goes to the system as a plain VIEW intent in a new task.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gaSuffix = "_";
        }

        // UTM data on the incoming intent is handled for every link that reaches the shared tail.
        UTMUtils.handleIncomingIntent(this, getIntent());

        boolean deepLinkFiredFromApp = getIntent().getBooleanExtra("deepLinkFiredFromApp", false);
        boolean deepLinkFiredFromAppAfterLaunch = getIntent().getBooleanExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch", false);

        // No target resolved: fall back to the home page
        if (intent == null) {
            // The short role-snb link leaves intent unset; its label then becomes "_rolesnbhome".
            gaSuffix = gaSuffix.concat("home");
            intent = getHomeIntent();
            isHome = true;
        }

        // External links, and in-app links flagged as after-launch, enter this branch. The launch
        // event is sent only when the incoming intent has no "from" extra and the link is not from
        // the app. Example: an external /app/search link gives the label "_deeplink_search".
        if (!deepLinkFiredFromApp || deepLinkFiredFromAppAfterLaunch) {
            if(TextUtils.isEmpty(getIntent().getStringExtra("from")) && !deepLinkFiredFromApp) {
                InterstitialAdsManager.instance.markNotAtLaunch();
                String from = GATracker.getReferrer(this);
                GATracker.setCustomDimension(5, TextUtils.isEmpty(from) ? "deeplink" : "deeplink_" + from);
                GATracker.trackEventGA("lannovel", GATracker.CODE.LANNOVEL_APP_LAUNCHED.toString(), "_deeplink" + gaSuffix);
            }
        } else {
            // Deeplink fired from within the app: report the home page or the last path segment
            String paramDeviatedHomeTab;
            // For a home target the last path segment is read as a tab name. A non-HOME tab
            // reports that segment. A HOME tab, or a lookup that throws, reports the HP code. A
            // non-home target reports its path.
            if (isHome) {
                try {
                    paramDeviatedHomeTab = data.getLastPathSegment();
                    isHome = HomePageActivity_new.parseTabFromName(paramDeviatedHomeTab) == HomePageTabs.HOME;
                    if(isHome){
                        paramDeviatedHomeTab = path;
                    }
                } catch (Exception e) {
                    paramDeviatedHomeTab = path;
                }
            }else {
                paramDeviatedHomeTab = path;
                isHome = false;
            }
            GATracker.trackEventGA("lannovel", GATracker.CODE.LANNOVEL_APP_LAUNCHED.toString(), "_"+(isHome? GATracker.CODE.HP.toString(): paramDeviatedHomeTab));
        }
        // A branch's own action, such as VIEW or an escrow action, is kept; otherwise the incoming
        // action is copied.
        if (intent.getAction() == null) {
            intent.setAction(getIntent().getAction());
        }

        // Each target except the role search gets the link URI as data, replacing data a branch
        // set earlier.
        if(!skipData){
            intent.setData(data);
        }
        // Both in-app flags are forwarded so the target sees the same launch origin.
        intent.putExtra("deepLinkFiredFromApp", deepLinkFiredFromApp);
        intent.putExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch", deepLinkFiredFromAppAfterLaunch);

        // Pass other values from incoming intent
        boolean fromNotification = getIntent().getBooleanExtra("fromNotification",false);
        intent.putExtra("fromNotification",fromNotification);

        // from_detailed is forwarded only when it is non-empty.
        String notificationSource = getIntent().getStringExtra("from_detailed");
        if(!TextUtils.isEmpty(notificationSource)){
            intent.putExtra("from_detailed",notificationSource);
        }

        // pid defaults to "", but notification_scenario may stay null; both are forwarded only for
        // notification launches.
        String pid = getIntent().getStringExtra("pid");
        if(pid == null){
            pid = "";
        }

        String notificationScenario = getIntent().getStringExtra("notification_scenario");
        if(fromNotification) {
            intent.putExtra("pid", pid);
            intent.putExtra("notification_scenario",notificationScenario);
        }

        // The label is "domain_" or "path_" followed by gaSuffix. Examples: "path__chat" for a
        // chat link and "domain__pudo" for the second host.
        GATracker.trackEvent(GATracker.CODE.APP_LAUNCHED_NOTIF.toString(), new StringBuilder(domain ? "domain_" : "path_").append(gaSuffix).toString());
        long l = getIntent().getLongExtra("launchTime",-1);
        // A positive incoming launchTime is kept; otherwise it is the current time. Either way
        // this replaces any launchTime a branch already set.
        intent.putExtra("launchTime",(l <=0) ? System.currentTimeMillis() : l);

        // CLEAR_TOP is added unless the path is layout_components or the caller set clearFromTop
        // to false; the default is true.
        if(path.contains("/layout_components")) {
            //Do nothing
        } else if(getIntent().getBooleanExtra("clearFromTop", true)){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Utils.launchIntent(this,intent);
    }

    /**
     * Routes the incoming link's path. The finally block closes this activity after routePath
     * launches, returns early or throws.
     */
    public final void routeFromIntent() {
        getIntent().getFlags();
        String path = getIntent().getData().getPath();
        try {
            routePath(path);
        } finally {
            finish();
        }
    }

    /**
     * Builds an intent from the decoded /app/intent values and starts it only if an activity
     * resolves it; otherwise nothing happens. A separate type is applied after the data, and
     * Intent.setType clears data set earlier. JSON extras keep only String, Integer, Double, Long,
     * Float and Boolean values. Example: {"q":"x","n":3} adds String q and int n.
     */
    public static void launchIntentAction(DeeplinkRedirectionActivity activity, String action, String data, String dataType, String type, String extras, String flags, String chooserTitle, String enableChooser)
            throws JSONException {
        Intent i = new Intent(action);
        // the link comes from outside: it opens only what a web link may open
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        if (data != null) {
            if(dataType != null) {
                i.setDataAndType(Uri.parse(data), dataType);
            } else {
                i.setData(Uri.parse(data));
            }
        }
        if (type != null ) {
            i.setType(type);
        }
        if (extras != null) {
            JSONObject bundle = new JSONObject(extras);
            for (Iterator<?> iterator = bundle.keys(); iterator.hasNext();) {
                String key = (String)iterator.next();
                Object value = bundle.get(key);
                if (value instanceof  String) {
                    i.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    i.putExtra(key, (Integer) value);
                } else if (value instanceof  Double) {
                    i.putExtra(key, (Double) value);
                } else if (value instanceof Long) {
                    i.putExtra(key, (Long) value);
                } else if (value instanceof Float) {
                    i.putExtra(key, (Float) value);
                } else if (value instanceof Boolean) {
                    i.putExtra(key, (Boolean) value);
                }
            }
        }

        if(flags != null) {
            // setFlags replaces all flags with the parsed value minus the four URI-grant bits.
            // Example: flags=268435457 (NEW_TASK plus the read grant) becomes 268435456.
            i.setFlags(Integer.parseInt(flags) & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        }
        PackageManager packageManager = activity.getPackageManager();
        if (i.resolveActivity(packageManager) != null) {
            // A chooser wraps the intent only when enableChooser is exactly "true"; chooserTitle
            // may be null.
            if("true".equals(enableChooser)) {
                i = Intent.createChooser(i, chooserTitle);
                activity.startActivity(i);
            } else {
                activity.startActivity(i);
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it decodes as UTF-8, turning + into a space and
     * throwing IllegalArgumentException on a malformed % escape.
     */
    public static String decodeUrlParam(String param) throws UnsupportedEncodingException {
        if (param == null) return null;
        return URLDecoder.decode(param, "UTF-8");
    }

    public static Long parseAdId(Uri uri){
        Long l;
        try {
            String url = uri.toString();
            String[] arr = url.split("&");
            String adIdUrl = arr[0];
            String[] arr2 = adIdUrl.split("=");
            String adId = arr2[1];
            l = Long.parseLong(adId);
            return l;
        }catch(NumberFormatException | ArrayIndexOutOfBoundsException exception){
            try {
                String param = "aid";
                String adId = uri.getQueryParameter(param);
                if(adId == null)
                    return null;
                l = Long.parseLong(adId);
            }catch (Exception ex){
                l = null;
            }
        }
        return l;
    }
}
