/*
 * Shows a swipeable pager of ad detail pages and routes each page to a category-specific
 * VAPFactory. onCreate builds a BaseVapSession from saved state or the launch intent: the ad id
 * list, a per-page category id list padded with "-1", the current index, the launch page offset
 * and the similar-swipe flag. After that it wires the ViewPager, its adapter and this page-change
 * listener. getFactory chooses each page's factory from the session's category ids, or from
 * resolveCategory on the launch intent when no id matches. onPageSelected and trackAdView then ask
 * that factory for its analytics, action bar, feed, overlay and loader helpers, so the session
 * must exist before any page code runs.
 */
package com.lannovel.ui.vapv2;

import adapters.EmptyButtonListener;

import listeners.AnalyticsRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.newcars.vap.NewCarsVAPFactory;
import com.lannovel.cars.vapV2.CarsVAPAnalyticsHelper;
import com.lannovel.cars.vapV2.CarsVAPFactory;
import com.lannovel.cars.vapV2.listeners.MakeCallListener;
import com.lannovel.education.horizontalVap.EducationHorizontalVAPFactory;
import com.lannovel.education.studyAbroad.CountryPage.CountryPageFactorySA;
import com.lannovel.education.studyAbroad.CoursePage.CoursePageFactorySA;
import com.lannovel.education.studyAbroad.InstitutePage.InstitutePageFactorySA;
import com.lannovel.education.vap.EducationVAPFactory;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.homepage.LannovelXAssuredVideoFragment;
import com.lannovel.escrow.vap2.EscrowVAPFactory;
import com.lannovel.events.RetryEvent;
import com.lannovel.homes.vapv2.REVapFactory;
import com.lannovel.jobs.vapv2.JobsVAPFactory;
import com.lannovel.models.GetAdModel;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.vapv2.ServicesVAPFactory;
import com.lannovel.quikrx.vapv2.LannovelXVAPFactory;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.horizontal.HorizontalVAPFactory;
import com.lannovel.ui.vapv2.quikrbazaar.QbAnalyticsHelper;
import com.lannovel.ui.vapv2.quikrbazaar.QbVAPFactory;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ViewPager's page-change listener, so swipes drive analytics, ad-view tracking and
 * the loading of more ad ids.
 */
public final class VAPActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MakeCallListener {

    public static final int DEFAULT_PAGE = 0;

    public AppBarLayout appBarLayout;
    public NestedScrollView scrollView;

    /**
     * Holds -1 when unset. onCreate sets it to the current time only on a fresh launch. Every page
     * selection resets it to -1 and copies it into the intent extra "launchTime".
     */
    public long startTime = -1;

    /**
     * Created from the current page's factory in onCreate. It is dismissed on any pager
     * scroll-state change and in onDestroy.
     */
    public VAPTutorial tutorial;

    /* Factories created so far, keyed by page position */
    public final SparseArray factoryCache = new SparseArray();
    /**
     * Returned by isDestroyed. It is false from onCreate until onDestroy sets it.
     */
    public boolean destroyed;

    /**
     * Shared state for all pages: the ad ids, the per-page category ids, the current index, the
     * page offset and the similar-swipe flag. It stays null when onCreate exits early because
     * there is no network.
     */
    public BaseVapSession session;

    /**
     * Read from the "catId" launch extra, defaulting to "0". It is passed to Util.contactSeller
     * after a successful mobile verification.
     */
    public String categoryId;

    public ViewPager viewPager;

    public EmptyButtonListener pagerAdapter;

    /**
     * Registered on the session in onCreate and removed in onDestroy, so the session holds no
     * reference to a finished activity.
     */
    public AnalyticsRefreshListener sessionListener;

    /**
     * Looked up in onCreate. It is cleared when a page is selected before its ad has loaded, and
     * overlay managers draw into it in trackAdView.
     */
    public ToolTipRelativeLayout toolTipLayout;

    /**
     * Set by the cars details section once its attribute rows are filled, and once the page's
     * background data arrived; when both hold, the pages are bound again (updateView).
     */
    public boolean fillAdAttributeDetails;
    public boolean isBackgroudApiDataReceived;

    /**
     * Rebinds all pages through the adapter. It does nothing before onCreate has attached the
     * adapter.
     */
    public void updateView() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Resolves the page's category and maps it to an analytics name. For Horizontal pages it reads
     * the session's ad id list entry at position instead. For example, a Horizontal page whose
     * entry is "93" gives "jobs". Every other category, and any unmatched Horizontal id, gives
     * null.
     */
    public static String getCategoryName(int position, VAPSession adStream) {
        SearchAndBrowseActivity.Category category = resolveCategory(position, adStream.getIntent());
        String catName = null;
        switch (category) {
            case CARS:
                catName = "Cars";
                break;
            case RE:
                catName = "homes";
                break;
            case Jobs:
                catName = "jobs";
                break;
            case Horizontal:
                List<String> ids = adStream.getAdIds();
                if (ids != null) {
                    // The entry must be numeric, because Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int id = Integer.parseInt(ids.get(position));
                    if (id == 20) {
                        catName = "homes";
                    } else if (id == 60) {
                        catName = "Cars";
                    } else if (id == 93) {
                        catName = "jobs";
                    }
                }
                break;
        }
        return catName;
    }

    /**
     * Decides a page's category from the launch intent, taking the first rule that applies. The
     * order is: the deep link (only for the launch page), then the SnB master bundle, then
     * "catId", then the services gid, then the per-page category list, then the per-page sub
     * category list, then the single "subCatId". When nothing matches, the result is Horizontal.
     */
    public static SearchAndBrowseActivity.Category resolveCategory(int index, Intent intent) {
        SearchAndBrowseActivity.Category category = SearchAndBrowseActivity.Category.Horizontal;
        Bundle userData = intent.getExtras();

        int adSwipePosition = intent.getIntExtra("position", 0);

        // Only the page the activity was opened at ("position" extra, default 0) is resolved from
        // the data string. Pages swiped to later fall through to the extras.
        if (adSwipePosition == index && !TextUtils.isEmpty(intent.getDataString())) {
            return SearchAndBrowseActivity.resolveCategory(new Bundle(), intent.getDataString());
        }

        // A master bundle decides the category for every page, so none of the checks below it run.
        Bundle masterBundle = userData.getBundle("snbMasterBundle");
        if (masterBundle != null)
            return SearchAndBrowseActivity.resolveCategory(masterBundle, null);

        // Any parseable "catId" returns here, so the sub category rules only apply without it. For
        // example, "247" gives ESCROW, while an unlisted id such as "5" gives Horizontal.
        if (userData.getString("catId") != null) {
            switch (Integer.parseInt(userData.getString("catId"))) {
                case 20:
                    return SearchAndBrowseActivity.Category.RE;
                case 40: // Fall
                case 247: // Fall
                case 269:
                    return SearchAndBrowseActivity.Category.ESCROW;
                case 60:
                    return SearchAndBrowseActivity.Category.CARS;
                case 93:
                    return SearchAndBrowseActivity.Category.Jobs;
                case 123:
                    return SearchAndBrowseActivity.Category.SERVICES;
                case 194:
                    return SearchAndBrowseActivity.Category.Horizontal;
                case 31102:
                    return SearchAndBrowseActivity.Category.EDU_SA_COLLEGES;
                case 194001:
                    return SearchAndBrowseActivity.Category.COLLEGE;
                default:
                    return SearchAndBrowseActivity.Category.Horizontal;
            }
        }

        String subcatId = userData.getString("subCatId");

        /* Category from the single sub category id, used when no sub category list is given */
        SearchAndBrowseActivity.Category subcatCategory = category;

        if (subcatId != null) {
            if ("71".equalsIgnoreCase(subcatId)
                    || "72".equalsIgnoreCase(subcatId)
                    || "139".equalsIgnoreCase(subcatId)
                    || "260".equalsIgnoreCase(subcatId)) {
                subcatCategory = SearchAndBrowseActivity.Category.CARS;
            }
        }

        // The two id sets do not overlap, so the order of these checks does not change the result.
        // The single-id Cars set has no "74" or "236", which the per-page switch below does
        // include.
        if (subcatId != null) {
            if ("273".equalsIgnoreCase(subcatId)
                    || "272".equalsIgnoreCase(subcatId)
                    || "275".equalsIgnoreCase(subcatId)
                    || "277".equalsIgnoreCase(subcatId)
                    || "93".equalsIgnoreCase(subcatId)) {
                subcatCategory = SearchAndBrowseActivity.Category.Jobs;
            }
        }

        String gId = userData.getString("gid");
        // A services gid wins over every per-page list that follows.
        if (gId != null && CategoryUtils.IdText.SERVICES.equalsIgnoreCase(gId)) {
            return SearchAndBrowseActivity.Category.SERVICES;
        }

        List<String> gids = userData.getStringArrayList("KEY_CATEGORY_LIST");
        // Only a list long enough to cover index is consulted; shorter lists are ignored for this
        // page.
        if (gids != null && gids.size() > index) {
            String catid = gids.get(index);
            if (CategoryUtils.IdText.SERVICES.equals(catid)) {
                return SearchAndBrowseActivity.Category.SERVICES;
            }
        }

        List<String> subcatIds = userData.getStringArrayList("subCatIds");
        // When the per-page list covers index, its entry alone decides the result. For example,
        // ["74"] at index 0 gives CARS, but ["5"] gives Horizontal even if "subCatId" is "71". The
        // single sub category result is used only when the list is absent or too short.
        if (subcatIds != null && subcatIds.size() > index) {
            String subcatid = subcatIds.get(index);
            switch (subcatid) {
                case "71":
                case "72": // Fall
                case "74":// Fall
                case "139":// Fall
                case "236": // Fall
                case "260":
                    category = SearchAndBrowseActivity.Category.CARS;
                    break;
                case "93":
                case "272":
                case "273":
                case "275": // Fall
                case "277": // Fall
                    category = SearchAndBrowseActivity.Category.Jobs;
                    break;
            }
        } else {
            category = subcatCategory;
        }
        return category;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (tutorial != null)
            tutorial.dismiss();
    }

    @Override
    public void onPageSelected(int position) {
        Bundle param = new Bundle();
        param.putSerializable("ga_event_code", GATracker.CODE.SWIPE);

        startTime = -1;
        getIntent().putExtra("launchTime", startTime);
        long endTime = System.currentTimeMillis();

        if (session.analyticsHelper instanceof CarsVAPAnalyticsHelper) {
            GATracker.trackEvent("lannovelCars & Bikes_used", "lannovelCars & Bikes_vap", "_ nextad_swipe");
        }
        session.analyticsHelper.trackEvent(LannovelApplication.context, param, null);
        endTime = System.currentTimeMillis();

        if (!UserUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.loginSuccessfully), Toast.LENGTH_SHORT).show();
        }

        // Gives the interstitial manager a chance to show an ad on every page change.
        InterstitialAdsManager.instance.maybeShowInterstitial(this, null);

        session.currentIndex = position;

        session.analyticsHelper = getFactory(position).getAnalyticsHelper();

        // The new page's action bar is detached here. When the ad is already loaded, trackAdView
        // attaches it again below.
        getFactory(position).getActionBarManager().detachAd(position, this);

        // A null model means the ad for this page is not loaded yet. Tooltips from the previous
        // page are cleared, and the view is tracked when the ad arrives (sessionListener).
        GetAdModel model = session.getAdModel(session.getAdIdListCopy().get(position));
        if (model != null) {
            trackAdView(position, model);
        } else {
            toolTipLayout.removeAllViews();
        }

        // May ask the launch page's loader for more ad ids (see loadPageAds).
        loadPageAds(position);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment callfragment = getSupportFragmentManager().findFragmentByTag("CarsCallSection");
        if (callfragment != null)
            callfragment.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5001 || requestCode == 201) {
            EventBus.getDefault().post(new RetryEvent());
            finish();
            startActivity(getIntent());
        }
        List<String> adIds = session.getAdIdListCopy();
        int index = session.currentIndex;
        // Stays null when the current index is past the id list or its ad is not loaded. In that
        // case a 1005 result goes to the error branch even when verification reports "success".
        GetAdModel.GetAd adObj = null;
        if (session != null
                && index < adIds.size()
                && session.getAdModel(adIds.get(index)) != null)
            adObj = session.getAdModel(adIds.get(index)).getAd();

        if (requestCode == 1005 && data != null) {

            String result = data.getStringExtra("verification_result");
            String json = data.getStringExtra("response");

            // On a verified number, the login is completed first and the seller is then contacted
            // for the current ad with this activity's category id.
            if (adObj != null && "success".equals(result)) {

                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(json);

                Util.contactSeller(this, categoryId, adObj.getId(), adObj.getMobile(), adObj.getTitle(), adObj.getWebViewLink(), "VAP");
            } else {
                // On failure, the response's "message" is shown, or the default error text when it
                // is empty. Malformed JSON only prints a stack trace, and the login error callback
                // runs in every failure case.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        String message = jsonObject.optString("message");
                        Toast.makeText(this,
                                TextUtils.isEmpty(message) ? getResources().getString(R.string.mobile_no_verification_error) : message,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        } else if (requestCode == 1008 && data != null) {

            String result = data.getStringExtra("verification_result");
            String json = data.getStringExtra("response");

            // After verification, starts the call screen using the seller number from the launch
            // extras. On failure nothing happens.
            if (adObj != null && "success".equals(result)) {

                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(json);
                Intent intent = ESCROWCTASection.createCallIntent(adObj, getIntent().getExtras().getString("sellerMobile"));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment escrowFragment = getSupportFragmentManager().findFragmentByTag("Fragment");
        if (escrowFragment != null && escrowFragment.isVisible()) {
            Fragment assuredFragment = escrowFragment.getChildFragmentManager().findFragmentByTag("LannovelXAssuredVideoFragment");
            if (assuredFragment != null) {
                LannovelXAssuredVideoFragment assuredVideoFragment = (LannovelXAssuredVideoFragment) assuredFragment;
            }
        }

        // A back press first pops one entry from the child back stack of the first visible
        // fragment that has one, and is consumed there. Only when no visible fragment has child
        // entries does the activity handle it normally.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                FragmentManager childFragmentManager = f.getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 0) {
                    childFragmentManager.popBackStack();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        destroyed = false;

        // Without a network the activity shows a toast and finishes before the session exists, so
        // later callbacks see a null session.
        if (!UserUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.loginSuccessfully), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String deeplinkAdId = "";
        setTitle("");

        BaseDeeplinkAdIdExtractor extractor = new BaseDeeplinkAdIdExtractor();
        extractor.intent = getIntent();
        session = new BaseVapSession(extractor);
        Intent launchIntent = getIntent();
        session.intent = launchIntent;
        session.extras = launchIntent.getExtras();
        // State saved by onSaveInstanceState is restored under the same keys. Because adIdList is
        // then non-null, none of the launch-intent parsing below runs.
        if (savedInstanceState != null) {
            session.adIdList = savedInstanceState.getStringArrayList("ad_id_list");
            session.filteredAdIds = savedInstanceState.getStringArrayList("subcat_list");
            session.currentIndex = savedInstanceState.getInt("page");
            session.loading = savedInstanceState.getBoolean("similar_swipe_mode");
            session.pageOffset = savedInstanceState.getInt("inital_page");
            session.intent.putExtra("similar_swipe_mode", session.loading);
        }

        // On a fresh launch, both the current index and the page offset start at the "position"
        // extra.
        if (session.adIdList == null) {
            session.currentIndex = launchIntent.getIntExtra("position", 0);
            session.pageOffset = launchIntent.getIntExtra("position", 0);
            ArrayList<String> extraAdIds;
            if (session.extras != null) {
                List<String> categoryList = (List<String>) session.extras.getSerializable("KEY_CATEGORY_LIST");
                // Copied into a new list, so later additions such as the notification id and "-1"
                // padding do not change the extras' list.
                session.filteredAdIds = categoryList == null ? new ArrayList<>() : new ArrayList<>(categoryList);
                extraAdIds = session.extras.getStringArrayList("ad_id_list");
            } else {
                extraAdIds = null;
            }
            // Ad ids come from the first source present: "ad_id_list", then the deep link, then
            // "adId", then "productId". A missing list ends up empty below.
            if (extraAdIds != null) {
                session.adIdList = extraAdIds;
            } else if (launchIntent.getData() != null) {
                ArrayList<String> deeplinkAdIds = session.adIdList = new ArrayList<>();
                Intent deeplinkIntent = session.deeplinkAdIdExtractor.intent;
                if (deeplinkIntent != null && deeplinkIntent.getData() != null) {
                    String path = deeplinkIntent.getData().getPath();
                    if (!TextUtils.isEmpty(path)) {
                        // Non-education links carry the ad id after the last 'Z' of the final
                        // segment. For example, "abcZ987" gives "987", and a segment without 'Z'
                        // is taken whole, since lastIndexOf returns -1. Education links take
                        // trailing digits instead: ".../colleges/x-123" gives "123".
                        if (!path.contains("/education-training/colleges")
                                && !path.contains("/education-training/study-abroad")) {
                            // The ad id follows the last 'Z' of the last path segment
                            String lastPathSegment = deeplinkIntent.getData().getLastPathSegment();
                            if (!TextUtils.isEmpty(lastPathSegment)) {
                                try {
                                    deeplinkAdId = lastPathSegment.substring(lastPathSegment.lastIndexOf("Z") + 1);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Education pages end with a numeric id
                            Matcher matcher = Pattern.compile("\\d+$").matcher(path);
                            if (matcher.find()) {
                                deeplinkAdId = matcher.toMatchResult().group();
                            }
                        }
                    }
                }
                // Exactly one entry is added even when nothing was extracted; it then keeps the
                // initial default.
                deeplinkAdIds.add(deeplinkAdId);
            } else if (session.extras != null && session.extras.get("adId") != null) {
                (session.adIdList = new ArrayList<>()).add((String) session.extras.get("adId"));
            } else if (session.extras != null && session.extras.get("productId") != null) {
                (session.adIdList = new ArrayList<>()).add((String) session.extras.get("productId"));
            } else {
                session.adIdList = session.extras.getStringArrayList("ad_id_list");
            }
            if (session.adIdList == null) {
                session.adIdList = new ArrayList<>();
            }
            if (session.filteredAdIds == null) {
                session.filteredAdIds = new ArrayList<>();
            }
            // For notification launches, the third dot-separated part of "notification_scenario"
            // is appended as a category id. For example, "a.b.60" appends "60".
            if (Util.isFromNotification(session)) {
                String[] scenarioParts = session.intent.getStringExtra("notification_scenario").split("[.]");
                if (scenarioParts.length >= 3) {
                    session.filteredAdIds.add(scenarioParts[2]);
                }
            }
            if (session.filteredAdIds == null) {
                session.filteredAdIds = new ArrayList<>();
            }
            // Pads the category list with "-1" so every ad index has an entry. For example, 3 ads
            // with ["60"] become ["60","-1","-1"]. getFactory matches no case for "-1" and falls
            // back to resolveCategory.
            while (session.filteredAdIds.size() < session.adIdList.size()) {
                session.filteredAdIds.add("-1");
            }
            String source = session.getSource();
            // Similar-ad swiping starts enabled except for the listed sources. With a null source
            // it keeps its restored or default value.
            if (source != null) {
                session.loading = !source.equals("recentads") && !source.equals("shortlists") && !source.equals("myads")
                        && !source.equals("my_reply") && !source.equals("recommended") && !source.equals("quikrx");
            }
            // When any page is category "60" and the current index has an entry, the session is
            // reset to the current page's entry and similar swipe is turned off in the intent.
            if (!CarsHelper.isEmpty(session.filteredAdIds) && session.filteredAdIds.contains("60")
                    && session.filteredAdIds.size() > session.currentIndex) {
                session.resetToAdId(session.filteredAdIds.get(session.currentIndex));
                session.intent.putExtra("similar_swipe_mode", false);
            } else {
                // Otherwise similar swipe needs all four conditions: not from a notification,
                // source not "userprofile", the "vap_swipe_similar" preference on, and loading
                // already true from the source check.
                if (!Util.isFromNotification(session) && !"userprofile".equals(session.getSource())
                        && SharedPreferenceManager.getBoolean(LannovelApplication.context, "vap_swipe_similar", false)
                        && session.loading) {
                    String currentCategoryId;
                    if (session.filteredAdIds.size() > session.currentIndex) {
                        currentCategoryId = session.filteredAdIds.get(session.currentIndex);
                    } else {
                        currentCategoryId = "-1";
                    }
                    // For a known category id, ids 58 and 64 turn it off, but only when a category
                    // list extra exists. For "-1", the resolved category turns it off for the two
                    // LannovelX kinds and new cars.
                    if (!currentCategoryId.equals("-1")) {
                        if (session.extras.getStringArrayList("KEY_CATEGORY_LIST") != null) {
                            session.loading = !currentCategoryId.equals(Integer.toString(58))
                                    && !currentCategoryId.equals(Integer.toString(64));
                        }
                    } else {
                        SearchAndBrowseActivity.Category category = resolveCategory(session.currentIndex, session.intent);
                        session.loading = category != SearchAndBrowseActivity.Category.QUIKRX_CERTIFIED
                                && category != SearchAndBrowseActivity.Category.QUIKRX_EXCHANGE
                                && category != SearchAndBrowseActivity.Category.NEWCARS;
                    }
                    if (session.loading) {
                        session.resetToAdId(currentCategoryId);
                    }
                }
                // The intent always records the final flag, even when the conditions above failed
                // and loading kept its source-based value.
                session.intent.putExtra("similar_swipe_mode", session.loading);
            }
        }

        categoryId = getIntent().getExtras().getString("catId", "0");

        VapChatManager.getInstance().session = session;
        // Custom dimension 5 carries the session source for all later analytics hits.
        GATracker.setCustomDimension(5, session.getSource());


        setContentView(R.layout.activity_vap);

        if (savedInstanceState != null)
            getIntent().putExtra("launchTime", startTime);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is built only after the session is complete, because pages read it through
        // their factories.
        viewPager.setAdapter(pagerAdapter = new EmptyButtonListener(this, getSupportFragmentManager()));
        viewPager.setCurrentItem(session.currentIndex, true);
        viewPager.addOnPageChangeListener(this);

        session.addChangeListener(sessionListener = new AnalyticsRefreshListener(this, 0));

        session.analyticsHelper = getFactory(session.currentIndex).getAnalyticsHelper();

        loadPageAds(session.currentIndex);

        tutorial = getFactory(session.currentIndex).getTutorialProvider().createTutorial();

        tutorial.start(this);

        String gaCode = getIntent().getStringExtra("gacode");

        // A "gacode" extra selects the page-load event code. Without it, the feed page-load code
        // is used.
        GATracker.CODE eventCode = (gaCode == null) ?
                GATracker.CODE.PGLOAD_VAP_FEED_ : GATracker.CODE.valueFor(gaCode);

        Bundle param = new Bundle();
        param.putSerializable("ga_event_code", eventCode);
        // Assigned before any page selection can call toolTipLayout.removeAllViews in
        // onPageSelected.
        toolTipLayout = findViewById(R.id.lannovel_vap_tooltip);
        session.analyticsHelper.trackEvent(getApplicationContext(), param, null);

        if (savedInstanceState == null)
            startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        if (tutorial != null)
            tutorial.dismiss();

        destroyed = true;
        super.onDestroy();
        int requestCode = EscrowHelper.requestCode;
        VapBannerAdProvider.getInstance();
        if (VapBannerAdProvider.cachedAd != null) {
            VapBannerAdProvider.cachedAd = null;
        }
        if (session != null) {
            session.removeChangeListener(sessionListener);
            sessionListener = null;
        }

        GATracker.customDimensions.remove(36);
        LannovelNetwork.getNetworkManager().cancelRequests(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("ad_id_list", session.adIdList);
        outState.putStringArrayList("subcat_list", session.filteredAdIds);
        outState.putInt("page", session.currentIndex);
        outState.putBoolean("similar_swipe_mode", session.loading);
        outState.putInt("inital_page", session.pageOffset);
    }

    /**
     * Returns the factory for a page. The page's category id in filteredAdIds decides first. For
     * example, with ["60","-1"], page 0 gets a CarsVAPFactory and page 1 falls back to
     * resolveCategory. Only fallback factories are stored in factoryCache; factories from the id
     * switch are built again on every call.
     */
    public VAPFactory getFactory(int index) {
        VAPFactory factory = null;

        if (factoryCache.get(index) != null)
            return (VAPFactory) factoryCache.get(index);

        List<String> gids = session.filteredAdIds;
        if (gids != null && !gids.isEmpty()) {
            // An index past the list or a non-numeric id throws, is swallowed, and leaves factory
            // null, so the fallback below decides.
            try {
                String gid = gids.get(index);
                int categoryId = Integer.parseInt(gid);
                switch (categoryId) {
                    case 20:
                        factory = new REVapFactory(session, index);
                        break;
                    case 60:
                    case 72:
                        factory = new CarsVAPFactory(session, index);
                        break;
                    case 40:
                    case 247:
                    case 269:
                        factory = new EscrowVAPFactory(session, index);
                        break;
                    case 64:
                        factory = new LannovelXVAPFactory(session, index);
                        break;
                    case 93:
                        factory = new JobsVAPFactory(session, index);
                        break;
                    case -101:
                        factory = new EducationVAPFactory(session, index, true);
                        break;
                    case 311001:
                        factory = new CountryPageFactorySA(session, index);
                        break;
                    case 311002:
                        factory = new InstitutePageFactorySA(session, index);
                        break;
                    case 311003:
                        factory = new CoursePageFactorySA(session, index);
                        break;
                    case 194:
                        factory = new EducationHorizontalVAPFactory(session, index);
                        break;
                    case 194001:
                        factory = new EducationVAPFactory(session, index);
                        break;
                }
            } catch (Exception e) {
            }
        }

        if (factory == null) {
            // Fall back to the category resolved from the launch intent
            Bundle userData = getIntent().getExtras();

            SearchAndBrowseActivity.Category category = resolveCategory(index, getIntent());

            switch (category) {
                case CARS:
                    factory = new CarsVAPFactory(session, index);
                    break;
                case RE:
                    factory = new REVapFactory(session, index);
                    break;
                case EDU_SA_COLLEGES:
                    factory = new InstitutePageFactorySA(session, index);
                    break;
                case NEWCARS:
                    factory = new NewCarsVAPFactory(session, index);
                    break;
                case Jobs:
                    factory = new JobsVAPFactory(session, index);
                    break;
                case ESCROW:
                    factory = new EscrowVAPFactory(session, index);
                    break;
                case QUIKRX_CERTIFIED:
                case QUIKRX_EXCHANGE:
                    factory = new LannovelXVAPFactory(session, index);
                    break;
                case SERVICES:
                    factory = new ServicesVAPFactory(session, index);
                    break;
                case EDUCATION:
                    factory = new EducationHorizontalVAPFactory(session, index);
                    break;
                case COLLEGE:
                    factory = new EducationVAPFactory(session, index);
                    break;
                case Horizontal:
                default:
                    factory = new HorizontalVAPFactory(session, index);
                    break;
            }

            // Support lannovel bazaar
            boolean isLannovelBazaar = userData != null && userData.getBoolean("com.lannovel.intent.extra.LANNOVEL_BAZAAR");
            StringBuilder logBuilder = new LogUtils.KeyValueLogBuilder().builder;
            if (logBuilder.length() > 0) {
                logBuilder.append(", ");
            }
            logBuilder.append("Lannovel Bazaar").append(':').append(isLannovelBazaar);
            // For bazaar launches, the chosen factory is wrapped: QbVAPFactory keeps it as its
            // base factory, and its analytics helper wraps the base factory's helper.
            if (isLannovelBazaar) {
                QbVAPFactory bazaarFactory = new QbVAPFactory();
                bazaarFactory.baseFactory = factory;
                AnalyticsHelper ah = factory.getAnalyticsHelper();
                QbAnalyticsHelper bzhelper = new QbAnalyticsHelper();
                bzhelper.baseHelper = ah;
                bazaarFactory.analyticsHelper = bzhelper;
                factory = bazaarFactory;
            }

            factoryCache.put(index, factory);
        }
        return factory;
    }

    /**
     * Asks for more ad ids when the list holds a single ad, or when position is exactly five
     * before its end. For example, with 20 ids only page 15 triggers a load. The loader always
     * comes from the launch page's factory (pageOffset), whatever page is shown. Failures are
     * printed and ignored.
     */
    public void loadPageAds(int position) {
        try {
            if (session.getAdIdListCopy().size() == 1
                    || position == session.getAdIdListCopy().size() - 5)
                getFactory(session.pageOffset).getAdIdListLoaderProvider().getLoader().loadAdIds(position, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets custom dimension 36 to "assured" or "non_assured" before the view is reported. With a
     * null model the dimension is left as it was. A null session source counts as not LannovelX.
     */
    public void trackAdView(int currentPosition, GetAdModel adModel) {
        // Pass the assured attribute: always for LannovelX, otherwise as given by the ad's attributes
        JsonObject otherAttributes;
        if (adModel != null) {
            otherAttributes = adModel.getAd().getOtherAttributes();
            // Ads from the LannovelX source always count as assured, whatever their attributes say.
            if ("LannovelX".equalsIgnoreCase(this.session.getSource())) {
                GATracker.setCustomDimension(36, "assured");
            } else if (otherAttributes != null) {
                if (otherAttributes.has("adOfferingType")) {
                    String assured = otherAttributes.get("adOfferingType").getAsString();
                    if (assured != null && assured.equals("assured")) {
                        GATracker.setCustomDimension(36, "assured");
                    } else {
                        GATracker.setCustomDimension(36, "non_assured");
                    }
                } else {
                    GATracker.setCustomDimension(36, "non_assured");
                }
            } else {
                GATracker.setCustomDimension(36, "non_assured");
            }
        }

        // The page's action bar, feed, recent-ad and optional overlay managers are notified even
        // when adModel is null.
        getFactory(currentPosition).getActionBarManager().attachAd(currentPosition, this);
        getFactory(currentPosition).getFeedManager().onFeedItemSelected(currentPosition);
        getFactory(currentPosition).getRecentAdManager().onRecentAdSelected(currentPosition);

        if (getFactory(currentPosition).getOverlayViewManager() != null)
            getFactory(currentPosition).getOverlayViewManager().showOverlay(currentPosition, toolTipLayout);

        long endTime = System.currentTimeMillis();

        // Reports the view through the helper set for the current page in onPageSelected or
        // onCreate.
        session.analyticsHelper.trackAdView(currentPosition, adModel, session);

        // Extra contact-view events are only sent for escrow-category ads with a city, when that
        // city's id appears in the comma-separated "escrowViewContactAllowedCities" preference.
        // For example, "1,5,9" matches city 5. Assured ads are skipped. Variant "A" logs the
        // new-view event, and any other value, including the default "B", logs the old-view event.
        if (adModel != null && adModel.getAd() != null &&
                adModel.getAd().getMetacategory() != null &&
                adModel.getAd().getCity() != null &&
                EscrowHelper.isEscrowCategory(adModel.getAd().getMetacategory().gid)) {

            String currentCityId = String.valueOf(adModel.getAd().getCity().id);
            String escrowViewContactAllowedCities = SharedPreferenceManager.getString(this, "escrowViewContactAllowedCities", "");
            List<String> escrowViewContactAllowedCityList
                    = Arrays.asList(escrowViewContactAllowedCities.split(","));

            if (escrowViewContactAllowedCityList.contains(currentCityId)) {
                String escrowViewContactVariant
                        = SharedPreferenceManager.getString(this, "escrowViewContactVariant", "B");
                if (!EscrowHelper.isAssuredAttributes(adModel.getAd().getOtherAttributes())) {
                    if (escrowViewContactVariant.equals("A")) {
                        GATracker.trackEvent("lannovel",
                                "VAPNewView",
                                "adview_" + Category.getCategoryNameByGid(VAPActivity.this, Long.parseLong(adModel.getAd().getMetacategory().gid)) + "_Viewcontact" + "_android");
                    } else {
                        GATracker.trackEvent("lannovel",
                                "VAPOldView",
                                "adview_" + Category.getCategoryNameByGid(VAPActivity.this, Long.parseLong(adModel.getAd().getMetacategory().gid)) + "_OldVAP" + "_android");
                    }

                }
            }
        }

        endTime = System.currentTimeMillis();
    }
}
