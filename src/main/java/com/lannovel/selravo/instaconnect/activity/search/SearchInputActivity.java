/*
 * Starts a service search and keeps the city and locality it runs in up to date. onCreate passes
 * the launch intent to onNewIntent, which builds a SearchAttributeSession from deep-link URI
 * parameters or intent extras and then shows the attributes fragment, shows the service-types
 * fragment, or finishes. It then requests the constants and the city's locality list. With no city
 * it starts city selection (103); otherwise it may request the device location, and location
 * updates lead to a geocode lookup. Request results link the steps: 103 reloads the localities,
 * 100 leads on to the locality picker (101), and a RESULT_OK from 101 reruns restoreSavedCity.
 * Fragments read the shared session through getSearchSession.
 */
package com.lannovel.selravo.instaconnect.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectLocalityActivity;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.controller.SearchAttributeSession;
import com.lannovel.selravo.instaconnect.fragment.search.SearchAttributesFragment;
import com.lannovel.selravo.instaconnect.fragment.search.SearchServiceTypesFragment;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.GeoLocation;
import com.lannovel.selravo.instaconnect.models.InstaconnectConstant;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.instaconnect.models.LocalityList;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.utils.LocationFetcherFragment;
import com.lannovel.utils.LogUtils;

import searchcallbacks.ConstantsCallback;
import searchcallbacks.LocationLookupCallback;

import java.util.HashMap;
import java.util.HashSet;

public class SearchInputActivity extends BaseActivity implements View.OnClickListener
        , IAttributeSessionController
        , LocationFetcherFragment.LocationConsumerCallback {

    /**
     * The tag is passed to LogUtils.truncateTag on the paths for a missing city and for an
     * unparsable id.
     */
    public final String tag = LogUtils.buildTag("SearchInputActivity");

    public TextView cityText;
    /**
     * Set when location permission is denied or settings are required. Once it is true,
     * shouldFetchLocation returns false, so later location updates start no lookup.
     */
    public boolean manualCitySelected = false;
    /**
     * While this is true, fetchLocationFromLatLng returns without sending a request.
     */
    public boolean geoLookupDone = false;
    public SearchAttributeSession searchSession;

    public MyData myData;
    /**
     * Holds the latest locality request so that a new load or onDestroy can cancel it before it
     * completes.
     */
    public LannovelRequest localityRequest;
    public CardView cardView;

    /**
     * saving Instacontant.
     */
    public static void saveConstants(SearchInputActivity searchInputActivity, InstaconnectConstant instaconnectConstant) {

        // Each of the three parts is written only when it and its parents are non-null, all into
        // the "CreDentials" preferences, with a synchronous commit. Phone numbers are stored as a
        // string set, so duplicates collapse and order is lost. The method reads
        // searchInputActivity.myData, so it needs an activity whose onCreate has already set that
        // field.
        if (instaconnectConstant != null && instaconnectConstant.data != null && instaconnectConstant.data.phoneNumbers != null) {
            HashSet<String> newList = new HashSet<String>();
            newList.addAll(instaconnectConstant.data.phoneNumbers);
            SharedPreferences.Editor editor = searchInputActivity.myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putStringSet("exotelPhoneNumbers", newList);
            editor.commit();
        }

        // The feedback map is stored as a JSON string under "sharecontactFeedback", replacing any
        // earlier value.
        if (instaconnectConstant != null && instaconnectConstant.data != null && instaconnectConstant.data.shareContactfeedback != null) {
            HashMap<String, String> shareContactfeedback = instaconnectConstant.data.shareContactfeedback;
            SharedPreferences.Editor editor = searchInputActivity.myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putString("sharecontactFeedback", new Gson().toJson(shareContactfeedback));
            editor.commit();
        }

        // The window map is serialised with Gson and stored under "windowTime".
        if (instaconnectConstant != null && instaconnectConstant.data != null && instaconnectConstant.data.windowMap != null) {
            InstaconnectConstant.WindowMapTime windowMap = instaconnectConstant.data.windowMap;
            SharedPreferences.Editor editor = searchInputActivity.myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putString("windowTime", new Gson().toJson(windowMap));
            editor.commit();
        }

    }

    @Override
    public final void onBackPressed() {
        // Pop the fragment back stack while more than one entry remains
        if (this.getFragmentManager().getBackStackEntryCount() > 1) {
            this.getFragmentManager().popBackStack();
        } else {
            this.getFragmentManager().getBackStackEntryCount();
            super.onBackPressed();
        }
    }

    /*
     * callback methods to be invoked when the activity indicated via startActivityForResult() has ended
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 and 103 come from city selection, 101 from the locality picker, 102
        // is accepted and ignored, and 300 from ValuesSelectActivity.
        switch (requestCode) {
            case 100:
                // After a successful city result, the locality picker opens with
                // isLocalityCompulsory set, so its back press is blocked until a locality is
                // picked.
                if (resultCode == Activity.RESULT_OK) {
                    Intent localityIntent = new Intent(SearchInputActivity.this, SelectLocalityActivity.class);
                    localityIntent.putExtra("cityId", UserUtils.getCityId());
                    localityIntent.putExtra("isLocalityCompulsory", true);
                    startActivityForResult(localityIntent, 101);
                }
                break;
            // RESULT_OK here means SelectLocalityActivity has stored a new location in MyData, so
            // restoreSavedCity reads it back into the session and the city text.
            case 101:
                if (resultCode == Activity.RESULT_OK)
                    restoreSavedCity();
                break;
            case 300:
                // Values picked in ValuesSelectActivity are passed on to the attributes fragment
                // found by its tag. If that fragment is not present, the result is dropped.
                SearchAttributesFragment fragment = ((SearchAttributesFragment) this.getSupportFragmentManager().findFragmentByTag(SearchAttributesFragment.TAG));

                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 102:
                break;

            // Only RESULT_OK reads the extras. A missing "selected_city_id" gives 0. The new city
            // is saved, broadcast to receivers holding the custom permission, and then used to
            // refresh the title and the locality list.
            case 103: {
                if (resultCode == RESULT_OK) {
                    long cityIdResult = data.getLongExtra("selected_city_id", 0);
                    String cityNameResult = data.getStringExtra("selected_item");
                    UserUtils.setCityId(cityIdResult, this);
                    UserUtils.setCityName(cityNameResult);

                    Intent i = new Intent("home_city_changed");
                    i.putExtra("cityId", (Long) cityIdResult);
                    i.putExtra("cityName", cityNameResult);
                    sendBroadcast(i, "com.lannovel.permission.CUSTOM_BROADCAST");
                    updateActionBarTitle();
                    loadLocalityList();
                    // A city id of 0, whether selected or left unset after cancelling, closes this
                    // screen, because every locality and location step depends on a city.
                    if (UserUtils.getCityId() == 0L) {
                        LogUtils.truncateTag(tag);
                        finish();
                    }
                } else {
                    if (UserUtils.getCityId() == 0L) {
                        LogUtils.truncateTag(tag);
                        finish();
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view == cityText) {
            openLocalityPicker();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_search);
        myData = MyData.getInstance(getApplicationContext());
        // onNewIntent is called by hand to build the session and first fragment from the launch
        // intent. It may call finish(), but the rest of onCreate still runs.
        onNewIntent(getIntent());
        // This has to follow onNewIntent, because updateActionBarTitle reads
        // searchSession.subCategoryName.
        updateActionBarTitle();

        cardView = (CardView) findViewById(R.id.cardView);
        cityText = (TextView) findViewById(R.id.city);
        cityText.setOnClickListener(this);
        // restoreSavedCity needs cityText, myData and searchSession, which by this point have all
        // been set.
        restoreSavedCity();

        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.marketplace.example/services/v1/instaConnect/getConstants";
        LannovelRequest constantRequest = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.buildUrl(url, params))
                .setSSLPinningEnabled(true)
                .setHeaders(APIHelper.getHeaders())
                .setCache(true)
                .build();
        Class<InstaconnectConstant> dataType = InstaconnectConstant.class;
        ConstantsCallback callback = new ConstantsCallback(this);
        // The constants response is parsed into InstaconnectConstant and handed to
        // ConstantsCallback along with this activity.
        constantRequest.execute(callback, new GsonResponseBodyConverter<>(dataType));

        // loadLocalityList returns at once while no city is set. The 103 result handler calls it
        // again once a city is chosen.
        loadLocalityList();

        getApplicationContext();
        // With no city, the user must choose one (result 103). Otherwise the device location is
        // requested only when shouldFetchLocation allows it.
        if (UserUtils.getCityId() == 0) {

            Intent intent = new Intent(SearchInputActivity.this, CitySelectionActivity.class);
            startActivityForResult(intent, 103);
        } else {
            if (shouldFetchLocation()) {
                LocationFetcherFragment locationFetcherFragment = LocationFetcherFragment.findOrCreate(this);
                locationFetcherFragment.tryRequestLocation(true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (localityRequest != null)
            localityRequest.cancel();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every intent builds a new session, dropping the previous session's selected values. That
        // session is stored on the field only after parsing.
        SearchAttributeSession searchSession = new SearchAttributeSession();
        LogUtils.buildTag("SearchAttributeSession");
        searchSession.active = true;
        searchSession.selectedValues = new HashMap<>();
        if (intent != null) {
            // Deep link: the session details come from the URI query parameters
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {

                Uri data = intent.getData();
                if (data != null) {
                    // A catId, subCategoryId or serviceId that is not a whole number is
                    // treated as missing.
                    String catId = data.getQueryParameter("catId");
                    if (catId != null) {
                        try {
                            searchSession.catId = Long.parseLong(catId);
                        } catch (NumberFormatException e) {
                            LogUtils.truncateTag(tag);
                        }
                    }
                    searchSession.subCategoryName = data.getQueryParameter("subCategoryName");
                    searchSession.serviceName = data.getQueryParameter("serviceName");
                    String subCategoryId = data.getQueryParameter("subCategoryId");
                    String mServiceId = data.getQueryParameter("serviceId");
                    String method = data.getQueryParameter("method");
                    // The "method" parameter is compared, ignoring case, with INSTACONNECT_NOW's
                    // method. Any other value, or none at all, gives CONNECT_NOW.
                    if (ServicesHelper.ServiceMetaType.INSTACONNECT_NOW.getMethod().equalsIgnoreCase(method)) {
                        searchSession.serviceMetaType = ServicesHelper.ServiceMetaType.INSTACONNECT_NOW.getType();
                    } else {
                        searchSession.serviceMetaType = ServicesHelper.ServiceMetaType.CONNECT_NOW.getType();
                    }
                    if (!TextUtils.isEmpty(subCategoryId)) {
                        try {
                            searchSession.subCategoryId = Long.parseLong(subCategoryId);
                        } catch (NumberFormatException e) {
                            LogUtils.truncateTag(tag);
                        }
                    }
                    // serviceId becomes -1 when it is missing, empty or not a whole number. A
                    // negative serviceId later selects the service-types fragment.
                    if (!TextUtils.isEmpty(mServiceId)) {
                        try {
                            searchSession.serviceId = Long.parseLong(mServiceId);
                        } catch (NumberFormatException e) {
                            searchSession.serviceId = -1L;
                        }
                    } else {
                        searchSession.serviceId = -1L;
                    }
                }
            } else {
                // Missing extras fall back to catId 10001, -1 for both ids and -1 for
                // service_metatype.
                searchSession.catId = intent.getLongExtra("catId", 10001);
                searchSession.subCategoryId = intent.getLongExtra("subCategoryId", -1);
                searchSession.subCategoryName = intent.getStringExtra("subCategoryName");
                searchSession.serviceId = intent.getLongExtra("serviceId", -1);
                searchSession.serviceName = intent.getStringExtra("serviceName");
                searchSession.serviceMetaType = intent.getIntExtra("service_metatype", -1);
            }

            // A category id of 0, whether from the extra or parsed from the link, is replaced by
            // 10001.
            if (searchSession.catId == 0) {
                searchSession.catId = 10001;
            }

        }
        this.searchSession = searchSession;
        Fragment showFragment = null;
        // Only a positive subcategory id opens a fragment. For example, an intent with no
        // "subCategoryId" extra gets -1 and the activity finishes. A serviceId of 0 or more shows
        // the attribute search; a negative one such as -1 shows the service-type list.
        if (searchSession.subCategoryId > 0) {
            if (searchSession.subCategoryId >= 0 && searchSession.serviceId >= 0) {

                Bundle bundle = new Bundle();
                // Preselected attributes come from the intent passed in.
                bundle.putStringArrayList("preselected_attributes", intent.getStringArrayListExtra("preselected_attributes"));
                showFragment = new SearchAttributesFragment();
                showFragment.setArguments(bundle);
                // showFragment decides whether this replacement goes on the back stack.
                showFragment(showFragment, SearchAttributesFragment.TAG);
            } else if (searchSession.subCategoryId >= 0 && searchSession.serviceId < 0) {
                Bundle bundle = new Bundle();
                showFragment = new SearchServiceTypesFragment();
                showFragment.setArguments(bundle);
                showFragment(showFragment, "SearchServiceTypesFragment");
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The callback is added in onStart and removed in onStop, so location updates reach this
        // activity only while it is started.
        LocationFetcherFragment.findOrCreate(this).addCallback(this);
    }

    @Override
    public final void onStop() {
        LocationFetcherFragment.findOrCreate(this).removeCallback(this);
        super.onStop();
    }

    public final void loadLocalityList() {
        if (UserUtils.getCityId() == 0) {
            LogUtils.truncateTag(tag);
            return;
        }

        // Cancelling the earlier request means that only the response for the latest city reaches
        // a callback.
        if (localityRequest != null) {
            localityRequest.cancel();
        }

        long locationId = UserUtils.getCityId();
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("babelCityId", String.valueOf(locationId));
        String url = "https://api.marketplace.example/services/v1/localityByCity";
        LannovelRequest request = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(com.lannovel.old.utils.Utils.buildUrl(url, params1))
                .setSSLPinningEnabled(true)
                .setHeaders(APIHelper.getHeaders())
                .setCache(true)
                .build();
        Class<LocalityList> dataType = LocalityList.class;
        AlertInfoCallback callback = new AlertInfoCallback(this, 20);
        // The request is stored before execute so that onDestroy or the next load can cancel it.
        localityRequest = request;
        localityRequest.execute(callback, new GsonResponseBodyConverter<>(dataType));
    }

    public final void restoreSavedCity() {
        // restore cities which selected from locality api
        // services city and ubb city
        SharedPreferences prefs = myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE);
        // "city_services" holds the city that the stored locality belongs to, and defaults to 0
        // when none is saved.
        long sCity = prefs.getLong("city_services", 0);

        String location = myData.getLocation();
        long ubbcity = UserUtils.getCityId();
        // The saved locality JSON is parsed and copied into the session and the city text. This
        // happens before the city check below, which may clear it again.
        if (location != null && !location.isEmpty()) {
            LocalityItem localityItem = GsonHelper.gson.fromJson(location, LocalityItem.class);
            searchSession.searchLocality = localityItem.location;
            searchSession.localityId = localityItem.id;

            cityText.setText(searchSession.searchLocality);
            Long localityId = searchSession.localityId;
        }

        // A mismatch clears the saved locality and records the current city. For example, with 5
        // stored and current city 7, or 0 stored on first run, the locality is cleared and
        // "city_services" becomes 7, so the next call keeps the locality.
        if (sCity != ubbcity) {
            myData.setLocation(null);
            cityText.setText("");
            SharedPreferences.Editor editor = myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putLong("city_services", ubbcity);
            editor.commit();
            searchSession.searchLocality = null;
            searchSession.localityId = 0L;
        }

        // A LocationFetcherFragment with no view is added only while no locality is set and the
        // user has not switched to manual selection. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        if (shouldFetchLocation()) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(0, new LocationFetcherFragment(), "LocationFetcherFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    public final boolean shouldFetchLocation() {
        // Location is wanted only when a session exists, its locality is empty and the user has
        // not been sent to manual selection.
        return !manualCitySelected && this.searchSession != null && TextUtils.isEmpty(this.searchSession.searchLocality);
    }

    @Override
    public final void onLocationUpdate(Location location, boolean isFullLocation) {
        if (location != null) {
            // The check is repeated because a locality may have been chosen after the location
            // request started.
            if (shouldFetchLocation()) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                fetchLocationFromLatLng(latitude, longitude);
            }
        }
    }

    @Override
    public final void onError(Exception e) {
    }

    private void fetchLocationFromLatLng(double latitude, double longitude) {
        if (geoLookupDone) {
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The coordinates are sent as decimal strings under the keys "lat" and "log".
            params.put("lat", String.valueOf(latitude));
            params.put("log", String.valueOf(longitude));

            String url = "https://api.marketplace.example/services/v1/locationByGeoCode";
            LannovelRequest request = new LannovelRequest.Builder()
                    .setMethod(Method.GET)
                    .setUrl(com.lannovel.old.utils.Utils.buildUrl(url, params))
                    .setSSLPinningEnabled(true)
                    .setHeaders(APIHelper.getHeaders())
                    .setCache(true)
                    .build();
            Class<GeoLocation> dataType = GeoLocation.class;
            LocationLookupCallback callback = new LocationLookupCallback(this);
            // The parsed GeoLocation goes to LocationLookupCallback, which holds this activity.
            request.execute(callback, new GsonResponseBodyConverter<>(dataType));
            request.dispatch();
        }

    }

    /**
     * Unlike the picker opened after city selection, this one is not compulsory, so the user can
     * back out. Its result comes back as request 101.
     */
    public final void openLocalityPicker() {
        Intent localityIntent = new Intent(SearchInputActivity.this, SelectLocalityActivity.class);
        localityIntent.putExtra("cityId", UserUtils.getCityId());
        startActivityForResult(localityIntent, 101);
    }

    @Override
    public final void onPermissionDenied() {
        // Both denial paths mark the selection as manual, which stops any automatic lookup, and
        // then send the user to the picker.
        manualCitySelected = true;
        openLocalityPicker();
    }

    @Override
    public final void onSettingsRequired() {
        manualCitySelected = true;
        openLocalityPicker();
    }

    @Override
    public final SearchAttributeSession getSearchSession() {
        return searchSession;
    }

    @Override
    public final void openAttributeValues(SearchAttributeModel model) {
        // The attribute model and the session's current selections are passed along. The chosen
        // values return under request 300 and are forwarded to the attributes fragment.
        Intent intent = new Intent(this, ValuesSelectActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("selected_values", searchSession.selectedValues);
        startActivityForResult(intent, 300);
    }

    @Override
    public final void onLocationFound(Location location) {

    }

    @Override
    public final void openServicesTab() {
        // The home screen opens on the services tab, identified by its position in HomePageTabs.
        openHomeTab(HomePageTabs.SERVICES.ordinal());
    }

    public final void showFragment(Fragment fragment, String tag) {

        // The first fragment replaces the container without a back-stack entry, so that back
        // leaves it. Later fragments are added to the back stack, so back returns to the previous
        // one.
        if (this.getFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, tag);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, tag);
            transaction.commit();

        }
    }

    public final void updateActionBarTitle() {

        if (this.getSupportActionBar() != null) {
            String userName = UserUtils.getCityName();
            // The title is set only when an action bar exists and the subcategory name is
            // non-empty. It is built from the format string with the subcategory name and then the
            // city name.
            if (!TextUtils.isEmpty(searchSession.subCategoryName)) {
                String titleHeader = this.getString(R.string.menu_search_format, searchSession.subCategoryName, userName);
                this.getSupportActionBar().setTitle(titleHeader);
            }
        }
    }
}
