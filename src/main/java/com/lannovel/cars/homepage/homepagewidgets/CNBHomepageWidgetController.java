/*
 * Fills the new-car and used-car widget sections of the cars homepage. setupWidgets first binds
 * each helper's views from the two containers and starts a loading placeholder on each part. It
 * then sends every request for the screen: offers, makes, popular comparisons, upcoming cars, blog
 * videos, reviews and launches, trending and assured attributes, and auction access, each with a
 * callback object built around this controller. The public on...Loaded methods take parsed
 * answers; each stops or hides its part's placeholder, then binds a horizontal RecyclerView or
 * card list, or hides the part when the answer is empty. The helpers, activity and cityId are
 * shared state, so setupWidgets must run before any refresh or handler, and both helper fields
 * must already hold instances when it is called.
 */
package com.lannovel.cars.homepage.homepagewidgets;

import android.text.SpannableStringBuilder;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.LayoutInflater;
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.cars.homepage.homepagev2.search.CarsAssuredCarouselAdapter;
import com.lannovel.cars.homepage.homepagewidgets.offers.OffersResponse;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.cars.newcars.models.popularads.AttributeValue;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;
import com.lannovel.old.models.SNBAdModel;
import com.google.gson.JsonObject;
import java.util.List;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing.RtoAndServicing;
import com.lannovel.cars.homepage.models.APIauthenticateUserForAuctionResponse;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.cars.newcars.activity.CompareActivity;
import com.lannovel.cars.newcars.newcars_rest.CarsCompareHelper;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.cars.parknsell.PnsMissCallWidget;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.DividerItemDecoration;
import com.lannovel.ui.widget.LannovelImageView;

import comparison.CompareResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.RolesLoadCallback;

import callbacks.AuthCallbackHandler;
import callbacks.ContactClickListener;
import callbacks.ContainerClickListener;
import callbacks.DetailsClickListener;
import callbacks.DialogHost;
import callbacks.EmptyButtonListener;
import callbacks.IdentifierClickListener;
import callbacks.AnimationEndListener;
import callbacks.InternalStorageTask;
import callbacks.ReviewsCallback;
import callbacks.ViewHandler;

import carswidgets.ErrorRetryListener;

public class CNBHomepageWidgetController {

    /**
     * Being static, this one tag is shared by the offers, blog-search and auction requests of
     * every controller instance; the upcoming-cars search carries CNBRestHelper.requestTag
     * instead.
     */
    public static final Object requestTag = new Object();
    /**
     * Set by setupWidgets; the services row, the make intents, the trending adapter and the blog
     * rows read resources or build intents through it.
     */
    public FragmentActivity activity;
    public LinearLayout newCarsContainer;
    public LinearLayout usedCarsContainer;
    public NewCarsHomePageWidgetHelper newCarsHelper;
    public UsedCarsHomePageWidgetHelper usedCarsHelper;
    /**
     * User city id as a decimal string, filled in setupWidgets from the stored long id; the offers
     * body, the service-city checks and the RTO lookup parse it back into a number.
     */
    public String cityId;
    /**
     * Handed to the activity's loader manager with loader id 11 after the new-car requests in
     * setupWidgets.
     */
    public ErrorRetryListener loaderCallbacks;

    public CNBHomepageWidgetController() {
    }

    /**
     * Wires the screen in a fixed order: views and placeholders first, then this.cityId, then the
     * requests. The order matters because the offers body, the compare helper and the services row
     * read views and the city id that the earlier steps fill in.
     */
    public final void setupWidgets(FragmentActivity homeScreenActivity, LinearLayout newCarsContainer, LinearLayout usedCarsContainer) {
        this.activity = homeScreenActivity;
        this.newCarsContainer = newCarsContainer;
        this.usedCarsContainer = usedCarsContainer;

        // new cars widget views
        newCarsHelper.widgetContainer = newCarsContainer;
        newCarsHelper.activity = homeScreenActivity;
        // Every lookup runs inside newCarsContainer, so the container passed in must hold the
        // new-car widget layout; an id that misses gives null, and the later calls on that view
        // throw NullPointerException.
        newCarsHelper.headerView = newCarsContainer.findViewById(2131297393);
        newCarsHelper.newCarsSection = newCarsHelper.widgetContainer.findViewById(2131297350);
        newCarsHelper.carsListSection = newCarsHelper.widgetContainer.findViewById(2131302067);
        newCarsHelper.carouselContainer = (LinearLayout) newCarsHelper.widgetContainer.findViewById(2131299400);
        HorizontalScrollView carouselScroll = (HorizontalScrollView) newCarsHelper.widgetContainer.findViewById(2131299396);
        newCarsHelper.carouselRecycler = (RecyclerView) newCarsHelper.widgetContainer.findViewById(2131299402);
        newCarsHelper.carsListRecycler = (RecyclerView) newCarsHelper.widgetContainer.findViewById(2131302068);
        newCarsHelper.carsListFrame = (FrameLayout) newCarsHelper.widgetContainer.findViewById(2131302021);
        newCarsHelper.carouselFrame = (FrameLayout) newCarsHelper.widgetContainer.findViewById(2131299401);
        newCarsHelper.videosSection = newCarsHelper.widgetContainer.findViewById(2131297343);
        newCarsHelper.reviewsSection = newCarsHelper.widgetContainer.findViewById(2131297344);
        newCarsHelper.launchesSection = newCarsHelper.widgetContainer.findViewById(2131297342);
        newCarsHelper.offerBanner = newCarsHelper.widgetContainer.findViewById(2131299397);
        TextView bannerTitle = (TextView) newCarsHelper.offerBanner.findViewById(2131299492);
        TextView bannerSubtitle = (TextView) newCarsHelper.offerBanner.findViewById(2131299491);
        LannovelImageView bannerImage = (LannovelImageView) newCarsHelper.offerBanner.findViewById(2131299494);
        newCarsHelper.bannerShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131299504);
        newCarsHelper.carouselShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131299405);
        newCarsHelper.shimmerCompare = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131297123);
        newCarsHelper.carsListShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131302069);
        newCarsHelper.videosShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131296798);
        newCarsHelper.reviewsShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131296797);
        newCarsHelper.launchesShimmer = (ShimmerFrameLayout) newCarsHelper.widgetContainer.findViewById(2131296795);
        // The seven new-car placeholders start visible and animating here and keep running until
        // an answer, or the missing-city case for offers, stops them.
        newCarsHelper.bannerShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.bannerShimmer.startShimmer();
        newCarsHelper.carouselShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.carouselShimmer.startShimmer();
        newCarsHelper.shimmerCompare.setVisibility(View.VISIBLE);
        newCarsHelper.shimmerCompare.startShimmer();
        newCarsHelper.carsListShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.carsListShimmer.startShimmer();
        newCarsHelper.videosShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.videosShimmer.startShimmer();
        newCarsHelper.reviewsShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.reviewsShimmer.startShimmer();
        newCarsHelper.launchesShimmer.setVisibility(View.VISIBLE);
        newCarsHelper.launchesShimmer.startShimmer();

        // used cars widget views
        usedCarsHelper.widgetContainer = usedCarsContainer;
        // The location provider is asked for the current city before the helper reads the stored
        // user city id and name.
        LannovelApplication.locationProvider.getCurrentCity(LannovelApplication.context);
        // The helper keeps the city id as a long for the config lookups below; the string form on
        // this controller is read separately further down.
        Long.toString(usedCarsHelper.cityId = UserUtils.getUserCityId());
        usedCarsHelper.userCityName = UserUtils.getUserCityName();
        usedCarsHelper.promoSection = usedCarsHelper.widgetContainer.findViewById(2131297341);
        // The promo section starts hidden; the same view is looked up again with the promo banner
        // further down.
        usedCarsHelper.promoSection.setVisibility(View.GONE);
        usedCarsHelper.activity = homeScreenActivity;
        usedCarsHelper.headerView = usedCarsHelper.widgetContainer.findViewById(2131297382);
        usedCarsHelper.usedCarsSection = usedCarsHelper.widgetContainer.findViewById(2131297407);
        usedCarsHelper.popularRecycler = (RecyclerView) usedCarsHelper.widgetContainer.findViewById(2131299266);
        usedCarsHelper.recentRecycler = (RecyclerView) usedCarsHelper.widgetContainer.findViewById(2131300470);
        usedCarsHelper.servicesRecycler = (RecyclerView) usedCarsHelper.widgetContainer.findViewById(2131300774);
        usedCarsHelper.popularFrame = (FrameLayout) usedCarsHelper.widgetContainer.findViewById(2131299265);
        usedCarsHelper.recentFrame = (FrameLayout) usedCarsHelper.widgetContainer.findViewById(2131300469);
        usedCarsHelper.servicesFrame = (FrameLayout) usedCarsHelper.widgetContainer.findViewById(2131300772);
        usedCarsHelper.servicesTitle = (TextView) usedCarsHelper.widgetContainer.findViewById(2131300773);
        usedCarsHelper.servicesDivider = usedCarsHelper.widgetContainer.findViewById(2131297340);
        LinearLayout experienceCenterView = (LinearLayout) usedCarsHelper.widgetContainer.findViewById(2131297064);
        usedCarsHelper.experienceCenterTitle = (TextView) usedCarsHelper.widgetContainer.findViewById(2131298139);
        usedCarsHelper.experienceCenterImage = (ImageView) usedCarsHelper.widgetContainer.findViewById(2131296630);
        usedCarsHelper.experienceCenterSubtitle = (TextView) usedCarsHelper.widgetContainer.findViewById(2131298137);
        usedCarsHelper.experienceCenterIcon = (ImageView) usedCarsHelper.widgetContainer.findViewById(2131299003);
        View firstHiddenView = usedCarsHelper.widgetContainer.findViewById(2131301034);
        View secondHiddenView = usedCarsHelper.widgetContainer.findViewById(2131296890);
        // These two views are hidden for this screen and not kept in any field.
        firstHiddenView.setVisibility(View.GONE);
        secondHiddenView.setVisibility(View.GONE);
        // The experience-center image and text are chosen per city from the config helper, using
        // the same "71" key as every used-car lookup in this class.
        usedCarsHelper.experienceCenterIcon.setImageResource(2131231432);
        usedCarsHelper.experienceCenterImage.setImageResource(CarsCcmConfigHelper.getExperienceCenterImage(usedCarsHelper.cityId, "71"));
        usedCarsHelper.experienceCenterTitle.setText(LannovelApplication.context.getResources().getString(2131758605));
        usedCarsHelper.experienceCenterSubtitle.setText(CarsCcmConfigHelper.getExperienceCenterText(usedCarsHelper.cityId, "71"));
        usedCarsHelper.experienceCenterLayout = (LinearLayout) usedCarsHelper.widgetContainer.findViewById(2131297064);
        TextView experienceCenterButton = (TextView) usedCarsHelper.widgetContainer.findViewById(2131298136);
        usedCarsHelper.adsFrame = (FrameLayout) usedCarsHelper.widgetContainer.findViewById(2131300072);
        usedCarsHelper.pnsTitle = (TextView) usedCarsHelper.widgetContainer.findViewById(2131296634);
        usedCarsHelper.pnsSubtitle = (TextView) usedCarsHelper.widgetContainer.findViewById(2131296636);
        usedCarsHelper.pnsImage = (ImageView) usedCarsHelper.widgetContainer.findViewById(2131296628);
        RelativeLayout unusedLayout = (RelativeLayout) usedCarsHelper.widgetContainer.findViewById(2131300734);
        usedCarsHelper.adsRecycler = (RecyclerView) usedCarsHelper.adsFrame.findViewById(2131300074);
        // Looked up with the same ids as the new-car sections, but inside usedCarsContainer, so
        // each helper gets its own views.
        usedCarsHelper.videosSection = usedCarsHelper.widgetContainer.findViewById(2131297343);
        usedCarsHelper.reviewsSection = usedCarsHelper.widgetContainer.findViewById(2131297344);
        usedCarsHelper.launchesSection = usedCarsHelper.widgetContainer.findViewById(2131297342);
        usedCarsHelper.promoBanner = usedCarsHelper.widgetContainer.findViewById(2131297357);
        usedCarsHelper.promoSection = usedCarsHelper.widgetContainer.findViewById(2131297341);
        usedCarsHelper.sellBanner = usedCarsHelper.widgetContainer.findViewById(2131297435);
        usedCarsHelper.missCallWidget = (PnsMissCallWidget) usedCarsHelper.widgetContainer.findViewById(2131299600);
        // setUpUI runs before the GA category and action are set on the widget; the display event
        // is sent once per setup with that same category and action.
        usedCarsHelper.missCallWidget.setUpUI(71);
        PnsMissCallWidget missCallWidget = usedCarsHelper.missCallWidget;
        missCallWidget.gaCategory = "marketCnB";
        missCallWidget.gaAction = "marketCnB_cars_hp";
        GATracker.trackEvent("marketCnB", "marketCnB_cars_hp", "_sellToMarket_display");
        usedCarsHelper.footerView = usedCarsHelper.widgetContainer.findViewById(2131297397);
        // The promo views are looked up inside promoBanner, not the whole container, so ids that
        // the experience-center block also uses resolve to the banner's own children.
        usedCarsHelper.promoTitle = (TextViewRobotoMedium) usedCarsHelper.promoBanner.findViewById(2131298139);
        usedCarsHelper.promoSubtitle = (TextView) usedCarsHelper.promoBanner.findViewById(2131298137);
        usedCarsHelper.promoButton = (TextViewRobotoMedium) usedCarsHelper.promoBanner.findViewById(2131298136);
        usedCarsHelper.promoImage = (ImageView) usedCarsHelper.promoBanner.findViewById(2131298138);
        usedCarsHelper.headerShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131299664);
        usedCarsHelper.popularShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131299267);
        usedCarsHelper.shimmerPns = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131296633);
        usedCarsHelper.recentShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131300471);
        usedCarsHelper.videosShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131296794);
        usedCarsHelper.reviewsShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131296797);
        usedCarsHelper.launchesShimmer = (ShimmerFrameLayout) usedCarsHelper.widgetContainer.findViewById(2131296793);
        // Only cities in the feature program get the promo flag, image and texts; other cities
        // keep what the layout holds.
        if (CarsCcmConfigHelper.isCityInFeatureProgram(usedCarsHelper.cityId, "71")) {
            usedCarsHelper.promoEnabled = true;
            usedCarsHelper.promoImage.setImageResource(2131230930);
            usedCarsHelper.promoTitle.setText(2131757643);
            usedCarsHelper.promoSubtitle.setText("With free 6 month roadside assistance");
            usedCarsHelper.promoButton.setText("Buy Now");
        }
        // Six used-car placeholders start here; the services placeholder (shimmerPns) starts in
        // refreshForOfferingPns instead, which restarts it on each call.
        usedCarsHelper.headerShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.headerShimmer.startShimmer();
        usedCarsHelper.popularShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.popularShimmer.startShimmer();
        usedCarsHelper.recentShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.recentShimmer.startShimmer();
        usedCarsHelper.videosShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.videosShimmer.startShimmer();
        usedCarsHelper.reviewsShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.reviewsShimmer.startShimmer();
        usedCarsHelper.launchesShimmer.setVisibility(View.VISIBLE);
        usedCarsHelper.launchesShimmer.startShimmer();
        // The banner's taps go to the helper's shared widgetListener, the same listener the
        // services adapter receives later.
        usedCarsHelper.promoBanner.setOnClickListener(usedCarsHelper.widgetListener);
        // The spotlight helper is created and told its view exists before any request is sent.
        usedCarsHelper.spotlightAdsHelper = new SpotlightAdsHelper(homeScreenActivity, 1, "71");
        usedCarsHelper.spotlightAdsHelper.onViewCreated();
        // The experience-center view event is sent only when the block is actually shown.
        if (CarsCcmConfigHelper.isExperienceCenterEnabled(usedCarsHelper.cityId, "71")) {
            GATracker.trackEventWithValue(0L, "marketCars & Bikes_used", "MarketCars_HP",
                    "_pwa_cnb_event_experience_center_locator_widget_viewed");
            usedCarsHelper.experienceCenterLayout.setVisibility(View.VISIBLE);
        } else {
            usedCarsHelper.experienceCenterLayout.setVisibility(View.GONE);
        }
        // The listener is attached in both branches; while the layout is gone it receives no taps.
        usedCarsHelper.experienceCenterLayout.setOnClickListener(new DetailsClickListener(usedCarsHelper));
        homeScreenActivity.getApplicationContext();

        // this.cityId is set here, before the offers request and refreshForOfferingPns, because
        // both parse it; moving this later would hand them a null id.
        this.cityId = Long.toString(UserUtils.getUserCityId());
        // The sell banner is filled only for cities with the missed-call section; in all others it
        // is hidden.
        if (Utils.isMissedCallSection(this.cityId, true)) {
            String boldText = usedCarsHelper.activity.getString(2131756445);
            String bannerText = String.format(usedCarsHelper.activity.getString(2131756446), "car");
            // The banner string is a format filled with "car"; its first boldText.length()
            // characters are made bold, so the formatted text must be at least that long or
            // setSpan throws IndexOutOfBoundsException.
            SpannableStringBuilder builder = new SpannableStringBuilder(bannerText);
            // bold style, SPAN_EXCLUSIVE_EXCLUSIVE
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) usedCarsHelper.sellBanner.findViewById(2131301368)).setText(builder);
            ((ImageView) usedCarsHelper.sellBanner.findViewById(2131301369)).setImageResource(2131231789);
            // Taps on the sell banner go to a ContactClickListener built on the used-car helper.
            usedCarsHelper.sellBanner.setOnClickListener(new ContactClickListener(usedCarsHelper));
        } else {
            usedCarsHelper.sellBanner.setVisibility(View.GONE);
        }

        // Offers are requested only for a real city. An empty id or "0" skips the request and
        // hides the offers placeholder at once, so it does not keep animating with no answer
        // coming.
        if (!TextUtils.isEmpty(this.cityId) && !this.cityId.equalsIgnoreCase("0")) {
            CNBRestHelper.postOffersFind(getJsonForOffersAPI(), new DialogHost(CNBHomepageWidgetController.this, 0), requestTag);
        } else {
            newCarsHelper.hideShimmer("offerssh");
        }
        // Makes are fetched for every city; the answer goes to an InternalStorageTask built on
        // this controller with 0.
        CNBRestHelper.fetchCarMakeValues(new InternalStorageTask(CNBHomepageWidgetController.this, 0));

        // The compare helper gets the new-car activity, section, carousel container and compare
        // placeholder before the request goes out, since onComparisonsLoaded reads exactly these
        // fields.
        CarsCompareHelper compareHelper = new CarsCompareHelper();
        compareHelper.selectedKeys = new ArrayList<>();
        CompareResponseCallback compareCallback = new CompareResponseCallback(compareHelper, 19);
        compareHelper.activity = newCarsHelper.activity;
        compareHelper.view = newCarsHelper.newCarsSection;
        compareHelper.container = newCarsHelper.carouselContainer;
        compareHelper.shimmerLayout = newCarsHelper.shimmerCompare;
        HashMap<String, String> compareHeaders = new HashMap<>();
        compareHeaders.put("X-Lannovel-Client", "AndroidApp");
        // GET with caching and cookies on and the client header added; the body is converted from
        // JSON into NewCarsCompResponse and handed to the callback built on the compare helper.
        LannovelRequest.Builder compareRequest = new LannovelRequest.Builder();
        compareRequest.requestBuilder.method = Method.GET;
        compareRequest.requestBuilder.url = "https://api.classifieds.example/cnb/newcars/newCarPopularComparison";
        compareRequest.cacheEnabled = true;
        compareRequest.addHeaders(compareHeaders);
        compareRequest.cookiesEnabled = true;
        new LannovelRequest(compareRequest).execute(compareCallback, new GsonResponseBodyConverter<>(NewCarsCompResponse.class));

        // Upcoming cars: a JSON POST of the payload built by buildUpcomingPayload, answered into
        // NewCarsSnbResponse through a DialogHost built with 1.
        JSONObject upcomingPayload = buildUpcomingPayload();
        DialogHost upcomingCallback = new DialogHost(this, 1);
        HashMap<String, String> searchHeaders = new HashMap<>();
        searchHeaders.put("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder searchRequest = new LannovelRequest.Builder();
        searchRequest.requestBuilder.method = Method.POST;
        searchRequest.requestBuilder.url = "https://api.classifieds.example/cnb/newcars/v2/search";
        searchRequest.cacheEnabled = true;
        searchRequest.addHeaders(searchHeaders);
        searchRequest.cookiesEnabled = true;
        searchRequest.tag = CNBRestHelper.requestTag;
        searchRequest.requestBuilder.contentType = "application/json";
        searchRequest.requestBuilder.setBody(upcomingPayload.toString(), new ToStringRequestBodyConverter<>());
        new LannovelRequest(searchRequest).execute(upcomingCallback, new GsonResponseBodyConverter<>(NewCarsSnbResponse.class));

        // Three new-car blog searches, each with its own callback class bound to this controller;
        // the launches query sends an empty category list.
        CNBRestHelper.postBlogSearch(buildCategoryQuery("NEW_CARS", "", "VIDEOS"), new IdentifierClickListener(this), requestTag);
        CNBRestHelper.postBlogSearch(buildCategoryQuery("NEW_CARS", "", "REVIEWS"), new AnimationEndListener(this), requestTag);
        CNBRestHelper.postBlogSearch(buildCategoryQuery("", "", "LAUNCHES"), new EmptyButtonListener(this), requestTag);
        // The loader is started only while an activity is set.
        if(activity!=null)
        activity.getLoaderManager().initLoader(11, null, loaderCallbacks);

        // The used-car requests use the string city id set above.
        refreshForTrendingDetails(this.cityId);
        refreshForOfferingPns(this.cityId);

        // Used-car blog searches list both USED_CARS and NEW_CARS; the launches query is the same
        // as the new-car one but goes to a different callback.
        CNBRestHelper.postBlogSearch(buildCategoryQuery("USED_CARS", "NEW_CARS", "VIDEOS"), new ViewHandler(CNBHomepageWidgetController.this), requestTag);
        CNBRestHelper.postBlogSearch(buildCategoryQuery("USED_CARS", "NEW_CARS", "REVIEWS"), new ReviewsCallback(CNBHomepageWidgetController.this), requestTag);
        CNBRestHelper.postBlogSearch(buildCategoryQuery("", "", "LAUNCHES"), new AuthCallbackHandler(CNBHomepageWidgetController.this), requestTag);
        // The auction check runs only when a user email is stored. The body always carries the
        // email and adds cityId only for a positive id, so id 0 sends just the email.
        if(!TextUtils.isEmpty(UserUtils.getUserEmail()) ) {
            ContainerClickListener auctionCallback = new ContainerClickListener(CNBHomepageWidgetController.this);
            activity.getApplicationContext();
            HashMap<String, String> header = new HashMap<>();
            header.put("X-Lannovel-Client", "AndroidApp");
            HashMap<String, Object> body = new HashMap<>();
            body.put("userEmail", UserUtils.getUserEmail());
            if (UserUtils.getUserCityId() > 0L) {
                body.put("cityId", UserUtils.getUserCityId());
            }
            // Sent as a JSON POST whose map body is serialized by Gson, tagged with this class's
            // requestTag and answered into APIauthenticateUserForAuctionResponse.
            LannovelRequest.Builder auctionRequest = new LannovelRequest.Builder();
            auctionRequest.requestBuilder.method = Method.POST;
            auctionRequest.requestBuilder.url = "https://api.classifieds.example/cnb/auction/authenticateUserForAuction";
            auctionRequest.cacheEnabled = true;
            auctionRequest.addHeaders(header);
            auctionRequest.cookiesEnabled = true;
            auctionRequest.tag = requestTag;
            auctionRequest.requestBuilder.contentType = "application/json";
            auctionRequest.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
            new LannovelRequest(auctionRequest).execute(auctionCallback, new GsonResponseBodyConverter<>(APIauthenticateUserForAuctionResponse.class));
        }
    }

    /**
     * Builds a blog-search body. Empty category arguments are left out of cnbCategories, and
     * paging is fixed at the 7 most recent items from offset 0. For example, ("USED_CARS",
     * "NEW_CARS", "REVIEWS") gives cnbCategories ["USED_CARS","NEW_CARS"] with blogCategory
     * "REVIEWS", while ("", "", "LAUNCHES") gives an empty array.
     */
    public static JSONObject buildCategoryQuery(String category, String alternateCategory, String blogCategory) {
        JSONObject query = new JSONObject();
        try {
            JSONArray cnbCategories = new JSONArray();
            if (!TextUtils.isEmpty(category))
                cnbCategories.put(category);
            if (!TextUtils.isEmpty(alternateCategory))
                cnbCategories.put(alternateCategory);
            query.put("cnbCategories", cnbCategories);
            query.put("blogCategory", blogCategory);
            query.put("lastNoOfDays", 0);
            query.put("from", 0);
            query.put("size", 7);
            query.put("sortKey", "RECENCY_CREATED");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Refetches the recent ads for another city, showing the "persh" placeholder first;
     * this.cityId is not changed, so the services row and offers keep the city from setupWidgets.
     */
    public final void refreshForCity(String cityId){
        usedCarsHelper.showShimmer("persh");
        refreshForDifferentParts(cityId);

    }

    private void refreshForDifferentParts(String cityId) {
        // Uses the same callback class as the makes and trending fetches, built here with 3.
        CNBRestHelper.fetchRecentAds("71", cityId, new InternalStorageTask(CNBHomepageWidgetController.this, 3));
    }

    private void refreshForTrendingDetails(String cityId) {
        // Popular trending attributes for the city, answered through an InternalStorageTask built
        // with 1.
        CNBRestHelper.fetchPopularTrendingAttributes("71", cityId,new InternalStorageTask(CNBHomepageWidgetController.this, 1));
    }

    /**
     * Starts the services placeholder and fetches the assured attributes when the city is in the
     * feature program. It then builds the services row from city lists stored in shared
     * preferences. The parameter is parsed with Long.parseLong, so it must be numeric; the row
     * itself is matched against the field this.cityId.
     */
    private void refreshForOfferingPns(String cityId) {
        usedCarsHelper.shimmerPns.setVisibility(View.VISIBLE);
        usedCarsHelper.shimmerPns.startShimmer();
        if (CarsCcmConfigHelper.isCityInFeatureProgram(Long.parseLong(cityId), "71")) {
            CNBRestHelper.fetchTrendingAttributes("71", cityId,new InternalStorageTask(CNBHomepageWidgetController.this, 2));
        } else {
            // Outside the program the divider and placeholder are hidden now, since no attributes
            // request is sent to stop them.
            usedCarsHelper.servicesDivider.setVisibility(View.GONE);
            usedCarsHelper.shimmerPns.setVisibility(View.GONE);
        }

        // As the code reads them, the finance and insurance values are JSON objects with an
        // "enable" or "disable" array, and the RTO value is a plain JSON array of city ids.
        String rtoCities = SharedPreferenceManager.getString(LannovelApplication.context, "rto_services_cities", "");
        String sqCities = SharedPreferenceManager.getString(LannovelApplication.context, "car_servicing_cities", "");
        String insuranceCities = SharedPreferenceManager.getString(LannovelApplication.context, "vehicle_insurance_cities", "");
        String isFinanceAdsEnabled = SharedPreferenceManager.getString(LannovelApplication.context, "car_finance_cities", "");
        ArrayList<RtoAndServicing> servicesList = new ArrayList<>();

        // The step order sets the row order: finance, then RTO, then insurance. A value that fails
        // to parse throws JSONException and skips every later step, so a bad finance value leaves
        // the row empty and a bad servicing or RTO value keeps only finance.
        try {
            addIfEnabled(new JSONObject(isFinanceAdsEnabled), servicesList, "car_finance_cities");
            JSONArray servicingCities = new JSONArray(sqCities);
            JSONArray rtoCitiesArray = new JSONArray(rtoCities);
            // RTO is turned on only when the city appears in the array. Entries are cast to
            // Integer, so ids must be stored as JSON integers; for example, [4, 12] with city "12"
            // turns it on.
            int cityIdInt = Integer.parseInt(this.cityId);
            boolean rtoEnabled = false;
            for (int i = 0; i < rtoCitiesArray.length(); i++) {
                int temp = (Integer) rtoCitiesArray.get(i);
                if (temp == cityIdInt) {
                    rtoEnabled = true;
                    break;
                }
            }
            if (rtoEnabled) {
                final RtoAndServicing section = new RtoAndServicing();
                section.rtoTitle = activity.getResources().getString(R.string.rto_title);
                section.rtoDescription = activity.getResources().getString(R.string.rto_desc);
                // The RTO item keeps its drawable id in servicingCount and the marker "RTO" in
                // servicingTitle, the same fields buildServicingItem fills for the other services.
                section.servicingCount = R.drawable.ic_quikt;
                section.servicingTitle = "RTO";
                servicesList.add(section);
            }
            addIfEnabled(new JSONObject(insuranceCities), servicesList, "vehicle_insurance_cities");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The row is bound only once the helper has an activity; with no items, the title and
        // frame are hidden instead.
        if (usedCarsHelper.activity != null) {
            if (servicesList.size() != 0){
                usedCarsHelper.servicesTitle.setVisibility(View.VISIBLE);
                usedCarsHelper.servicesFrame.setVisibility(View.VISIBLE);
                RecyclerView servicesRecycler = usedCarsHelper.servicesRecycler;
                // Each call sets a fresh horizontal layout manager and adds a divider decoration;
                // a new RolesLoadCallback adapter then receives the list and the helper's
                // widgetListener.
                LinearLayoutManager layoutManager = new LinearLayoutManager(servicesRecycler.getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                DividerItemDecoration decoration = new DividerItemDecoration(servicesRecycler.getContext(), layoutManager.getOrientation());
                servicesRecycler.setLayoutManager(layoutManager);
                servicesRecycler.addItemDecoration(decoration);
                RolesLoadCallback adapter = new RolesLoadCallback();
                adapter.items = servicesList;
                adapter.clickListener = usedCarsHelper.widgetListener;
                servicesRecycler.setAdapter(adapter);
            }

            else {
                usedCarsHelper.servicesTitle.setVisibility(View.GONE);
                usedCarsHelper.servicesFrame.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds the ad_type item when the city passes the object's rule. A "disable" key wins over
     * "enable" and lists the cities to leave out, while "enable" lists the only cities to include;
     * with neither key nothing is added. For example, {"disable":[3,9]} adds the item for city "7"
     * but not for "9", and {"enable":[9]} adds it only for "9".
     */
    public final void addIfEnabled(JSONObject jsonObject, ArrayList<RtoAndServicing> servicesList, String ad) throws JSONException {
        if (jsonObject.has("disable")) {
            JSONArray disableCities = jsonObject.optJSONArray("disable");
            // cityId must parse as an int, and entries are cast to Integer before comparing; a
            // disable value that is empty or not an array adds the item for every city.
            int cityIdInt = Integer.parseInt(cityId);
            boolean flag = false;
            if (disableCities != null && disableCities.length() > 0) {
                for (int j = 0; j < disableCities.length(); j++) {
                    int temp = (Integer) disableCities.get(j);
                    if (temp == cityIdInt) {
                        flag = true;
                        break;
                    }
                }
            }
            if (!flag) {
                servicesList.add(buildServicingItem(ad));
            }
        } else if (jsonObject.has("enable")) {
            // Here the city must be found in the list for the item to be added.
            JSONArray enableCities = jsonObject.optJSONArray("enable");
            int cityIdInt = Integer.parseInt(cityId);
            boolean flag = false;
            for (int j = 0; j < enableCities.length(); j++) {
                int temp = (Integer) enableCities.get(j);
                if (temp == cityIdInt) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                servicesList.add(buildServicingItem(ad));
            }
        }
    }

    /**
     * Fills the row item for one service key. Finance gets title, description, drawable, service
     * description and the marker "carfinance"; insurance gets title, description, drawable and
     * "insurance". Any other key returns an item with no fields set, and a null key throws
     * NullPointerException from the string switch.
     */
    public final RtoAndServicing buildServicingItem(String ad_type) {
        RtoAndServicing adServiceData = new RtoAndServicing();
        switch (ad_type) {
            case "car_finance_cities":
                adServiceData.rtoTitle = activity.getResources().getString(
                        R.string.car_finance_title);
                adServiceData.rtoDescription = activity.getResources().getString(
                        R.string.car_finance_desc);
                adServiceData.servicingCount = R.drawable.ic_carfence;
                adServiceData.servicingDescription = activity.getResources().getString(
                        R.string.car_finance_service_desc);
                adServiceData.servicingTitle = "carfinance";
                break;
            case "vehicle_insurance_cities":
                adServiceData.rtoTitle = activity.getResources().getString(
                        R.string.insurance_title);
                adServiceData.rtoDescription = activity.getResources().getString(
                        R.string.insurance_desc);
                adServiceData.servicingCount = R.drawable.ic_vehicleinsurance;
                adServiceData.servicingTitle = "insurance";
                break;
        }
        return adServiceData;
    }

    /**
     * Upcoming-cars search body: status "upcoming", sorted by model_popularity ascending, first 6
     * results from offset 0.
     */
    private JSONObject buildUpcomingPayload(){
        JSONObject postBody = new JSONObject();
        try {
            JSONObject filter = new JSONObject();
            JSONObject sort = new JSONObject();
            filter.put("status", "upcoming");
            sort.put("model_popularity", "asc");
            postBody.put("size", 6);
            postBody.put("filters", filter);
            postBody.put("sort", sort);
            postBody.put("from", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  postBody;
    }

    /**
     * Offers body: the first 10 valid offers for the seven listed car types in the user's city.
     * cityId comes from Long.toString, so it is numeric, but an id above the int range makes
     * Integer.valueOf throw NumberFormatException, which this catch does not handle.
     */
    private JSONObject getJsonForOffersAPI() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 10);
            jsonObject.put("from", 0);

            JSONArray carTypesArray = new JSONArray();
            JSONArray cityIdsArray = new JSONArray();

            carTypesArray.put("SEDAN");
            carTypesArray.put("SUV");
            carTypesArray.put("HATCHBACK");
            carTypesArray.put("MUV_MINIVAN");
            carTypesArray.put("COUPE");
            carTypesArray.put("CONVERTIBLE");
            carTypesArray.put("MUV");

            cityIdsArray.put(Integer.valueOf(cityId));

            jsonObject.put("carTypes", carTypesArray);
            jsonObject.put("cityIds", cityIdsArray);
            jsonObject.put("isValid", true);

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonObject;
    }



    /**
     * A blog search (videos, reviews or launches) answered: its placeholder stops, and the part
     * lists the blogs' titles (a tap opens the blog) or hides when there are none.
     */
    public final void onBlogsLoaded(View section, ShimmerFrameLayout shimmer, BlogSearchApiResponse response) {
        // The placeholder stops before any check, so it ends even when the section or activity is
        // missing.
        stopShimmer(shimmer);
        if (section == null || activity == null) {
            return;
        }
        // A null response, a null list and an empty list all hide the section.
        List<BlogSearchApiResponse.Blog> blogs = response != null ? response.getBlogs() : null;
        if (blogs == null || blogs.isEmpty()) {
            section.setVisibility(View.GONE);
            return;
        }
        section.setVisibility(View.VISIBLE);
        LinearLayout list = (LinearLayout) section.findViewById(R.id.cnb_blog_list);
        // Old rows are cleared so that a second answer replaces the list instead of appending to
        // it.
        list.removeAllViews();
        for (final BlogSearchApiResponse.Blog blog : blogs) {
            // Each row is inflated against the list without attaching, then added below, giving
            // one row per blog.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.cnb_blog_item, list, false);
            row.setText(blog.title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the blog's url with its title through the application instance rather
                    // than the activity.
                    Utils.openWebView(LannovelApplication.instance, blog.url, blog.title);
                }
            });
            list.addView(row);
        }
    }

    /** The offers of the city answered: the banner shows the first offer, or hides. */
    public final void onOffersLoaded(OffersResponse response) {
        // The offers placeholder stops first, whatever the answer holds.
        newCarsHelper.hideShimmer("offerssh");
        List<OffersResponse.Offer> offers = response != null ? response.getOffers() : null;
        if (offers == null || offers.isEmpty()) {
            newCarsHelper.offerBanner.setVisibility(View.GONE);
            return;
        }
        // Only the first offer is shown and later ones are ignored; for example, three offers fill
        // the banner from offers.get(0).
        OffersResponse.Offer offer = offers.get(0);
        newCarsHelper.offerBanner.setVisibility(View.VISIBLE);
        ((TextView) newCarsHelper.offerBanner.findViewById(2131299492)).setText(offer.title);
        ((TextView) newCarsHelper.offerBanner.findViewById(2131299491)).setText(offer.description);
        ((LannovelImageView) newCarsHelper.offerBanner.findViewById(2131299494)).setImageUrl(offer.imageUrl);
    }

    /** The upcoming new cars answered: listed by make and model, or the part hides. */
    public final void onUpcomingCarsLoaded(NewCarsSnbResponse response) {
        newCarsHelper.hideShimmer("carslistsh");
        // The list is raw; each element is cast to NewCarsAd when its card is built.
        List ads = response != null ? response.getAds() : null;
        if (ads == null || ads.isEmpty()) {
            newCarsHelper.carsListSection.setVisibility(View.GONE);
            return;
        }
        ArrayList<HomeWidgetCardAdapter.Card> cards = new ArrayList<>();
        for (Object item : ads) {
            NewCarsAd ad = (NewCarsAd) item;
            HomeWidgetCardAdapter.Card card = new HomeWidgetCardAdapter.Card();
            card.title = ad.carMake + " " + ad.carModel;
            // The subtitle is the currency sign plus the compact amount when price is above 0, and
            // empty for 0 or a negative price.
            card.subtitle = ad.price > 0 ? "\u20B9" + com.lannovel.cars.vapV2.CNBVapUtils.formatCompactAmountShort(ad.price) : "";
            card.imageUrl = ad.images;
            cards.add(card);
        }
        newCarsHelper.carsListSection.setVisibility(View.VISIBLE);
        bindCards(newCarsHelper.carsListRecycler, cards);
    }

    /**
     * The new-car makes answered ("Success" with the makes): the makes carousel shows them, a tap
     * opens the new-cars search of that make; otherwise the carousel hides.
     */
    public final void onCarMakesLoaded(String status, List<AttributeValue> makes) {
        // Status is compared ignoring case, so "success" also passes; any other status, a null
        // list or an empty list hides the carousel.
        newCarsHelper.hideShimmer("carouselsh");
        if (!"Success".equalsIgnoreCase(status) || makes == null || makes.isEmpty()) {
            newCarsHelper.carouselFrame.setVisibility(View.GONE);
            return;
        }
        ArrayList<HomeWidgetCardAdapter.Card> cards = new ArrayList<>();
        for (AttributeValue make : makes) {
            HomeWidgetCardAdapter.Card card = new HomeWidgetCardAdapter.Card();
            card.title = make.getValue();
            card.imageUrl = make.getImageUrl();
            // Each card carries its own intent to the new-cars search, with the make's value as
            // the "brand" extra.
            Intent intent = new Intent(activity, com.lannovel.cars.homepage.homepagev2.search.NewCarsSearchActivity.class);
            intent.putExtra("brand", make.getValue());
            card.intent = intent;
            cards.add(card);
        }
        newCarsHelper.carouselFrame.setVisibility(View.VISIBLE);
        bindCards(newCarsHelper.carouselRecycler, cards);
    }

    /** The trending (popular, type 1) or assured (type 2) attributes of used cars answered. */
    public final void onTrendingLoaded(int type, String status, ArrayList items) {
        // Both types share one emptiness test: a status other than Success, or no items.
        boolean empty = !"Success".equalsIgnoreCase(status) || items == null || items.isEmpty();
        // Type 1 fills the popular carousel and also stops the header placeholder; every other
        // type is handled as the assured block.
        if (type == 1) {
            usedCarsHelper.hideShimmer("popsh");
            usedCarsHelper.hideShimmer("headersh");
            if (empty) {
                usedCarsHelper.popularFrame.setVisibility(View.GONE);
                return;
            }
            usedCarsHelper.popularFrame.setVisibility(View.VISIBLE);
            CarsAssuredCarouselAdapter adapter = new CarsAssuredCarouselAdapter();
            adapter.items = items;
            adapter.activity = activity;
            adapter.sourcePage = "MarketCars_HP";
            // setHorizontal keeps a layout manager that is already set, so a repeat answer only
            // swaps the adapter.
            setHorizontal(usedCarsHelper.popularRecycler);
            usedCarsHelper.popularRecycler.setAdapter(adapter);
        } else {
            usedCarsHelper.hideShimmer("pnssh");
            // With no items the divider is hidden, and the assured texts keep what they already
            // held.
            if (empty) {
                usedCarsHelper.servicesDivider.setVisibility(View.GONE);
                return;
            }
            // Only the first item's count is shown, so it must be a TrendingAttribute; for
            // example, a count of 120 reads "120 " followed by the count string.
            TrendingAttribute top = (TrendingAttribute) items.get(0);
            usedCarsHelper.pnsTitle.setText(activity.getString(R.string.cnb_assured_cars_title));
            usedCarsHelper.pnsSubtitle.setText(top.getCount() + " " + activity.getString(R.string.cnb_assured_cars_count));
            usedCarsHelper.pnsImage.setImageResource(R.drawable.car_android);
        }
    }

    /** Ads like the ones the user viewed lately answered: shown in the ads carousel, or hidden. */
    public final void onSimilarAdsLoaded(SimilarToShortlistResponse response) {
        // Each level of the nested response is checked for null before the ads are read.
        List<SNBAdModel> ads = null;
        if (response != null && response.SimilarAdsByIdsResponse != null && response.SimilarAdsByIdsResponse.SimilarAdsByIds != null) {
            ads = response.SimilarAdsByIdsResponse.SimilarAdsByIds.ads;
        }
        // This handler has no placeholder to stop; it only shows or hides the ads frame.
        if (ads == null || ads.isEmpty()) {
            usedCarsHelper.adsFrame.setVisibility(View.GONE);
            return;
        }
        usedCarsHelper.adsFrame.setVisibility(View.VISIBLE);
        CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
        adapter.items = ads;
        setHorizontal(usedCarsHelper.adsRecycler);
        usedCarsHelper.adsRecycler.setAdapter(adapter);
    }

    /** The popular comparisons answered: one compare card per pair of cars, or the part hides. */
    public static void onComparisonsLoaded(CarsCompareHelper helper, NewCarsCompResponse response) {
        // Works only from the helper passed in and holds no controller state; the compare
        // placeholder stops first.
        if (helper.shimmerLayout != null) {
            stopShimmer(helper.shimmerLayout);
        }
        java.util.Map<String, Object> pairs = null;
        if (response != null && response.getNewCarComparisonResponse() != null && response.getNewCarComparisonResponse().getNewCarComparison() != null) {
            pairs = response.getNewCarComparisonResponse().getNewCarComparison().getPopularComparison();
        }
        // No pairs, or a helper without an activity, hides the compare section.
        if (pairs == null || pairs.isEmpty() || helper.activity == null) {
            if (helper.view != null) {
                helper.view.setVisibility(View.GONE);
            }
            return;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Old cards are removed so that repeated answers don't stack.
        helper.container.removeAllViews();
        for (Object pair : pairs.values()) {
            // A pair is a list of the two cars, or an object holding them in order.
            List cars = pair instanceof List ? (List) pair : pair instanceof java.util.Map ? new ArrayList(((java.util.Map) pair).values()) : null;
            // Pairs with fewer than two cars are skipped, and only the first two cars of a longer
            // list are used; for example, three pairs with one single-car pair give two cards.
            if (cars == null || cars.size() < 2) {
                continue;
            }
            View card = LayoutInflater.from(helper.activity).inflate(R.layout.cnb_compare_card, helper.container, false);
            // Each car is serialized back to JSON with Gson and bound to slot 0 or 1 of the same
            // card.
            helper.bindCompareCard(0, card, gson.toJson(cars.get(0)));
            helper.bindCompareCard(1, card, gson.toJson(cars.get(1)));
            // firstKey and secondKey are read after both cars are bound and copied into the
            // listener, so each card keeps the values the helper held at that moment.
            card.setOnClickListener(new CompareCardClickListener(helper.firstKey, helper.secondKey));
            helper.container.addView(card);
        }
        if (helper.view != null) {
            // The section shows only when at least one card was added.
            helper.view.setVisibility(helper.container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tap on a popular comparison card opens the comparison of its two cars (keys
     * "brand_model_variant").
     */
    static final class CompareCardClickListener implements View.OnClickListener {
        final String firstKey;
        final String secondKey;

        CompareCardClickListener(String firstKey, String secondKey) {
            this.firstKey = firstKey;
            this.secondKey = secondKey;
        }

        @Override
        public void onClick(View v) {
            // The split limit of 3 keeps any underscores after the second in the variant:
            // "abc_x1_base_plus" gives name "abc x1" and variant "base_plus". Each key needs at
            // least two underscores, since index 2 is read.
            String[] first = firstKey.split("_", 3);
            String[] second = secondKey.split("_", 3);
            Intent intent = new Intent(v.getContext(), CompareActivity.class);
            // Besides both full keys, the extras carry each car's split name and variant.
            intent.putExtra("compareActivity", "showcomparison");
            intent.putExtra("param1", firstKey);
            intent.putExtra("param2", secondKey);
            intent.putExtra("firstCarName", first[0] + " " + first[1]);
            intent.putExtra("firstCarVariant", first[2]);
            intent.putExtra("secondCarName", second[0] + " " + second[1]);
            intent.putExtra("secondCarVariant", second[2]);
            // Started from the tapped view's context, so no activity reference is held.
            v.getContext().startActivity(intent);
        }
    }

    private void bindCards(RecyclerView recyclerView, ArrayList<HomeWidgetCardAdapter.Card> cards) {
        // A new adapter is built for each answer, while the layout manager is set only once per
        // RecyclerView.
        HomeWidgetCardAdapter adapter = new HomeWidgetCardAdapter();
        adapter.cards = cards;
        setHorizontal(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private static void setHorizontal(RecyclerView recyclerView) {
        // A layout manager that is already set is kept, so one set elsewhere is never replaced.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    static void stopShimmer(ShimmerFrameLayout shimmer) {
        // Null is ignored; the shimmer is stopped only if running, and hidden in every non-null
        // case.
        if (shimmer == null) {
            return;
        }
        if (shimmer.isShimmerStarted()) {
            shimmer.stopShimmer();
        }
        shimmer.setVisibility(View.GONE);
    }

}
