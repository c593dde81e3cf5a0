/*
 * Shows the detail page of one real-estate listing, fetched by id and filled in as the response
 * arrives. onCreate reads the listing id from the arguments, and onCreateView binds every view,
 * sets up the chat or reply button and starts REVapDetailsRequest.load. The request calls back
 * renderResponse, which either shows a retry or error panel or fills the price, location, builder,
 * project and seller cards, photos, amenities and property rows, then records a recent ad, sends
 * analytics and loads a banner ad. Map URLs arrive through the map URL callbacks and reach a
 * WebView only while setUserVisibleHint reports the page as visible; hiding the page blanks that
 * WebView again. The flags isDataLoaded, isContentLoaded, isScreenTracked and isUserVisible are
 * shared between these callbacks and decide when the menu items, the map and the analytics appear.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.DyanamicPropertyInfo;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.image.AnimatedNetworkImageView;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.homes.requests.REGetWonoboUrlLatLongRequest;
import com.lannovel.homes.requests.REGetWonoboUrlLocalityRequest;
import com.lannovel.homes.requests.REVapDetailsRequest;
import com.lannovel.homes.widget.HorizontalLinearLayout;
import com.lannovel.jobs.RecentAdModel;
import com.lannovel.models.VAPEventModel;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.WebViewUtils;
import com.lannovel.quikrx.ImageAdapter;
import com.lannovel.shortlist.ShortListUtil;
import com.lannovel.utils.AdViewListener;
import com.lannovel.utils.GoogleAdMobUtitlity;
import com.lannovel.utils.VAPEventUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import l4.CityClickListener;

import l9.ExpandCollapseRunnable;

import q5.ChatButtonCallback;
import q5.FurnishingClickListener;
import q5.UnitViewClickListener;
import q5.WebViewTouchListener;
import q5.WebViewClientImpl;

import u5.RecentAdTask;

/**
 * Implements the details callback, both map URL callbacks and its own click listener, so network
 * results and button taps all arrive as calls on this one instance. The views are bound in
 * onCreateView before the details request starts, because renderResponse writes into them
 * directly.
 */
public class REVapFragment extends Fragment implements REVapDetailsRequest.CallBack, View.OnClickListener, REGetWonoboUrlLatLongRequest.CallBack, REGetWonoboUrlLocalityRequest.CallBack
{
    /**
     * Built anew in each onCreateView with request state 0 and empty image, amenity and property
     * info lists; this fragment is set as its callback before load is called.
     */
    public REVapDetailsRequest detailsRequest;
    /**
     * Created the first time a response carries coordinates and reused for any later response.
     */
    public REGetWonoboUrlLatLongRequest latLongRequest;

    /**
     * Taken from getActivity in onCreateView, so it stays null until the view has been created;
     * several uses check it for null first.
     */
    public FragmentActivity hostActivity;

    public AnimatedNetworkImageView projectImage;
    public AnimatedNetworkImageView projectLogo;
    public AnimatedNetworkImageView builderLogo;
    public CircularNetworkImageView sellerImage;
    public CircularNetworkImageView sellerImageSmall;
    public TextView sellerName;
    public TextView sellerNameHeader;
    public TextView modifiedDateText;
    public TextView imageCountText;
    public RelativeLayout read;
    public TextView readLess, readMore;
    /**
     * Made visible only when the privacy value is "0" and a seller number is present; a tap with
     * no number hides it again.
     */
    public TextViewCustom call;
    /**
     * Filled from the seller snippet in renderResponse and used by the call button, the share text
     * and the call log; empty or null means no call is placed.
     */
    public String mobileNumber;

    public String locality;
    /**
     * Read from the "propertyId" argument; it stays 0 without arguments, and then the chat
     * presence lookup in onCreateView is skipped.
     */
    public long adId;
    /**
     * Taken from the app's current city in onCreate, not from the listing; it feeds the chat
     * bundle and the shortlist model, which only takes it when greater than zero.
     */
    public long cityId;
    /**
     * The first entry of the response's ad style list, copied into the recent ad record.
     */
    public String adStyle;

    public CardView propertyInfoCard;
    public CardView sellerCard;
    public CardView projectCard;
    public CardView builderCard;
    public CardView amenitiesCard;
    public CardView mapCard;

    public View dynamicInfoView;

    /**
     * pageNo is fixed at 1 for the details load. modifiedTime is parsed from the response and
     * multiplied by 1000 for the shortlist model, so that copy treats it as seconds.
     */
    public long pageNo,modifiedTime;

    /**
     * isDataLoaded decides whether the share and shortlist items show; isContentLoaded and
     * isScreenTracked let setUserVisibleHint send the screen analytics for content that loaded
     * while the page was hidden; isShortlisted picks the shortlist icon.
     */
    public boolean isShortlisted,isContentLoaded,isDataLoaded,isScreenTracked;
    /**
     * Mirrors the last value given to setUserVisibleHint and gates map loading, the recent ad
     * record and the screen analytics.
     */
    public boolean isUserVisible;
    /**
     * Flipped by taps on the read frame; true means the description shows every line and the
     * read-less label is visible.
     */
    public boolean isDescriptionReadMore;
    /**
     * Set as soon as loadMap starts a page, not when it finishes; cleared when the page is hidden
     * and the WebView is blanked.
     */
    public boolean isMapLoaded;
    /**
     * Set once a response has usable coordinates; while it is false, renderResponse asks for the
     * map URL by locality instead.
     */
    public boolean hasMapLocation;
    public MenuItem shareMenuItem;
    /**
     * Built on the first shortlist tap and kept, so later taps see the values captured by that
     * first build.
     */
    public AdModel shortlistAdModel;
    public AdManagerAdView adView;

    public TextView titleText;
    public TextView locationText;
    public TextView builderName;
    public TextView builderCities;
    public TextView completedProjectsText;
    public TextView ongoingProjectsText;
    public TextView upcomingProjectsText;
    public TextView projectName;
    public TextView projectAddress;
    public TextView projectStatusText;
    public TextView projectTypeText;
    public TextView reviewsText;
    public TextView areaText;
    public TextView typeBadge;
    public TextView priceText;
    public TextView userTypeText;
    public TextView emailText;
    public TextView descriptionText;
    public TextView userTypeHeader;
    public String title;
    public String contactEmail;
    public String sellerEmail;
    public String bedroomCount;
    public String area;
    public String price;
    /**
     * "1" when the ad style list lacks "B", "0" when it contains "B", and null when the response
     * carried no ad style list.
     */
    public String premiumFlag;
    public String keywords;
    public boolean isMobilePrivate;


    public ViewPager photoPager;

    /**
     * renderResponse appends each response's images here; the first entry becomes the thumbnail
     * for the recent ad and shortlist records.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();


    public LinearLayout reviewsContainer;
    /**
     * Receives the amenity list in renderResponse; the amenities card is hidden when it takes no
     * items.
     */
    public HorizontalLinearLayout similarAdsLayout;

    public LinearLayout propertyInfoContainer;


    public RelativeLayout loadingLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout retryLayout;

    public ActionBar actionBar;

    //New map implementation
    public RelativeLayout mapContainer;
    /**
     * Hidden when the page is hidden while a map is loaded.
     */
    public RelativeLayout mapSectionLayout;
    public WebView mapWebView;
    /**
     * URLs from the last successful map URL result, kept so that setUserVisibleHint can load them
     * when the page becomes visible later.
     */
    public String wonoboUrl,wonoboTouchUrl;

    /**
     * Reset to false whenever an expandable Furnishing or Unit View row is built; both kinds of
     * row share this one flag.
     */
    public boolean isFurnishingExpanded;
    /**
     * Copy of the furnishing count from the last response; sendAnalytics reports "Y" for
     * furnishing when it is above zero.
     */
    public int furnishingCount;
    /**
     * areaLabel and unitViewLabel hold the short values shown in the collapsed rows, while
     * furnishingValue and unitViewValue hold the full values from the property info list.
     */
    public String unitViewLabel;
    public String areaLabel;
    public String unitViewValue;
    public String furnishingValue;

    /**
     * Hidden together with the reviews row when the project has no review count.
     */
    public View sellerDivider;

    /**
     * Set in onCreate only when arguments exist; sendAnalytics reads it without a null check, so
     * the fragment is expected to be created with arguments.
     */
    public Bundle arguments;



    /**
     * Builds a fresh WebView on each call, full width and 100 dp tall, puts it into mapContainer
     * in place of any earlier one and loads url with JavaScript on. It is called from the map URL
     * callback when the page is visible and from setUserVisibleHint when no map is loaded. The
     * touch listener receives touchUrl together with this fragment.
     */
    public final void loadMap(String url, String touchUrl){
        mapWebView = new WebView(hostActivity);
        int dimension = Utils.dpToPx(hostActivity,100.0F);
        RelativeLayout.LayoutParams coordinatelayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,dimension);
        mapWebView.setWebViewClient(new WebViewClientImpl(this, 0));
        mapWebView.setLayoutParams(coordinatelayoutparams);
        // Clearing the container first keeps exactly one map WebView in it; the previous one is
        // dropped along with its page.
        mapContainer.removeAllViews();
        mapContainer.addView(mapWebView);
        mapWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is switched on before the shared WebView configuration is applied and before
        // loadUrl, so the first page already runs with both.
        WebViewUtils.Companion.configureWebView(mapWebView, requireActivity());
        mapWebView.loadUrl(url);
        // Marked as loaded right after loadUrl is called, not when the page finishes, so hiding
        // the page before it finishes still goes through the teardown in setUserVisibleHint.
        isMapLoaded = true;

        mapWebView.setOnTouchListener(new WebViewTouchListener(this,touchUrl));

    }

    /**
     * Gathers listing attributes into a string map for the analytics event. A null or empty type
     * gives the base set used for screen tracking; a non-empty type, "call" or "reply" from
     * onClick, adds seller and listing extras and a mode key holding that type.
     */
    public final void sendAnalytics(String type){


        // Skips everything when the fragment is detached or its activity is gone or finishing,
        // since the map reads views and arguments.
        if(isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("City", UserUtils.getCity());
            map.put("category", "Real Estate");
            // These values come from the fragment arguments with "NA" as the default;
            // nth_ad_of_snb_re uses getInt, which gives 0 for a missing key, so that value is then
            // "0".
            map.put("sub-category", arguments.getString("category", "NA"));
            map.put("Ad_Type", arguments.getString("for", "NA"));
            map.put("auto_suggest", arguments.getString("auto_suggest", "NA"));
            map.put("Log_in", Boolean.toString(AuthenticationManager.INSTANCE.isLoggedIn()));
            map.put("nth_ad_of_snb_re", "" + arguments.getInt("nth_ad_of_snb_re"));
            map.put("number_of_images", Integer.toString(imageUrls.size()));
            // Read from the view rather than from the response, so it is whatever renderResponse
            // put there, or the layout's own text before a load.
            map.put("user_type", userTypeText.getText().toString());

            // A null or empty price reports "NA"; bedroomCount and area go in as they are and may
            // be null before a load or when the response lacks them.
            String price1=!Utils.isEmptyOrNull(price)?price:"NA";
            map.put("price", price1);
            map.put("no_of_rooms", bedroomCount);
            map.put("area", area);
            // modifiedTime is 0 until a response has set it.
            map.put("ad_posted_date",Utils.formatListingAge(modifiedTime));
            // Only premiumFlag "1" reports "Y"; "0" and null both report "N".
            map.put("premium", "1".equals(premiumFlag) ? "Y" : "N");
            map.put("ad_view_count", "NA");
            map.put("language", UserUtils.getLanguageName(UserUtils.getLanguageCode()));
            // Derived from the stored seller number: any non-empty string counts as available.
            if (!TextUtils.isEmpty(mobileNumber)) {
                map.put("mobile_available", "Y");
            } else {
                map.put("mobile_available", "N");
            }
            if (!TextUtils.isEmpty(type)) {
                // A hidden amenities card reports "N".
                map.put("amenities",amenitiesCard.getVisibility()==View.VISIBLE?"Y":"N");
                map.put("furnishing",furnishingCount>0?"Y":"N");
                // Depends on whatever drawable the seller image view holds at the moment of the
                // call.
                map.put("user_image",sellerImage.getDrawable()!=null?"Y":"N");
                map.put("email_available",!TextUtils.isEmpty(sellerEmail)?"Y":"N");
                // Follows isMobilePrivate, which renderResponse sets from the response's mobile
                // privacy value.
                map.put("privacy",isMobilePrivate?"Y":"N");
                map.put("mode",type);
                map.put("language", UserUtils.getLanguageName(UserUtils.getLanguageCode()));
            }

        }

    }

    /**
     * Callback from REVapDetailsRequest. type picks the outcome: 0 shows a no-internet retry
     * panel, but only when the fragment is resumed and offline; 2 shows a content-not-available
     * panel; 1 fills the page from vapResult and the parsed lists; any other value does nothing.
     * The pairs furCount with furValue1 and furCou with furValue2 drive the expandable Furnishing
     * and Unit View rows.
     */
    @Override
    public final void renderResponse(int type, VapMain vapResult, ArrayList<String> images,
                               ArrayList<String> amenity, ArrayList<DyanamicPropertyInfo> dynamicPropertyInfos,int furCount,String furValue1,int furCou,String furValue2) {
        // Nothing is touched once the fragment has no activity, since the branches below write to
        // views and the options menu.
        if (isDetached() || getActivity() == null)
            return;
        switch (type) {
            case 0: {
                // When type 0 arrives while the fragment is paused or the network is up, nothing
                // changes and the loading panel stays on screen.
                if (isResumed() && !com.lannovel.old.utils.Utils.isNetworkConnected(getActivity())) {
                    // Clearing isDataLoaded before invalidating the menu makes
                    // onPrepareOptionsMenu hide the share and shortlist items.
                    isDataLoaded = false;
                    if (hostActivity != null) {
                        hostActivity.invalidateOptionsMenu();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    View view1 = getView();
                    // Without a root view the retry panel cannot be found, so the method stops
                    // here after hiding the loader.
                    if (view1 == null) {
                        return;
                    }

                    (retryLayout = (RelativeLayout) view1.findViewById(R.id.retry_container)).setVisibility(View.VISIBLE);

                    ((ImageView) view1.findViewById(R.id.retry_image)).setImageResource(R.drawable.retry); //retry icon

                    // retryLayout is assigned only in this branch, and the click listener below is
                    // attached to it.
                    TextView textView = (TextView) view1.findViewById(R.id.retry_text);
                    textView.setText("Whoops !!\n" + "No Internet Connection.\n\n ");
                    textView.append(Html.fromHtml("<b> Tap to retry</b>"));

                    // The listener receives this fragment and the value 19.
                    retryLayout.setOnClickListener(new CityClickListener(this, 19));
                }
                break;
            }

            // Resets the menu as the offline case does, but the panel gets an error image and no
            // click listener, so tapping it does nothing.
            case 2: {
                isDataLoaded = false;
                if (hostActivity != null) {
                    hostActivity.invalidateOptionsMenu();
                }
                loadingLayout.setVisibility(View.GONE);

                View view = getView();
                if (view == null) {
                    return;
                }

                view.findViewById(R.id.retry_container).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.retry_image)).setImageResource(R.drawable.validation_error); //retry icon
                ((TextView) view.findViewById(R.id.retry_text)).setText("Sorry,Content is not available");
                break;
            }

            case 1: {

                // The fragment may have been removed while the request ran, so the attachment is
                // checked again before any view is filled.
                if(!isAdded() || getActivity() == null || getActivity().isFinishing())
                    return;
                // With a null result the detail fields are skipped, but the image, amenity,
                // property info, analytics and banner steps below still run, while isDataLoaded
                // and the menu are left as they were.
                if (vapResult != null) {
                    if (hostActivity != null) {
                        hostActivity.invalidateOptionsMenu();
                    }
                    isDataLoaded=true;

                    vapResult.getMessage();

                    // The seller's number decides whether the call button may appear. An empty
                    // number, or no seller, is kept as null.
                    if (vapResult.getData().getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(vapResult.getData().getVertical().getSellerSnippet().getMobileNo())) {
                        mobileNumber = vapResult.getData().getVertical().getSellerSnippet().getMobileNo();
                    } else {
                        mobileNumber = null;
                    }
                    // A privacy value of "0" lets the number show, and the call button appears
                    // only if a number is present as well. Any other value marks the seller as
                    // private and hides the button, which later makes the seller email show
                    // masked. The value must be non-null, since equals is called on it.
                    if (vapResult.getData().getHorizontal().getMobilePrivacy().equals("0")) {
                        isMobilePrivate=false;
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            call.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isMobilePrivate=true;
                        call.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vapResult.getData().getHorizontal().getModifiedTime())) {

                        // Long.parseLong throws NumberFormatException for anything but an optional
                        // sign and digits, so the field must be numeric whenever it is non-empty.
                        modifiedTime = Long.parseLong(vapResult.getData().getHorizontal().getModifiedTime());
                        modifiedDateText.setText(Utils.formatRelativeTime(modifiedTime));
                    }
                    // The geo array holds latitude at index 0 and longitude at index 1; with fewer
                    // than two entries the map card is not shown from coordinates.
                    if(vapResult.getData().getHorizontal().getLocation().getGeo().length > 1){
                        String latitude = vapResult.getData().getHorizontal().getLocation().getGeo()[0];
                        String longitude = vapResult.getData().getHorizontal().getLocation().getGeo()[1];
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            mapCard.setVisibility(View.VISIBLE);
                            if (latLongRequest == null) {
                                latLongRequest = new REGetWonoboUrlLatLongRequest(this);
                            }
                            latLongRequest.fetchWonoboUrlByLatLong(latitude, longitude);
                            // Setting this before the locality step further down keeps the
                            // locality map request from being sent as well.
                            hasMapLocation = true;

                            //new map implementation
                            final REMapFragment mapFragment = REMapFragment.createWithLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));

                            // The child fragment built from the parsed coordinates goes into
                            // map_view_container through the child fragment manager;
                            // commitAllowingStateLoss lets the commit run even after the state was
                            // saved, at the cost of the addition being lost on restore.
                            // Double.parseDouble above throws for coordinates that are not
                            // numeric.
                            FragmentManager fragmentManager = getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.map_view_container, mapFragment, null);
                            transaction.commitAllowingStateLoss();

                        }
                    }



                    // The local price shadows the field, which is only updated when the value is
                    // non-empty.
                    String price = vapResult.getData().getVertical().getPropertySnippet().getMetadata().getPrice();
                    if (!TextUtils.isEmpty(price)) {
                        this.price = price;
                        // DecimalFormat uses the last grouping interval of the pattern, three
                        // digits, so "1500000" shows as "₹ 1,500,000". Long.valueOf throws for a
                        // price that is not a whole number.
                        this.priceText.setText("\u20b9 " + new DecimalFormat("##,##,###").format(Long.valueOf(price)));
                    } else {
                        // INVISIBLE keeps the price's space in the layout, and the price field
                        // keeps its previous value.
                        priceText.setVisibility(View.INVISIBLE);
                    }
                    title = vapResult.getData().getHorizontal().getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        this.titleText.setText(title);
                    }
                    locality = vapResult.getData().getHorizontal().getLocation().getAddress().getLocality();
                    if (!hasMapLocation) {
                        // The local cityId shadows the field: the listing's own city id is used
                        // when present, otherwise the app's current city. Long.valueOf needs that
                        // id to be numeric.
                        long cityId = vapResult.getData().getHorizontal().getLocation().getAddress().getCityId() != null ? Long.valueOf(vapResult.getData().getHorizontal().getLocation().getAddress().getCityId()) : LannovelApplication.cityInfo._lCityId;
                        new REGetWonoboUrlLocalityRequest(this).fetchWonoboUrlByLocality(cityId, locality);
                    }
                    String city = vapResult.getData().getHorizontal().getLocation().getAddress().getCity();
                    // Locality "Baner" with city "Pune" gives "Baner, Pune"; with no locality the
                    // text is just "Pune".
                    String addres = (TextUtils.isEmpty(locality) ? "" : (locality + ", ")) + (TextUtils.isEmpty(city) ? "" : city);

                    locationText.setText(addres);

                    // Scans every configuration entry for the key "bedroom", ignoring case, and
                    // the last match wins. A count of "3" becomes "3 BHK", "3 BHK" stays as it is,
                    // and a null count stays null. With no match, bedroomCount keeps its previous
                    // value.
                    for (int i = 0; i < vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().size(); i++) {
                        if (vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getKey().equalsIgnoreCase("bedroom")) {
                            if (vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount() != null && !(vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount()).contains("BHK")) {
                                bedroomCount = vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount() + " BHK";
                            } else {
                                bedroomCount = vapResult.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
                            }

                        }
                    }


                    area = vapResult.getData().getVertical().getPropertySnippet().getMetadata().getArea();


                    // The raw area string is combined with bedroomCount by Utils.formatArea.
                    areaText.setText(Utils.formatArea(getContext(),area, bedroomCount));

                    String description = vapResult.getData().getHorizontal().getDescription();
                    if (!TextUtils.isEmpty(description)) {
                        descriptionText.setText(description);
                        // The runnable receives this fragment and 13 and is posted to the text
                        // view, so it runs on a later pass of the UI thread, after setText has
                        // returned.
                        descriptionText.post(new ExpandCollapseRunnable(this, 13));
                    } else {
                        // Without a description, both the read-more and read-less labels are
                        // hidden.
                        readMore.setVisibility(View.GONE);
                        readLess.setVisibility(View.GONE);
                    }
                    vapResult.getData().getHorizontal().getDescription();

                    if (vapResult.getData().getHorizontal().getAdStyle() != null) {
                        // get(0) needs the list to be non-empty whenever it is present. A list
                        // ["P"] makes premiumFlag "1"; ["B"] or ["B","P"] make it "0".
                        this.adStyle = vapResult.getData().getHorizontal().getAdStyle().get(0);
                        ArrayList<String> adstyle = vapResult.getData().getHorizontal().getAdStyle();
                        if (!adstyle.contains("B")) {   //paid
                            premiumFlag = "1";

                        } else {                     //basic
                            premiumFlag = "0";
                        }
                    }
                    // The builder card is shown first and hidden again unless at least one of the
                    // logo, name, cities or the three project counts is non-empty. getBuilder must
                    // be non-null here, since its name is read directly.
                    if (vapResult.getData().getVertical().getBuilderSnippet() != null) {
                        builderCard.setVisibility(View.VISIBLE);
                        boolean buildersnippet = false;

                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getBuilderSnippet().getLogoImage())) {
                            builderLogo.setVisibility(View.VISIBLE);
                            this.builderLogo.setImageUrl(vapResult.getData().getVertical().getBuilderSnippet().getLogoImage());

                            buildersnippet = true;
                        } else {
                            builderLogo.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getBuilderSnippet().getBuilder().getName())) {
                            builderName.setText(vapResult.getData().getVertical().getBuilderSnippet().getBuilder().getName());
                            buildersnippet = true;
                        }
                        // City names are joined with ", ", so ["Pune", "Mumbai"] gives "Pune,
                        // Mumbai"; an empty list leaves the text untouched.
                        ArrayList<String> cities = new ArrayList<>();
                        for (int i = 0; i < vapResult.getData().getVertical().getBuilderSnippet().getCities().size(); i++) {
                            cities.add(vapResult.getData().getVertical().getBuilderSnippet().getCities().get(i).getName());
                        }

                        if (cities.size() > 0) {
                            builderCities.setText(TextUtils.join(", ", cities));
                            buildersnippet = true;
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getBuilderSnippet().getTotalCompletedProjects())) {
                            completedProjectsText.setText(vapResult.getData().getVertical().getBuilderSnippet().getTotalCompletedProjects());
                            buildersnippet = true;
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getBuilderSnippet().getTotalOngoingProjects())) {
                            ongoingProjectsText.setText(vapResult.getData().getVertical().getBuilderSnippet().getTotalOngoingProjects());
                            buildersnippet = true;
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getBuilderSnippet().getTotalUpcomingProjects())) {
                            upcomingProjectsText.setText(vapResult.getData().getVertical().getBuilderSnippet().getTotalUpcomingProjects());
                            buildersnippet = true;
                        }
                        if(!buildersnippet)
                        {
                            builderCard.setVisibility(View.GONE);

                        }
                    } else {
                        builderCard.setVisibility(View.GONE);
                    }

                    // Works as the builder card does: any non-empty image, logo, name, locality or
                    // city, status, type or review count keeps the card. The project's getAddress
                    // must be non-null, since locality and city are read from it.
                    if (vapResult.getData().getVertical().getProjectSnippet() != null) {
                        projectCard.setVisibility(View.VISIBLE);
                        boolean projectsnippet = false; // If any one of them have value, the we will dislplay the card

                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getProjectSnippet().getImageUrl())) {
                            this.projectImage.setImageUrl(vapResult.getData().getVertical().getProjectSnippet().getImageUrl());
                            projectsnippet = true;
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getProjectSnippet().getLogoImageUrl())) {
                            this.projectLogo.setImageUrl(vapResult.getData().getVertical().getProjectSnippet().getLogoImageUrl());
                            projectsnippet = true;
                        }
                        else {
                            // A missing logo hides its view, while a missing project image leaves
                            // that view showing the default image set in onCreateView.
                            this.projectLogo.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getProjectSnippet().getName())) {
                            this.projectName.setText(vapResult.getData().getVertical().getProjectSnippet().getName());
                            projectsnippet = true;
                        }
                        String projectLocality = vapResult.getData().getVertical().getProjectSnippet().getAddress().getLocality();
                        String projectCity = vapResult.getData().getVertical().getProjectSnippet().getAddress().getCity();
                        if (!TextUtils.isEmpty(projectLocality))
                            projectsnippet = true;
                        if (!TextUtils.isEmpty(projectCity))
                            projectsnippet = true;

                        // The address text is set only when both parts are present, although
                        // either part alone already keeps the card visible.
                        if (!TextUtils.isEmpty(projectLocality) && !TextUtils.isEmpty(projectCity)) {
                            this.projectAddress.setText(projectLocality + ", " + projectCity);
                            projectsnippet = true;
                        } else
                            this.projectAddress.setText("");

                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getProjectSnippet().getStatus())) {
                            this.projectStatusText.setText((vapResult.getData().getVertical().getProjectSnippet().getStatus()));
                            projectsnippet = true;
                        }

                        // The type is matched against seven names, ignoring case, to pick the
                        // badge background; an unknown type keeps the layout's background but its
                        // text is still shown.
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getProjectSnippet().getType())) {
                            String projectType = vapResult.getData().getVertical().getProjectSnippet().getType();

                            if (projectType.equalsIgnoreCase("Apartment"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_apartment);
                            else if (projectType.equalsIgnoreCase("villa"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_villa);
                            else if (projectType.equalsIgnoreCase("plots"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_plots);
                            else if (projectType.equalsIgnoreCase("shop"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_shops);
                            else if (projectType.equalsIgnoreCase("office"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_offices);
                            else if (projectType.equalsIgnoreCase("flatmates"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_flatmates);
                            else if (projectType.equalsIgnoreCase("agriculture"))

                                typeBadge.setBackgroundResource(R.drawable.itemimage_agri);
                            this.projectTypeText.setText(projectType);
                            projectsnippet = true;
                        }

                        // A value of "12" shows "12 reviews"; an empty value hides the reviews row
                        // together with the seller divider.
                        if (!Utils.isEmptyOrNull(vapResult.getData().getVertical().getProjectSnippet().getTotalReviews())) {
                            this.reviewsText.setText(vapResult.getData().getVertical().getProjectSnippet().getTotalReviews() + " reviews");
                            projectsnippet = true;
                        } else {
                            reviewsContainer.setVisibility(View.GONE);
                            sellerDivider.setVisibility(View.GONE);
                        }
                        if(!projectsnippet)
                        {
                            projectCard.setVisibility(View.GONE);
                        }
                    } else {
                        projectCard.setVisibility(View.GONE);
                    }


                    // The seller card is kept only if the number, photo, email or name is
                    // non-empty; the user type shown further down does not count toward that.
                    if (vapResult.getData().getVertical().getSellerSnippet() != null) {
                        sellerCard.setVisibility(View.VISIBLE);
                        boolean sellersnippet=false;
                        mobileNumber= vapResult.getData().getVertical().getSellerSnippet().getMobileNo();        //If your sellersnippet has mobile no then implicitly seller snippet is not empty. Have to check for other fields
                        // This assignment replaces the null set near the top of this branch, so
                        // mobileNumber may now be an empty string; the checks that use it call
                        // isEmpty, which treats empty and null alike.
                        if (!Utils.isEmptyOrNull(mobileNumber)) {
                            sellersnippet=true;
                        }

                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getSellerSnippet().getProfileImageUrl())) {
                            sellerImage.setImageUrl(vapResult.getData().getVertical().getSellerSnippet().getProfileImageUrl());
                            sellerImageSmall.setImageUrl(vapResult.getData().getVertical().getSellerSnippet().getProfileImageUrl());
                            sellersnippet=true;
                        }
                        // sellerEmail takes the raw address and the view shows it masked when the
                        // seller is private. contactEmail holds the unmasked address in both cases
                        // and is what the share text, shortlist model and reply page use. This
                        // relies on isMobilePrivate having been set earlier in this method.
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getSellerSnippet().getEmail())) {
                            sellerEmail = vapResult.getData().getVertical().getSellerSnippet().getEmail();
                            if(isMobilePrivate) {
                                emailText.setText(Utils.maskEmail(vapResult.getData().getVertical().getSellerSnippet().getEmail()));
                                contactEmail= vapResult.getData().getVertical().getSellerSnippet().getEmail();
                            }
                            else {
                                emailText.setText(vapResult.getData().getVertical().getSellerSnippet().getEmail());
                                contactEmail= vapResult.getData().getVertical().getSellerSnippet().getEmail();
                            }
                            sellersnippet=true;
                        }

                        // Without a seller name, the email stands in for it in sellerName and the
                        // header name is hidden.
                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getSellerSnippet().getName())) {
                            this.sellerName.setText(vapResult.getData().getVertical().getSellerSnippet().getName());
                            this.sellerNameHeader.setText(vapResult.getData().getVertical().getSellerSnippet().getName());
                            sellersnippet=true;
                        } else {
                            String originalEmail = sellerEmail;
                            if (originalEmail != null && (originalEmail.length() > 0) && (sellerEmail.contains("@"))) {
                                int index = sellerEmail.lastIndexOf("@");
                                if (index != -1) {
                                    // Keeps at most the first two characters of the part before the last
                                    // "@" and adds "***". A local part "abcdef" becomes "ab***",
                                    // and the domain is left as it was.
                                    String maskedPrefix = sellerEmail.substring(0, Math.min(2, index)) + "***";
                                    // The pattern replaces everything from the start up to the
                                    // first "@". After this branch, sellerEmail holds the masked
                                    // form, while contactEmail still holds the full address.
                                    sellerEmail = sellerEmail.replaceAll("^[^@]+", maskedPrefix);
                                    if(isMobilePrivate) {
                                        this.sellerName.setText(sellerEmail);
                                    }
                                    else
                                    {
                                        this.sellerName.setText(originalEmail);
                                    }
                                    this.sellerNameHeader.setVisibility(View.GONE);
                                }
                            }
                        }

                        //From meta data

                        if (!TextUtils.isEmpty(vapResult.getData().getVertical().getPropertySnippet().getMetadata().getUserType())) {

                            this.userTypeText.setText(vapResult.getData().getVertical().getPropertySnippet().getMetadata().getUserType());
                            vapResult.getData().getVertical().getPropertySnippet().getMetadata().getUserType();
                            this.userTypeHeader.setText(vapResult.getData().getVertical().getPropertySnippet().getMetadata().getUserType());

                        }

                        else {
                            this.userTypeText.setVisibility(View.GONE);
                            this.userTypeHeader.setVisibility(View.GONE);

                        }


                        // None of the seller fields had a value, so the card shown above is hidden
                        // again.
                        if(!sellersnippet)
                        {
                            sellerCard.setVisibility(View.GONE);
                        }

                    } else {
                        sellerCard.setVisibility(View.GONE);
                    }

                }

                //images
                if (isAdded() && getActivity() != null && !getActivity().isFinishing())
                {
                    int imLen = images.size();
                    // Appends to whatever the list already holds, so the count and the pager
                    // adapter below reflect the whole list. images must be non-null.
                    this.imageUrls.addAll(images);
                    int limit = this.imageUrls.size();

                    for (int i = 0; i < limit; i++) {
                        String imageUrl = this.imageUrls.get(i);
                    }
                    // Five URLs show "5"; with none the counter is hidden.
                    if(limit>0) {
                        this.imageCountText.setText("" + limit);
                    }else
                        this.imageCountText.setVisibility(View.GONE);

                    if (limit > 0) {

                        // The adapter is given the imageUrls list itself, and the pager gets an
                        // adapter only when there is at least one image.
                        ImageAdapter adapter = new ImageAdapter(getActivity() , imageUrls);
                        photoPager.setAdapter(adapter);
                    }
                }

                //amenities

                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    if (!amenity.isEmpty()) {
                        // The card is hidden when addItems returns zero or less; an empty amenity
                        // list hides it without calling addItems.
                        if (this.similarAdsLayout.addItems(amenity) <= 0) {
                            this.amenitiesCard.setVisibility(View.GONE);
                        }

                    } else {
                        this.amenitiesCard.setVisibility(View.GONE);
                    }
                }

                furnishingCount=furCount;

                    // List of dyanamicPropertyInfos
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        if (!dynamicPropertyInfos.isEmpty()) {
                            // dynamicInfoView is the last row that was added to
                            // propertyInfoContainer, so removing every child of its parent clears
                            // the rows from an earlier render before new ones are added.
                            if (dynamicInfoView != null) {
                                ((ViewGroup) dynamicInfoView.getParent()).removeAllViews();
                                dynamicInfoView = null;
                            }
                            int listLen = dynamicPropertyInfos.size();

                            for (int i = 0; i < dynamicPropertyInfos.size(); i++) {
                                String dynamic = dynamicPropertyInfos.get(i).getDynamicPropertyName();
                                String dynamicValue = dynamicPropertyInfos.get(i).getDynamicPropertyValue();


                                // Each row is inflated without a parent and added to
                                // propertyInfoContainer at the end of its pass through the loop.
                                dynamicInfoView = getActivity().getLayoutInflater().inflate(R.layout.re_vap_property_info_item, null);
                                if (dynamicInfoView != null) {
                                    TextView propertyText = (TextView) dynamicInfoView.findViewById(R.id.propertyinfo_text);
                                    TextView propName = (TextView) dynamicInfoView.findViewById(R.id.propertyName_text);
                                    TextView change = (TextView) dynamicInfoView.findViewById(R.id.change);
                                    LinearLayout layout = (LinearLayout) dynamicInfoView.findViewById(R.id.furnishingClick);
                                    View view1 = dynamicInfoView.findViewById(R.id.divider);
                                    // A Furnishing row becomes expandable when furCount is above
                                    // 1: its value column shows furValue1 instead of the row's own
                                    // value, a "+" in the phone color marks it, and the full value
                                    // is kept in furnishingValue for the click listener. With
                                    // furCount of 1 or less it falls through to the plain branch.
                                    if (dynamicPropertyInfos.get(i).getDynamicPropertyName().equals("Furnishing") && (furCount > 1)) {
                                         if(i==dynamicPropertyInfos.size()-1){
                                             view1.setVisibility(View.GONE);
                                         }
                                        String furName=dynamicPropertyInfos.get(i).getDynamicPropertyName();
                                        furnishingValue=dynamicPropertyInfos.get(i).getDynamicPropertyValue();
                                        areaLabel=furValue1;
                                        propertyText.setText(furName);
                                        propName.setText(areaLabel);
                                        change.setText("+");
                                        change .setTextColor(getResources().getColor(R.color.re_vap_phone_color));
                                        isFurnishingExpanded = false;
                                        layout.setOnClickListener(new FurnishingClickListener(this));

                                    }
                                   else if (dynamicPropertyInfos.get(i).getDynamicPropertyName().equals("Unit View") && (furCou > 1)){
                                        // Same pattern for a Unit View row when furCou is above 1,
                                        // showing furValue2, keeping the full value in
                                        // unitViewValue and attaching the unit view listener.
                                        if(i==dynamicPropertyInfos.size()-1){
                                            view1.setVisibility(View.GONE);
                                        }
                                        String unitName=dynamicPropertyInfos.get(i).getDynamicPropertyName();
                                        unitViewValue=dynamicPropertyInfos.get(i).getDynamicPropertyValue();
                                        unitViewLabel=furValue2;
                                        propertyText.setText(unitName);
                                        propName.setText(unitViewLabel);
                                        change.setText("+");
                                        change .setTextColor(getResources().getColor(R.color.re_vap_phone_color));
                                        isFurnishingExpanded = false;
                                        layout.setOnClickListener(new UnitViewClickListener(this));
                                    }
                                    else {

                                        // Plain rows show the name and value with an empty change
                                        // marker; in every branch, the last row in the list hides
                                        // its divider.
                                        propertyText.setText(dynamicPropertyInfos.get(i).getDynamicPropertyName());

                                        propName.setText(dynamicPropertyInfos.get(i).getDynamicPropertyValue());
                                        change.setText("");
                                        if (i == dynamicPropertyInfos.size() - 1) {
                                             view1.setVisibility(View.GONE);
                                        }
                                    }
                                    propertyInfoContainer.addView(dynamicInfoView);

                                }
                            }
                              // The list passed in is emptied once the rows exist, so a list
                              // object the caller reuses starts empty for its next response.
                              dynamicPropertyInfos.clear();

                        } else
                            propertyInfoCard.setVisibility(View.GONE);
                    }



                    // Only while the page is visible: builds a recent ad record from this
                    // response, taking the title and price only when non-empty and the first image
                    // as thumbnail, and hands it to RecentAdTask on a new background thread.
                    if (isUserVisible) {
                        FragmentActivity activity = getActivity();
                        RecentAdModel recentAd = new RecentAdModel();
                        recentAd.context = activity;
                        recentAd.adId = adId;
                        if (!Utils.isEmptyOrNull(title)) {
                            recentAd.title = title;
                        }
                        recentAd.subtitle = "";
                        if (!Utils.isEmptyOrNull(price)) {
                            recentAd.price = price;
                        }
                        Utils.isEmptyOrNull(sellerEmail);
                        if (imageUrls.size() > 0) {
                            recentAd.imageUrl = imageUrls.get(0);
                        }
                        recentAd.premium = premiumFlag;
                        recentAd.adStyle = adStyle;
                        new Thread(new RecentAdTask(recentAd, recentAd)).start();
                    }

                    // Marked even while the page is hidden, so setUserVisibleHint can send the
                    // screen analytics once the page is shown.
                    isContentLoaded = true;

                    if (isUserVisible) {
                        isScreenTracked = true;
                        sendAnalytics(null);
                    }

                    // The content panel replaces the loading panel only on this success path; the
                    // error paths above show the retry panel instead.
                    contentLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);

                    // The banner is fixed at 300 by 250 and requested with custom targeting for
                    // category, subcategory, app version, city name and advertising id, plus a
                    // content URL that ends with the listing id.
                    adView.setAdSizes(new AdSize(300, 250));
                    Context applicationContext = getActivity().getApplicationContext();
                    AdManagerAdView bannerView = adView;
                    long bannerAdId = adId;
                    GoogleAdMobUtitlity.SCREEN_TYPE screenType = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_REALES;
                    if (applicationContext != null && bannerView != null) {
                        String cityName = UserUtils.getCityName("");
                        // Targeting values come from the "GoogleAdPreference" preferences; missing
                        // keys give null targeting values.
                        String advertisingId = (GoogleAdMobUtitlity.adPreferences = LannovelApplication.appContext.getSharedPreferences("GoogleAdPreference",
                                Context.MODE_PRIVATE)).getString("advertisingId", null);
                        // Category and subcategory come from the same stored preferences as the
                        // advertising id, and are null when their keys are missing.
                        String adCategory = GoogleAdMobUtitlity.adPreferences.getString("category", null);
                        String adSubCategory = GoogleAdMobUtitlity.adPreferences.getString("subCategory", null);
                        String contentUrl = "http://www.listings.example/AdIdZ" + bannerAdId;
                        // APP_VERSION is the float version turned into text, so 5.2f becomes
                        // "5.2".
                        AdManagerAdRequest request = new AdManagerAdRequest.Builder()
                                .addCustomTargeting("Category", adCategory)
                                .addCustomTargeting("APP_VERSION", Float.toString(LannovelApplication.appVersion))
                                .addCustomTargeting("SubCat", adSubCategory).addCustomTargeting("City", cityName)
                                .addCustomTargeting("Advertising_ID", advertisingId).setContentUrl(contentUrl).build();
                        AdViewListener listener = new AdViewListener(bannerView, screenType);
                        bannerView.setAdListener(listener);
                        // AdManagerAdRequest extends AdRequest, so the cast only changes the
                        // static type passed to loadAd.
                        bannerView.loadAd((AdRequest) request);
                        // The listener is also kept in a static map keyed by the banner view,
                        // alongside being set on the view.
                        GoogleAdMobUtitlity.adListeners.put(bannerView, listener);
                    }
                    break;
            }
        }
    }


    /**
     * Called by the pager host when the page's visibility changes. On show it sends any pending
     * screen analytics, loads the map if none is loaded and refreshes the shortlist state; on hide
     * it tears down a loaded map WebView.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        if(isUserVisible) {
            float currentVersion = LannovelApplication.appVersion;
            ArrayMap<String, String> params = new ArrayMap<>(0);
            params.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
            // Only renderResponse sets isScreenTracked, so after a load made while hidden, this
            // sends the analytics on each show.
            if(isContentLoaded && !isScreenTracked) {
                sendAnalytics(null);
            }
            // mapContainer is null before onCreateView. loadMap runs with whatever URLs are stored
            // at that moment, which are the ones from the last successful map URL result.
            if(!isMapLoaded && mapContainer != null){
                loadMap(wonoboUrl,wonoboTouchUrl);
            }
            // A listing id found in REVapActivity.removedAdIds sets isShortlisted; the menu is
            // invalidated either way so onPrepareOptionsMenu refreshes the icon.
            if (REVapActivity.removedAdIds != null && REVapActivity.removedAdIds.contains(adId)) {
                this.isShortlisted=true;
                if(getActivity() !=null){
                    getActivity().invalidateOptionsMenu();
                }

            } else {
                this.isShortlisted=false;
                if(getActivity() !=null){
                    getActivity().invalidateOptionsMenu();
                }
            }


        }
        else if(isMapLoaded)
        {
            // Hiding the page clears the cache, blanks the page, turns JavaScript off, marks the
            // map unloaded and hides the map section; the next show builds a new WebView through
            // loadMap.
            if(this.mapWebView != null)
            {
                mapWebView.clearCache(true);
                mapWebView.clearView();
                mapWebView.loadUrl("about:blank");
                mapWebView.getSettings().setJavaScriptEnabled(false);
                isMapLoaded = false;
                mapSectionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the listing id and keywords from the arguments. Without arguments nothing is set,
     * leaving adId at 0 and arguments null.
     */
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(getArguments() != null) {

            arguments = getArguments();
            adId = arguments.getLong("propertyId");
            // The city id is taken from the app's current city, before any response is seen.
            cityId = LannovelApplication.cityInfo._lCityId;
            pageNo = 1;
            keywords = arguments.getString("keywords");
        }

	}

	/**
	 * shareMenuItem is the item at position 1 of the inflated main_menu.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_menu, menu);
		shareMenuItem = menu.getItem(1);
	}

    /**
     * Inflates the layout, binds every view into the fields and sets default images, then
     * configures the action bar and chooses between the chat and reply buttons. The details
     * request is started last, because its callback writes straight into the views bound here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        View rootView =  inflater.inflate(R.layout.re_vap, container, false);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_container);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.progress_bar_container);
        adView = (AdManagerAdView) rootView.findViewById(R.id.re_vap_adView);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        locationText = (TextView) rootView.findViewById(R.id.location_text);
        // The area text view is looked up by a raw numeric id instead of an R.id constant.
        areaText = (TextView) rootView.findViewById(2131300447);
        userTypeText = (TextView) rootView.findViewById(R.id.user_type_text);
        descriptionText= (TextView) rootView.findViewById(R.id.description_text);
        propertyInfoContainer = (LinearLayout) rootView.findViewById(R.id.property_info_container);
        modifiedDateText = (TextView) rootView.findViewById(R.id.modified_text);
        photoPager = (ViewPager) rootView.findViewById(R.id.photoPager);
        read = (RelativeLayout) rootView.findViewById(R.id.read_frame);
        readMore=(TextView) rootView.findViewById(R.id.read_more_text);
        readLess = (TextView) rootView.findViewById(R.id.read_less_text);
        similarAdsLayout = (HorizontalLinearLayout) rootView.findViewById(R.id.similar_ad_list);
        imageCountText = (TextView) rootView.findViewById(R.id.photo_count_text);
        priceText = (TextView) rootView.findViewById(R.id.price_text);
        builderLogo = (AnimatedNetworkImageView) rootView.findViewById(R.id.vapnewdesign_builder_logo);
        builderName = (TextView) rootView.findViewById(R.id.builder_name);
        builderCities = (TextView)rootView.findViewById(R.id.builder_city);
        completedProjectsText = (TextView) rootView.findViewById(R.id.completed_projects);
        ongoingProjectsText = (TextView) rootView.findViewById(R.id.ongoing_projects);
        upcomingProjectsText = (TextView) rootView.findViewById(R.id.upcoming_projects);
        projectImage = (AnimatedNetworkImageView) rootView.findViewById(R.id.vapnewdesign_project_image);
        projectLogo = (AnimatedNetworkImageView) rootView.findViewById(R.id.vapnewdesign_project_logo);
        projectName = (TextView) rootView.findViewById(R.id.vapnewdesign_project_name);
        projectAddress = (TextView) rootView.findViewById(R.id.vapnewdesign_project_address);
        projectStatusText = (TextView) rootView.findViewById(R.id.vapnewdesign_projectstatus);
        projectTypeText=(TextView) rootView.findViewById(R.id.vapnewdesign_projecttype);
        typeBadge=(TextView) rootView.findViewById(R.id.vapnewdesign_typebadge);
        reviewsText = (TextView) rootView.findViewById(R.id.reviews_text);
        reviewsContainer = (LinearLayout) rootView.findViewById(R.id.reviews_container);
        sellerDivider = rootView.findViewById(R.id.seller_divider);
        sellerImage = (CircularNetworkImageView) rootView.findViewById(R.id.vapnewdesign_seller_image);
        sellerName = (TextView) rootView.findViewById(R.id.vapnewdesign_seller_name);
        projectCard = (CardView) rootView.findViewById(R.id.project_card);
        builderCard = (CardView) rootView.findViewById(R.id.builder_card);
        sellerCard = (CardView) rootView.findViewById(R.id.seller_card);
        amenitiesCard = (CardView) rootView.findViewById(R.id.amenities_card);
        mapCard = (CardView) rootView.findViewById(R.id.map_card);
        propertyInfoCard = (CardView) rootView.findViewById(R.id.property_info_card);
        sellerImageSmall = (CircularNetworkImageView) rootView.findViewById(R.id.re_vap_header_image);
        sellerNameHeader = (TextView) rootView.findViewById(R.id.re_vap_header_name);
        emailText = (TextView) rootView.findViewById(R.id.re_vap_email_text);
        userTypeHeader = (TextView) rootView.findViewById(R.id.re_vap_usertype_text);
        call = (TextViewCustom) rootView.findViewById(R.id.call_button);
        call.setOnClickListener(this);
        projectImage.setDefaultImageResId(R.drawable.project_default);
        projectImage.setErrorImageResId(R.drawable.project_default);
        projectLogo.setDefaultImageResId(R.drawable.project_logo_default);
        projectLogo.setErrorImageResId(R.drawable.project_logo_default);
        builderLogo.setDefaultImageResId(R.drawable.project_logo_default);
        builderLogo.setErrorImageResId(R.drawable.project_logo_default);
        sellerImage.setDefaultImageResId(R.drawable.default_new);
        sellerImage.setErrorImageResId(R.drawable.default_new);
        mapContainer = (RelativeLayout) rootView.findViewById(R.id.map_container);
        mapSectionLayout = (RelativeLayout) rootView.findViewById(R.id.map_section);

        hostActivity = this.getActivity();
        // The host must be an AppCompatActivity with a support action bar, since the bar is used
        // without a null check.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        String header = getResources().getString(R.string.similar_properties);
        actionBar.setTitle(header);
        actionBar.hide();
        Bundle bundle = null;
        // Presence is looked up only for a real listing id; with adId 0 the bundle stays null and
        // the reply button is used.
        if (adId != 0) {
            bundle = getBundle(ChatHelper.presenceCache, "vap", adId, cityId, "20");
        }

        if(bundle != null) {
            // getBundle only returns a bundle whose status is non-null, and a status of "on", in
            // any case, counts as online.
            boolean isOnline = bundle.getString("status").equalsIgnoreCase("on");
            ((BigChatButton)rootView.findViewById(R.id.vapnewdesign_cta_chat)).setup(bundle,  new ChatButtonCallback(this,isOnline) , null);
            ((BigChatButton)rootView.findViewById(R.id.vapnewdesign_cta_chat)).setVisibility(View.VISIBLE);

             // When the chat button is set up, the reply button is hidden; otherwise the reply
             // button gets this fragment as its click listener.
             rootView.findViewById(R.id.vapnewdesign_reply_button).setVisibility(View.GONE);
        }else{
             rootView.findViewById(R.id.vapnewdesign_reply_button).setOnClickListener(this);
        }

        actionBar.show();

        // The request starts in state 0 with fresh lists and this fragment as its callback, then
        // loads the listing id for page 1.
        detailsRequest = new REVapDetailsRequest();
        detailsRequest.requestState = 0;
        detailsRequest.images = new ArrayList<>();
        detailsRequest.amenities = new ArrayList<>();
        detailsRequest.propertyInfos = new ArrayList<>();
        detailsRequest.callBack = this;
        detailsRequest.load(adId, pageNo);
        return rootView;

    }


    /**
     * Returns a chat bundle for the listing only when the presence cache has an entry with a
     * non-null jid, status and email; an empty or null cache, a missing entry or any null field
     * gives null.
     */
    private Bundle getBundle(HashMap<String, ChatPresence> presenceCache, String from, long id, long cityId, String gid) {
        ChatPresence presence;
        if(presenceCache!=null && !presenceCache.isEmpty()){
            // The cache is keyed by the id as text, so listing 123 is looked up as "123".
            presence = presenceCache.get(id+"");
        }else
        {
            return null;
        }
        String jid = presence!=null? presence.jid: null;
        String status = presence!=null? presence.status: null;
        String email = presence!=null? presence.email: null;
        // The email takes part in the check but is not put into the bundle.
        if(jid != null && status != null &&  email != null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_seeker", true);
            bundle.putString("status", status);
            bundle.putString("from", from);
            bundle.putString("target", jid);
            bundle.putString("cityid",cityId+"");
            bundle.putString("adId",Long.toString(id));
            // The bundle carries the ids as strings: listing 123, city 5 and gid "20" give adId
            // "123", cityid "5" and categoryId "20".
            bundle.putString("categoryId",gid);
            return bundle;
        }
        return null;
    }


    /**
     * Handles the share and shortlist items and returns true for both; any other item goes to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case R.id.share:
                // The share text is built from the listing id, privacy flag, title, number and
                // unmasked contact email, and handed to IntentChooser.
                String text = Utils.buildShareText(getActivity(), adId,isMobilePrivate, title, mobileNumber,contactEmail);
                new IntentChooser(getActivity(),"re_vap",text, adId +"","vap");
                return true;


            case R.id.shortlisted:
                new ShortListUtil();
                // The shortlist model is filled only on the first tap and kept in shortlistAdModel
                // afterwards.
                if (shortlistAdModel == null) {
                    shortlistAdModel=new AdModel();
                    shortlistAdModel.cat = "REALESTATE";
                    shortlistAdModel.subcat = "REAL ESTATE";
                    shortlistAdModel.adId = adId;
                    shortlistAdModel.price = price;
                    shortlistAdModel.title =title;
                    // Converts modifiedTime with a factor of 1000, so 1700000000 becomes
                    // 1700000000000.
                    shortlistAdModel.received=modifiedTime*1000L;

                    shortlistAdModel.email=contactEmail;

                    // A city id of zero or below leaves the model's city unset.
                    if(cityId > 0){
                        shortlistAdModel.cityId = String.valueOf(cityId);
                    }


                    // isPaid follows premiumFlag: "1" gives "1", while "0" or null give "0".
                    if("1".equals(premiumFlag))
                    {
                        shortlistAdModel.isPaid="1";
                    }
                    else
                    {
                        shortlistAdModel.isPaid="0";
                    }
                    if (imageUrls.size() > 0) {
                        String url = imageUrls.get(0);
                        shortlistAdModel.img1 = url;
                    }
                    shortlistAdModel.loc=locality;
                    // Copies the shortlist state as it stood when the model was first built.
                    shortlistAdModel.isShortlisted=isShortlisted;
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The share and shortlist items show only after a successful load has set isDataLoaded.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.share).setVisible(isDataLoaded);
        MenuItem item = menu.findItem(R.id.shortlisted);
        item.setVisible(isDataLoaded);

        // isShortlisted true shows ic_action_not_favorite; false shows ic_action_favorite.
        if (isShortlisted) {
            item.setIcon(R.drawable.ic_action_not_favorite);
        } else {
            item.setIcon(R.drawable.ic_action_favorite);
        }
    }


    /**
     * Removes the property info rows from their container and drops the reference to the last one.
     */
    @Override

    public final void onDestroy(){
        super.onDestroy();
        // dynamicInfoView is the last row added, so clearing its parent removes every property
        // info row at once.
        if (dynamicInfoView != null) {
            ((ViewGroup) dynamicInfoView.getParent()).removeAllViews();
            dynamicInfoView = null;
        }
    }

    /**
     * Routes taps on the call button, reply button and read frame by view id.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_button: {
                if (!TextUtils.isEmpty(mobileNumber)) {
                    // The call event is sent before dialling, and sendAnalytics with mode "call"
                    // runs after the intent starts.
                    VAPEventUtils.sendVapEvent(new VAPEventModel("call", null), adId);

                    call.setVisibility(View.VISIBLE);
                    String uri = "tel:" + mobileNumber;
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission at run time; without it
                    // the dialer opens with the number.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(uri));
                    // Only SecurityException is caught, so that the dial fallback runs; other
                    // failures from startActivity are not caught here.
                    try {
                        getActivity().startActivity(intent);
                    } catch (SecurityException e) {
                        getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
                    }

                    sendAnalytics("call");

                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
                    params.put(GATracker.CODE.IS_NEW_VAP.toString(), "true");

                    // The call is logged with the host activity, the listing id as text and the
                    // number dialled.
                    com.lannovel.old.utils.Utils.logCall(hostActivity, String.valueOf(adId), mobileNumber);
                } else {
                    // A tap with no number hides the call button instead of dialling.
                    call.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.vapnewdesign_reply_button: {
                // The reply page gets the listing id, locality and unmasked contact email, and
                // sendAnalytics then runs with mode "reply".
                Utils.openReplyPage(adId,hostActivity,locality,contactEmail);

                sendAnalytics("reply");

                HashMap<String, String> params = new HashMap<String, String>();
                params.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
                params.put(GATracker.CODE.IS_NEW_VAP.toString(), "true");
                HashMap<String, String> trackingParams = GATracker.trackingParams;
                break;
            }

            case R.id.read_frame:  /*----------- READ MORE / READ LESS ----------*/
                // Toggles between a four-line preview and no line limit, swapping which of the two
                // labels is visible.
                if (isDescriptionReadMore) {
                    readLess.setVisibility(View.INVISIBLE);
                    readMore.setVisibility(View.VISIBLE);
                    descriptionText.setMaxLines(4);
                    isDescriptionReadMore = false;
                } else {
                    readMore.setVisibility(View.INVISIBLE);
                    readLess.setVisibility(View.VISIBLE);
                    descriptionText.setMaxLines(Integer.MAX_VALUE);
                    isDescriptionReadMore = true;
                }
                break;

        }
    }






    /**
     * Map URL callback from both requests. On success the URLs are stored and loaded at once if
     * the page is visible; otherwise they wait for setUserVisibleHint.
     */
    @Override
    public final void onWonoboUrlResult(String url, String touchUrl, boolean success) {
        // A failed result leaves any URLs stored earlier and the map as they were.
        if(success){
            wonoboUrl = url;
            wonoboTouchUrl = touchUrl;
            if(isUserVisible){
                loadMap(url,touchUrl);
            }
        }

    }




}
