/*
 * Shows the upgrade screen for one ad and loads its pricing and credits. onCreate takes the ad
 * from the intent's "ad" extra, or, for a VIEW intent with data, fetches it by the "adid" query
 * parameter through GetAdRequest. bindAd titles the action bar and stores the ad in session. It
 * then sends a pricing request and, for logged-in users, a credits request, both tagged with the
 * activity so onDestroy can cancel them. onEvent handles EventBus events by posting DialogHost
 * runnables, and once pendingEvents reaches zero it attaches layout and scroll listeners.
 * showFirstHiddenTip slides up a tip naming the first off-screen section.
 */
package com.lannovel.monetize.upgradead;

import callbacks.ItemClickListener;

import handlers.AnimationEndListener;
import handlers.CardFormWatcher;
import handlers.ContainerClickListener;
import handlers.DialogHost;
import handlers.EmptyButtonListener;
import handlers.IdentifierClickListener;
import handlers.InternalStorageTask;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.Fragments.PendingJobExecuter;
import com.lannovel.events.Event;
import com.lannovel.homes.Utils;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.requests.GetAdRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Upgrade ad configurations from here.
 */
public class UpgradeYourAdActivity extends BaseActivity {

    /**
     * Shared by every instance; convertToAd replaces it, and onCreate reads it when the intent
     * carries data.
     */
    public static MyAdsResponse.MyAdsApplication.Ad currentAd = new MyAdsResponse.MyAdsApplication.Ad();
    public final ArrayList items = new ArrayList();
    public PendingJobExecuter jobExecuter;
    /**
     * Read together by checkLoginRedirect to decide whether to post a CardFormWatcher.
     */
    public boolean needsLogin, loginDone;
    /**
     * Decremented on every event in onEvent; reaching zero triggers notifyLanguageChanged and
     * attaches the layout and scroll listeners.
     */
    public int pendingEvents = 0;
    public final HashMap params = new HashMap();
    public JsonObject responseJson;
    public UpgradeAdSession session;
    public View tipView;
    public Point screenSize;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public ViewTreeObserver viewTreeObserver;

    /**
     * Posts only when login is needed and the user is either still logged out or has finished
     * logging in; a logged-in user with loginDone false gets nothing.
     */
    public static void checkLoginRedirect(UpgradeYourAdActivity activity) {
        if (activity.needsLogin
                && (!AuthenticationManager.INSTANCE.isLoggedIn()
                        || activity.loginDone)) {
            new Handler().post(new CardFormWatcher(activity, 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.upgrade_your_ad);
        // The "from" extra is recorded as GA custom dimension 5 only when present and non-empty.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("from"))) {
            GATracker.setCustomDimension(5, getIntent().getExtras().getString("from"));
        }
        session = new UpgradeAdSession();
        // Registered before any ad is bound, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        jobExecuter = new PendingJobExecuter();
        Intent intent = getIntent();
        tipView = findViewById(R.id.upgrade_ad_tip);
        screenSize = new Point();
        // The screen height later places the tip just below the visible area before it slides in.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        scrollView = findViewById(R.id.upgrade_ad_scrollview);
        contentLayout = findViewById(R.id.content_wrapper_layout);
        viewTreeObserver = scrollView.getViewTreeObserver();

        if (intent != null) {
            // Anything but a VIEW intent with data takes the ad from the "ad" parcelable extra,
            // and a missing extra makes bindAd throw.
            if (getIntent().getAction() == null
                    || !getIntent().getAction().equals(Intent.ACTION_VIEW)
                    || getIntent().getData() == null) {
                bindAd((MyAdsResponse.MyAdsApplication.Ad) intent.getParcelableExtra("ad"));
            } else {
                // Deep links need the network to fetch the ad, so without it an error toast shows
                // and the activity closes.
                if (!Utils.isNetworkConnected(LannovelApplication.context)) {
                    Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    String adId = getIntent().getData().getQueryParameter("adid");
                    if (!TextUtils.isEmpty(adId)) {
                        // The fetched ad arrives through IdentifierClickListener; bindAd is not
                        // called on this path within onCreate.
                        new GetAdRequest<>(new IdentifierClickListener(this))
                                .fetchAd(adId);
                    }
                    else {
                        // A deep link without an adid has nothing to load, so the activity closes.
                        finish();
                    }
                }
            }
        }

        if (currentAd != null && getIntent() != null && getIntent().getData() != null) {
            getIntent().getData().getQueryParameter("adid");
            String email = currentAd.email;
            if (currentAd.city != null) {
                currentAd.city.getName();
                currentAd.city.getId();
            }
            if (currentAd.subcategory != null) {
                currentAd.subcategory.getId();
            }
            if (currentAd.metacategory != null) {
                currentAd.metacategory.getId();
            }

        }

        // The screen view is tracked on every creation, whichever path supplied the ad.
        GATracker.trackScreen("upgrade_ad");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        scrollView = findViewById(R.id.upgrade_ad_scrollview);
        if (scrollView.getViewTreeObserver().isAlive()) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(null);
        }
        // Drops network work tagged with this activity, which covers both requests sent by bindAd.
        LannovelNetwork.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // The counter drops for every event, whatever its name. For example, with pendingEvents at
        // 2, the second event brings it to 0 and calls notifyLanguageChanged.
        if (--pendingEvents == 0) {
            notifyLanguageChanged();
        }
        switch (event.name) {
            case "p2t":
                // event.data must be a Boolean for these four names; any other name falls through
                // the switch untouched.
                if ((Boolean) event.data) {
                    new Handler().post(new DialogHost(this, event, 0));
                }
                break;
            case "m2t":
                // For "m2t", a false value shows the unable_display_min_selling_price message and
                // finishes the activity.
                if ((Boolean) event.data) {
                    new Handler().post(new DialogHost(this, event, 1));
                } else {
                    Toast.makeText(this, LannovelApplication.context.getString(R.string.unable_display_min_selling_price), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case "premium":
                if ((Boolean) event.data) {
                    new Handler().post(new DialogHost(this, event, 2));
                }
                break;
            case "spotlight":
                if ((Boolean) event.data) {
                    new Handler().post(new DialogHost(this, event, 3));
                }
                break;
        }
        if (pendingEvents == 0) {
            // A fresh observer is taken because a stored ViewTreeObserver can stop being alive.
            viewTreeObserver = scrollView.getViewTreeObserver();
            // Listeners are added only after an event leaves pendingEvents at zero.
            viewTreeObserver.addOnGlobalLayoutListener(new InternalStorageTask(this, 0));
            ContainerClickListener scrollListener = new ContainerClickListener(this);
            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        jobExecuter.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
        jobExecuter.flushDeferred();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Marks the executor paused once state is saved; onResume later calls flushDeferred.
        jobExecuter.paused = true;
    }

    public final void bindAd(MyAdsResponse.MyAdsApplication.Ad ad) {
        // Null is rejected up front because every later step reads fields of the ad.
        if (ad == null) {
            throw new IllegalArgumentException("Ad object is mandatory");
        }
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            // The custom title shows the edit label with the ad's title beneath it, and is skipped
            // when no support action bar exists.
            View yml = getLayoutInflater().inflate(R.layout.yml_title, null);
            ((TextView) yml.findViewById(R.id.yml_title)).setText(getString(R.string.edit));
            yml.findViewById(R.id.category_adtitle).setVisibility(View.VISIBLE);
            ((TextView) yml.findViewById(R.id.category_adtitle)).setText(ad.title);
            actionBar.setCustomView(yml);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        session.ad = ad;
        refreshUiNow();
        // The pricing body carries the ad id plus fixed source and page context values.
        HashMap pricingMap = new HashMap();
        pricingMap.put("adId", session.ad.id);
        pricingMap.put("source", "app_new");
        pricingMap.put("pageCtx", "UpgradeAd");
        // puts the credit pricing flags into the map and returns a new builder
        LannovelRequest.Builder pricingBuilder = com.google.android.gms.measurement.internal.CommonHelpers.putBothThenRequestBuilder(pricingMap,
                "enableCreditPricing", "true", "getAttributePricing", "true");
        // The same POST method is reused for the credits request.
        Method method = Method.POST;
        Request.Builder pricingRequest = pricingBuilder.requestBuilder;
        pricingRequest.method = method;
        pricingRequest.url = "https://api.marketplace.example/monetization/pricing/v1/getPlanPrice";
        // The body is serialized with Gson and sent as JSON, with the basic headers and params
        // appended.
        pricingBuilder.requestBuilder.setBody(pricingMap, new GsonRequestBodyConverter<>());
        pricingBuilder.requestBuilder.contentType = "application/json";
        pricingBuilder.appendBasicHeaders = true;
        // The tag ties the request to this activity for cancelRequests in onDestroy.
        pricingBuilder.tag = this;
        pricingBuilder.appendBasicParams = true;
        // The response body is parsed into a JsonObject and handed to AnimationEndListener.
        new LannovelRequest(pricingBuilder)
                .execute(new AnimationEndListener(this), new GsonResponseBodyConverter<>(JsonObject.class));

        // Credits are fetched only for logged-in users, since the body carries the user id.
        // metacategory must be non-null here; an ad without a city sends no cityId.
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            // create request for credits now
            HashMap creditsMap = new HashMap();
            // The category is sent as the metacategory gid, not its id.
            creditsMap.put("category", session.ad.metacategory.getGid());
            creditsMap.put("cityId", session.ad.city != null ? session.ad.city.getId() : null);
            float density = LannovelApplication.density;
            creditsMap.put("userId", UserUtils.getUserId());
            LannovelRequest.Builder creditsBuilder = new LannovelRequest.Builder();
            Request.Builder creditsRequest = creditsBuilder.requestBuilder;
            creditsRequest.method = method;
            creditsRequest.url = "https://api.marketplace.example/monetization/premiumAD/v1/getuserremainingcredits";
            creditsBuilder.requestBuilder.setBody(creditsMap, new GsonRequestBodyConverter<>());
            creditsBuilder.requestBuilder.contentType = "application/json";
            creditsBuilder.appendBasicHeaders = true;
            creditsBuilder.tag = this;
            creditsBuilder.appendBasicParams = true;
            // The credits response is parsed the same way but delivered to EmptyButtonListener.
            new LannovelRequest(creditsBuilder)
                    .execute(new EmptyButtonListener(this), new GsonResponseBodyConverter<>(JsonObject.class));

        }
    }

    /**
     * Scans children from index i onward for ones that are fully off screen, not GONE and not
     * tagged "Space". Each scanned child needs a non-null tag, and the first match's tag text
     * becomes the tip label.
     */
    public static void showFirstHiddenTip(UpgradeYourAdActivity activity, int i) {
        TextView v = activity.findViewById(R.id.upgrade_ad_tip_text);
        ArrayList<View> invisItems = new ArrayList<>();
        for (; i < activity.contentLayout.getChildCount(); i++) {
            Rect bounds = new Rect();
            // getLocalVisibleRect returns false when no part of the child is visible.
            if (!activity.contentLayout.getChildAt(i).getLocalVisibleRect(bounds) && activity.contentLayout.getChildAt(i).getVisibility() != View.GONE && activity.contentLayout.getChildAt(i).getTag().toString().compareTo("Space") != 0) {
                invisItems.add(activity.contentLayout.getChildAt(i));
            }
        }
        if (!invisItems.isEmpty()) {
            v.setText(invisItems.get(0).getTag().toString());
            // setY at screen height pushes the tip below the display, then animating translationY
            // to 0 returns it to its layout position while it fades in over 500 ms.
            activity.tipView.setAlpha(0f);
            activity.tipView.setY(activity.screenSize.y);
            activity.tipView.setVisibility(View.VISIBLE);
            activity.tipView.animate().translationY(0).alpha(1f).setDuration(500).setListener(null);
            // The click listener gets the whole list of hidden children, not just the one named in
            // the tip.
            activity.tipView.setOnClickListener(new ItemClickListener(2, activity, invisItems, false));
        }
    }

    /**
     * Copies only eight fields of the fetched ad; every other field of the result keeps its
     * default value.
     */
    public static MyAdsResponse.MyAdsApplication.Ad convertToAd(GetAdModel.GetAd ad) {
        MyAdsResponse.MyAdsApplication.Ad upgradeAd = new MyAdsResponse.MyAdsApplication.Ad();
        upgradeAd.subcategory = ad.getSubcategory();
        upgradeAd.metacategory = ad.getMetacategory();
        upgradeAd.id = ad.getId();
        upgradeAd.city = ad.getCity();
        upgradeAd.adStyle = ad.getAdStyle();
        upgradeAd.email = ad.getEmail();
        upgradeAd.title = ad.getTitle();
        upgradeAd.location = ad.getLocation();
        // Also replaces the shared currentAd, so onCreate reads the latest converted ad next.
        currentAd = upgradeAd;
        return upgradeAd;
    }
}
