/*
 * Runs the real-estate home page: it builds a six-tab bar and a stack of content modules, then
 * turns a filter form result into a jump to a search, PG listing, project or builder screen.
 * Tapping the search bar opens the filter form with request code 302. Its result passes through
 * onActivityResult or dispatchFilterResult into handleFilterResult, which stores the filter state
 * in static fields and calls openSearchResults. Those static fields carry the filter between these
 * steps and are cleared in onDestroyView. Each module helper is created in onCreateView and is
 * then paused, reloaded and cancelled in step with the fragment lifecycle, so onCreateView must
 * run before onPause, onResume, onStop or onDestroyView. A user city id of 0 sends the user
 * through a dialog to city selection before any search.
 */
package com.lannovel.homes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.grabhouse.QhmrAccountActivity;
import com.lannovel.grabhouse.snb.LannovelManagedPropsActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.REBundleUtil;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.CustomerType;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.homes.requests.REGetCustomerType;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.ChatMessageReceiver;
import com.lannovel.ui.filterv2.RE.REFilterDataManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.AppIndexingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import callbacks.InspectionResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import receivers.DialogHost;
import tasks.FragmentAsyncTask;

/**
 * The fragment acts as its own tab listener, view click listener, dialog button listener,
 * customer-type callback and result target, so helpers, requests and dialogs created here are
 * handed this instance.
 */
public class REHomePageFragment extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, DialogInterface.OnClickListener, REGetCustomerType.CallBack, REHomePageResult
{
    /**
     * Static and reset to -1 in onDestroyView; passed to the project details screen for filter
     * type 4 and to the builder screen for filter type 3.
     */
    public static long filterId = -1;
    /**
     * Static, assigned in onCreateView from the container's context; onPause and openSearchResults
     * use it without a null check, so they depend on onCreateView having run.
     */
    public static REPreferenceManager preferenceManager;
    public TextView searchBarText;
    public Context context;
    public View rootView;
    public RECarouselModuleHelper carouselHelper;
    public REStaticFiltersHelper staticFiltersHelper;
    public TabLayout tabLayout;
    public long cityId;
    public String cityName;
    public String category;
    public String language;
    public String autoSuggest;
    /**
     * Set only in onCreateView when the user has no city; it decides which request code the
     * positive dialog button uses when starting city selection.
     */
    public boolean needsCitySelection = false;
    public REUpgradeAdsHelper upgradeAdsHelper;
    public REFeaturedProjectsModuleHelper featuredProjectsHelper;
    public REPromoAdsModuleHelper promoAdsHelper;
    public RERecentlyViewAdsModuleHelper recentlyViewedHelper;
    public RECollectionsModuleHelper collectionsHelper;
    public REHotLocalitiesModuleHelper hotLocalitiesHelper;
    public REBlogsModuleHelper blogsHelper;
    public RERecentSearchesHelper recentSearchesHelper;
    /**
     * Index of the selected tab, 0 to 5 for the six tabs added in onCreateView; it feeds the form
     * bundle and is written to queryParams as selectedIndex.
     */
    public int selectedTab = 0;
    public ArrayList<String> categoryNames;
    public String searchFor;
    /**
     * Static filter state copied from REFilterDataManager in handleFilterResult; openSearchResults
     * branches on it (0 to 2 search, 3 builder, 4 project details).
     */
    public static int filterType;
    public static Bundle filterParams;
    public static Bundle queryParams;
    /**
     * True only after handleFilterResult; tab selection and onDestroyView set it back to false,
     * and while it is false openSearchResults shows a prompt dialog instead of navigating.
     */
    public static boolean filterApplied;
    /**
     * Set when openSearchResults finds no filter applied, and consumed by the positive dialog
     * button, which then reopens the filter form.
     */
    public static boolean pendingFormOpen;
    public LinearLayout accountLayout;
    /**
     * This and the next two flags record which result path started the search; any of them set
     * skips the managed-PG screen, and openSearchResults clears all three after a search with a
     * known city.
     */
    public boolean fromFormResult = false;
    public boolean popularSortSelected = false;
    public String listingFor;
    public boolean fromPgResult = false;
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so it only
     * listens while the fragment is resumed.
     */
    public final DialogHost reIdChangeReceiver = new DialogHost(this);
    /**
     * Created once and registered in onCreateView, then unregistered in onDestroyView.
     */
    public ChatMessageReceiver cityChangeReceiver;

    @Override
    public void onCustomerTypeResult(int resultCode, CustomerType.Data data)
    {
        // A result code of 1 stores the fetched user type; any other code stores "individual", so
        // the customer_type key is written on every callback.
        if (resultCode == 1)
        {
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "re_preferences", "customer_type", data.getUserType());
        } else
        {
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "re_preferences", "customer_type", "individual");
        }
    }

    /**
     * Reads the user's city afresh, then either prompts for a city, prompts to open the filter
     * form, or launches the screen matching filterType.
     */
    public final void openSearchResults()
    {
        cityId = UserUtils.getUserCityId();
        if (cityId == 0)
        {
            // With no city, the dialog's positive button is handled by onClick(DialogInterface,
            // int), which starts city selection.
            Utils.showAlertDialog(getActivity(), getString(2131755715), getString(2131757949), getString(2131756062), getString(2131755437), this, this);
        } else if (filterApplied)
        {
            // Filter types outside 0 to 4 launch nothing; they only reach the flag reset below.
            switch (filterType)
            {
                case 0:
                case 1:
                case 2:
                {
                    // A true showOnlyProjects flag creates a requirement from the filter bundles
                    // instead of opening a search screen.
                    if (queryParams.containsKey("showOnlyProjects") && queryParams.getBoolean("showOnlyProjects"))
                    {
                        RERequirementConstants.getInstance().createNewRequirement(getActivity(), filterParams, queryParams);
                    } else
                    {
                        // PG searches take their own route; a null or other listingFor falls
                        // through to the generic search below.
                        if (!TextUtils.isEmpty(listingFor) && listingFor.equals("pg"))
                        {
                            String cityString = String.valueOf(cityId);
                            // The preference is a comma-separated list of city ids compared as
                            // strings, so a city id of 5 matches a list "3,5,9". An empty
                            // preference splits into one empty string and matches no city.
                            List<String> qhmrCities = Arrays.asList(SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_cities", "").split(","));
                            if (qhmrCities.contains(cityString))
                            {
                                // Only a search with none of the three result flags set opens the
                                // managed-props screen; the break leaves the switch, so the
                                // generic search below is skipped.
                                if (!fromFormResult && !popularSortSelected && !fromPgResult)
                                {
                                    Intent intent = new Intent(getActivity(), LannovelManagedPropsActivity.class);
                                    intent.putExtra("params", filterParams);
                                    intent.putExtras(queryParams);
                                    String selectedCity = UserUtils.getCityName("");
                                    // The locality defaults to the city name, while localityId and
                                    // cityIdString stay null when queryParams is null.
                                    String locality = selectedCity;
                                    String localityId = null;
                                    String cityIdString = null;

                                    if (queryParams != null) {
                                        if (queryParams != null && queryParams.containsKey("cityName")) {
                                            selectedCity = queryParams.getString("cityName");
                                        }
                                        if (queryParams != null && queryParams.containsKey("cityName")) {
                                            selectedCity = queryParams.getString("cityName");
                                        }
                                        cityIdString = String.valueOf(cityId);
                                        // The first chosen locality and id are used. For example,
                                        // ad_locality ["A"] with locality_ids ["42"] gives
                                        // locality A and id "42", while a locality of "All
                                        // Localities" or an empty id list gives id "0".
                                        List<String> localities = queryParams.getStringArrayList("ad_locality");
                                        List<String> localityIds = queryParams.getStringArrayList("locality_ids");
                                        if (localities != null && !localities.isEmpty()) {
                                            locality = localities.get(0);
                                        } else {
                                            locality = selectedCity;
                                        }

                                        if (localityIds != null && !localityIds.isEmpty() && !"All Localities".equalsIgnoreCase(locality)) {
                                            localityId = localityIds.get(0);
                                        } else {
                                            localityId = "0";
                                        }
                                    }
                                    String urlString = Utils.buildPgListingUrl(locality, selectedCity, localityId, cityIdString);
                                    intent.putExtra("URL",urlString);
                                    intent.putExtra("hideLannovelManagedCheckBox",true);
                                    startActivity(intent);
                                    break;
                                }

                                // Reached when a result flag is set for a PG city: forces a
                                // residential PG search in the v3 search screen, writing straight
                                // into the static queryParams, which therefore keeps these keys.
                                category = "Residential";
                                searchFor = "pg";
                                queryParams.putString("attribute_Property_Type", "PG");
                                Bundle bundle = queryParams;
                                Intent intentForCAT = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
                                Bundle params = new Bundle();
                                // Fixed category ids go in a separate params bundle, while the
                                // query keys go in as top-level extras.
                                params.putLong("catId", 20);
                                params.putLong("catid_gId", 32);
                                intentForCAT.putExtra("params", params);
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }

                                bundle.putString("category", category);
                                bundle.putString("for", searchFor);

                                bundle.putString("auto_suggest", autoSuggest);
                                bundle.putLong("cityId", cityId);
                                bundle.putString("cityName", cityName);
                                bundle.putBoolean("isFromStaticFilters", true);
                                intentForCAT.putExtras(bundle);

                                // Clears the stored search-and-browse filters before the search
                                // screen opens.
                                preferenceManager.removeSNBFilters();

                                Map<String, Object> se_params = new HashMap<String, Object>();
                                se_params.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
                                startActivity(intentForCAT);
                                break;
                            }
                        }
                        // Generic search for non-PG filters and for PG cities outside the list;
                        // isAdded guards startActivity, which throws on a fragment that is not
                        // attached.
                        if (isAdded())
                        {
                            Intent intent = new Intent(getActivity(), SearchAndBrowseActivity.class);
                            intent.putExtra("params", filterParams);
                            intent.putExtras(queryParams);
                            startActivity(intent);
                        }
                    }
                }
                break;
                case 4:
                {
                    // Missing bundles are replaced with a default residential-sale query and a
                    // category bundle before the project details screen opens.
                    if (queryParams == null) {
                        queryParams = REBundleUtil.createResidentialSaleBundle(cityId, cityName);
                    }
                    if (filterParams == null) {
                        filterParams = REBundleUtil.createCategoryBundle();
                    }
                    REProjectDetailsActivity.launchWithBundles(filterId, getActivity(), filterParams, queryParams);
                }
                break;
                case 3:
                {
                    // Opens the builder screen for the selected filter id; the filter bundles are
                    // not passed.
                    ReBuilderActivity.openBuilder(filterId, getActivity());
                }
            }
            // Flags reset after every filter type, so the next search is not treated as coming
            // from the form, the popular sort or the PG path.
            fromFormResult = false;
            popularSortSelected = false;
            fromPgResult = false;
        } else
        {
            // No filter yet: the positive button of this dialog will open the filter form.
            pendingFormOpen = true;
            Utils.showAlertDialog(getActivity(), getString(2131758016),
                    getString(2131758015), getString(2131756062), null, this, this);
        }
    }

    /**
     * Builds the form bundle for the current tab and resets the shared filter manager so the form
     * starts empty. The form opens with provider 2 and request code 302, and its result comes back
     * through onActivityResult.
     */
    public final void openFormActivity()
    {
        Bundle bundle = REBundleUtil.createFilterBundle(selectedTab);
        REFilterDataManager.getInstance().reset();
        Intent intentGenericFormActivity = new Intent(getActivity(),
                GenericFormActivity.class);
        intentGenericFormActivity.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 2);
        intentGenericFormActivity.putExtras(bundle);
        startActivityForResult(intentGenericFormActivity, 302);
    }

    /**
     * Pulls the filter the form left in the REFilterDataManager singleton into the static fields,
     * rebuilds filter_data and filter_result inside queryParams, then calls openSearchResults. It
     * expects non-null data and non-null query params from the manager.
     */
    public final void handleFilterResult(final Intent data)
    {
        filterType = REFilterDataManager.getInstance().getFilterType();
        filterParams = REFilterDataManager.getInstance().getRequestParams();
        queryParams = REFilterDataManager.getInstance().getQueryParams();
        filterId = REFilterDataManager.getInstance().getFilterId();
        filterApplied = true;
        // listingFor is null when the query has no "for" key, which skips the PG branch in
        // openSearchResults.
        listingFor = queryParams.getString("for", null);
        try
        {
            Bundle filterData = new Bundle();
            Bundle bundle = data.getBundleExtra("filter_data");
            if (bundle != null && bundle.size() > 0)
            {
                Set<String> keys = bundle.keySet();
                for (String key : keys)
                {
                    // Only keys holding "__" are kept, under the text before the first "__"; for
                    // example "status__x" becomes "status".
                    if (key == null || !key.contains("__"))
                    {
                        continue;
                    }
                    String tmpKey = key.split("__")[0];
                    // List-valued filters are copied as string lists, the three range filters as
                    // serializables, and any other key is dropped.
                    if (tmpKey.equalsIgnoreCase("attribute_Property_Type") || tmpKey.equalsIgnoreCase("attribute_No_of_Rooms") || tmpKey.equalsIgnoreCase("available_from") || tmpKey.equalsIgnoreCase("attribute_Accommodation_for") || tmpKey.equalsIgnoreCase("isReraApproved") || tmpKey.equalsIgnoreCase("attribute_You_are") || tmpKey.equalsIgnoreCase("createdTime") || tmpKey.equalsIgnoreCase("attribute_Amenities") || tmpKey.equalsIgnoreCase("attribute_Unit_Furnishing") || tmpKey.equalsIgnoreCase("attribute_collection_type") || tmpKey.equalsIgnoreCase("status"))
                    {
                        filterData.putStringArrayList(tmpKey, bundle.getStringArrayList(key));
                    } else if (tmpKey.equalsIgnoreCase("attribute_Area_Sq_Ft") || tmpKey.equalsIgnoreCase("sortable_price") || tmpKey.equalsIgnoreCase("area_Sq_Feet"))
                    {
                        filterData.putSerializable(tmpKey, bundle.getSerializable(key));
                    }
                }
            }
            // A malformed result string throws JSONException, caught below, and openSearchResults
            // is then never called even though filterApplied is already true.
            JSONObject jo = new JSONObject(data.getStringExtra("filter_result"));
            // When it matches, attributes are replaced by only those whose identifier contains
            // both "commercial" and "__", with the suffix cut off, so "property_for__commercial"
            // becomes "property_for".
            if (Utils.hasMatchingAttribute(jo, data))
            {
                JSONArray array = new JSONArray();
                JSONArray attributes = jo.getJSONArray("attributes");
                for (int i = 0; i < attributes.length(); i++)
                {
                    JSONObject attribute = attributes.getJSONObject(i);
                    if (attribute.getString("identifier").contains("commercial"))
                    {
                        // For customer type 4, each value's serverValue overwrites the "for" query
                        // key, so the last value in the array is the one kept.
                        if (attribute.getString("identifier").equalsIgnoreCase("property_for__commercial") && REFilterDataManager.getInstance().getCustomerType() == 4)
                        {
                            JSONArray values = attribute.getJSONArray("values");
                            for (int j = 0; j < values.length(); j++)
                            {
                                JSONObject property = values.getJSONObject(j);
                                queryParams.putString("for", property.getString("serverValue"));
                            }
                        }
                        if (attribute.getString("identifier").contains("__"))
                        {
                            attribute.put("identifier", attribute.getString("identifier").split("__")[0]);
                            array.put(attribute);
                        }
                    }
                }
                // Attributes without "commercial" in their identifier are dropped at this point.
                jo.put("attributes", array);
            }
            queryParams.putBundle("filter_data", filterData);
            queryParams.putString("filter_result", jo.toString());
            queryParams.putBoolean("isFromHomePage", true);
            queryParams.putInt("selectedIndex", selectedTab);

            // The flag is removed before the bundle goes on to the next screen.
            if (queryParams.containsKey("show_projects_and_localities"))
            {
                queryParams.remove("show_projects_and_localities");
            }
            // Only a popular-sort result adds auto_suggest, which dispatchFilterResult set to
            // "Popular".
            if(popularSortSelected){
                queryParams.putString("auto_suggest", autoSuggest);
            }
            openSearchResults();

        } catch (JSONException e) {
            // Only logged; the static filter fields keep the values set above.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the customer type when the user has either an email or a phone number, with the
     * answer delivered to onCustomerTypeResult. With neither, "individual" is stored directly. It
     * runs in onCreateView and again on every onResume.
     */
    public final void refreshCustomerType()
    {
        final String phoneNumber = UserUtils.getUserMobile();
        final String emailAddress = UserUtils.getUserEmail();
        if ((emailAddress != null && !emailAddress.equalsIgnoreCase("")) || (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")))
        {
            new REGetCustomerType(this).fetchCustomerType(phoneNumber, emailAddress);
        }
        else
        {
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "re_preferences", "customer_type", "individual");
        }
    }

    /**
     * Maps request codes 302 to 305 to the matching result flag before calling handleFilterResult,
     * because openSearchResults reads the flag and then clears it. Request 304 sets no flag, and
     * any other code is ignored.
     */
    public final void dispatchFilterResult(final int requestCode, final Intent data)
    {
        switch (requestCode)
        {
            case 302:
                fromFormResult = true;
                handleFilterResult(data);
                break;
            case 303:
                popularSortSelected = true;
                autoSuggest = "Popular";
                handleFilterResult(data);
                break;
            case 304:
                handleFilterResult(data);
                break;
            case 305:
                fromPgResult = true;
                handleFilterResult(data);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        switch (requestCode)
        {
            // Both codes come from city selection started in the dialog handler: 200 only updates
            // the city, while 300 also reopens the filter form.
            case 200:
            case 300:
                if (Activity.RESULT_OK == resultCode)
                {
                    // Defaults to 0 when the extra is missing.
                    cityId = data.getLongExtra("selected_city_id", 0);
                    cityName = data.getStringExtra("selected_item");
                    // Starts a background task bound to this fragment after the city changes.
                    new FragmentAsyncTask(this, 3).execute();
                    if (300 == requestCode)
                    {
                        openFormActivity();
                    }
                }
                break;
            case 302:
                // This path sets fromFormResult, like request 302 in
                // dispatchFilterResult.
                if (resultCode == Activity.RESULT_OK)
                {
                    fromFormResult = true;
                    handleFilterResult(data);
                }
                break;

        }
    }

    @Override
    public void onAttach(final Context activity)
    {
        super.onAttach(activity);
        // Stored so the module helpers created in onCreateView receive the attached context.
        context = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The first id belongs to the search bar and the second to the account row, both found by
        // these ids in onCreateView.
        switch (view.getId())
        {
            case 2131300573:
                cityId = UserUtils.getUserCityId();
                // Same missing-city check as openSearchResults; the tracking event is sent whether
                // or not the form opens.
                if (cityId == 0)
                {
                    Utils.showAlertDialog(getActivity(), getString(2131755715), getString(2131757949), getString(2131756062), getString(2131755437), this, this);
                } else openFormActivity();
                GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_hp", "_searchbar_click");
                break;
            case 2131299967:
                startActivity(new Intent(getActivity(), QhmrAccountActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        boolean formActivity = false;
        if (arguments != null) formActivity = arguments.getBoolean("from");
        // Copies the category names from a string array resource into a list.
        String[] categories = getResources().getStringArray(2130903058);
        categoryNames = new ArrayList<>(categories.length);
        for (String category : categories)
        {
            categoryNames.add(category);
        }
        GATracker.updateLevel(2, "lannovelReal Estate");
        GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_categories", "_tile_click");
        // Clears any requirement state left from an earlier visit.
        RERequirementConstants.getInstance().reset();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes one item from the menu the host inflated for this page.
        menu.removeItem(2131301098);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup root, final Bundle savedInstanceSate)
    {
        // Loads the layout and, if the user has no city, shows a city prompt. It clears search
        // history after a city or language change, builds the tabs and search bar, starts every
        // module helper, checks the account row, registers the city-change receiver and resets the
        // shared filter selection.
        setHasOptionsMenu(true);
        rootView = layoutInflater.inflate(2131493588, root, false);
        cityId = UserUtils.getUserCityId();
        if (cityId == 0)
        {
            // The prompt has no negative button, and needsCitySelection makes the positive button
            // use request code 200.
            needsCitySelection = true;
            Utils.showAlertDialog(getActivity(), getString(2131755715), getString(2131757949), getString(2131756062), null, this, this);
        }
        // The language is always "en", so only a stored language other than "en" or a city change
        // triggers the reset below.
        language = "en";
        preferenceManager = REPreferenceManager.getInstance(root.getContext());
        String lastLanguage = preferenceManager.getLastUsedLanguage();
        if (lastLanguage == null)
        {
            lastLanguage = language;
            preferenceManager.saveLastLanguage(lastLanguage);
        }
        // For example, a last saved city of 5 and a current city of 7 wipe the saved search
        // history and store 7 as the last city.
        if (preferenceManager.getLastUsedCityId() != cityId || !lastLanguage.equalsIgnoreCase(language))
        {
            preferenceManager.saveSearchHistory(null);
            preferenceManager.saveLastCity(cityId);
            preferenceManager.saveLastLanguage(language);
        }
        cityName = UserUtils.getUserCity();
        // The host is cast to HomePageActivity_new, so the fragment needs that activity as its
        // host.
        AppCompatActivity basicSettingsActivity = (HomePageActivity_new) getActivity();
        if (basicSettingsActivity.getSupportActionBar() != null)
            basicSettingsActivity.getSupportActionBar().setElevation(0);
        AppCompatActivity activity1 = (HomePageActivity_new) getActivity();
        if (activity1.findViewById(2131301589) != null)
        {
            activity1.findViewById(2131301589).setVisibility(View.GONE);
        }
        preferenceManager.removeSNBFilters();
        tabLayout = (TabLayout) rootView.findViewById(2131300624);
        // Six tabs, whose positions 0 to 5 become selectedTab in onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758028)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758032)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758031)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758030)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758029)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(2131758027)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(this);
        searchBarText = (TextView) rootView.findViewById(2131300573);
        String text = getResources().getString(2131757947);
        searchBarText.setText(text + " " + UserUtils.getUserCity());
        searchBarText.setOnClickListener(this);
        recentSearchesHelper = new RERecentSearchesHelper(this, getActivity(), rootView, cityId);
        recentSearchesHelper.loadRecentSearches();
        staticFiltersHelper = new REStaticFiltersHelper(this, getActivity(), this, rootView, cityId);
        staticFiltersHelper.loadRecentSearches();
        carouselHelper = new RECarouselModuleHelper(rootView, getActivity());
        carouselHelper.loadAds();
        accountLayout = (LinearLayout) rootView.findViewById(2131299967);
        // The account row is hidden when logged out, and also when logged in unless user_source is
        // "4", "5" or "7"; in those cases a login request is sent instead.
        if (!AuthenticationManager.INSTANCE.isLoggedIn())
        {
            accountLayout.setVisibility(View.GONE);
        } else
        {
            if (!TextUtils.isEmpty(SharedPreferenceManager.getStringFromFile(LannovelApplication.context, "user_preferences", "user_source", "")) && (SharedPreferenceManager.getStringFromFile(LannovelApplication.context, "user_preferences", "user_source", "").equals("4") || SharedPreferenceManager.getStringFromFile(LannovelApplication.context, "user_preferences", "user_source", "").equals("5") || SharedPreferenceManager.getStringFromFile(LannovelApplication.context, "user_preferences", "user_source", "").equals("7")))
            {
                Map<String, String> loginParams = new HashMap<>();
                Map<String, String> headers = new HashMap<>();
                loginParams.put("username", UserUtils.getUserEmail());
                loginParams.put("callingFrom", "gh");
                loginParams.put("source", "android");
                loginParams.put("clientId", "<CLIENT_ID>");
                loginParams.put("sessionId", UserUtils.getSessionId());
                headers.put("client-id", "<API_CLIENT_ID>");
                headers.put("Content-Type", "application/json");
                // Builds a secure POST whose JSON body comes from loginParams, adds the basic
                // headers plus the two extra ones, and hands the response, parsed as a plain
                // Object, to the callback bound to this fragment.
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.url = "https://api.example/qhmr/user/v2/login";
                builder.requestBuilder.method = Method.POST;
                String body = com.lannovel.old.utils.Utils.toJsonString(loginParams);
                ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
                builder.requestBuilder.setBody(body, converter);
                builder.addBasicHeaders = true;
                builder.addHeaders(headers);
                builder.isSecure = true;
                new LannovelRequest(builder).execute(new InspectionResponseCallback(this, 3), new GsonResponseBodyConverter<>(Object.class));
            } else
            {
                accountLayout.setVisibility(View.GONE);
            }
        }
        // These helpers take the context saved in onAttach, while the others take getActivity().
        upgradeAdsHelper = new REUpgradeAdsHelper(context, rootView);
        upgradeAdsHelper.loadAds();
        recentlyViewedHelper = new RERecentlyViewAdsModuleHelper(rootView, context);
        recentlyViewedHelper.loadRecentAds();
        featuredProjectsHelper = new REFeaturedProjectsModuleHelper(rootView, context, cityId);
        featuredProjectsHelper.loadFeaturedProjects();
        RENativeAdsHelper nativeAdsHelper = new RENativeAdsHelper();
        nativeAdsHelper.setUpNativeAds(context, rootView);
        promoAdsHelper = new REPromoAdsModuleHelper(rootView, getActivity());
        promoAdsHelper.loadBanners();
        collectionsHelper = new RECollectionsModuleHelper(rootView, context, cityId, this);
        collectionsHelper.loadCollections();
        hotLocalitiesHelper = new REHotLocalitiesModuleHelper(this, this, rootView, getActivity(), cityId);
        hotLocalitiesHelper.loadLocalities();
        blogsHelper = new REBlogsModuleHelper(rootView, getActivity());
        blogsHelper.loadBlogs();
        // Default category and listing type; handleFilterResult later replaces listingFor with the
        // query's "for" value.
        category = "Residential";
        listingFor = "sale";

        refreshCustomerType();
        // Created only when absent, so a view created again reuses the same receiver instance.
        if (cityChangeReceiver == null) {
            cityChangeReceiver = new ChatMessageReceiver(this, 12);
        }
        // Listens for "home_city_changed" with a receiver that is not exported to other apps and
        // requires the sender to hold the custom permission.
        ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver, new IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
        // reset the filter selection whenever the home page view is created
        REFilterDataManager filterDataManager = REFilterDataManager.getInstance();
        filterDataManager.setSelectedTab(0);
        filterDataManager.setCustomerType(0);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cancels each helper's in-flight request. The null checks cover helpers whose request was
        // never started, then the city receiver is unregistered.
        if (null != recentSearchesHelper.countRequest) recentSearchesHelper.countRequest.dispose();
        if (null != staticFiltersHelper.staticFilterRequest) staticFiltersHelper.staticFilterRequest.cancelRequest();
        if (null != carouselHelper.carouselRequest) carouselHelper.carouselRequest.dispose();
        if (null != upgradeAdsHelper.myAdsRequest) upgradeAdsHelper.myAdsRequest.dispose();
        if (null != featuredProjectsHelper.projectsRequest) featuredProjectsHelper.projectsRequest.dispose();
        promoAdsHelper.stopAutoScroll();
        if (null != promoAdsHelper.bannerRequest) promoAdsHelper.bannerRequest.dispose();
        recentlyViewedHelper.onDestroyView();
        if (null != collectionsHelper.collectionsRequest) collectionsHelper.collectionsRequest.dispose();
        if (null != hotLocalitiesHelper.topLocalitiesRequest) hotLocalitiesHelper.topLocalitiesRequest.dispose();
        if (null != blogsHelper.request) blogsHelper.request.dispose();
        if (cityChangeReceiver != null)
        {
            getActivity().unregisterReceiver(cityChangeReceiver);
        }
        // Clears the static filter state so a newly created view starts with no applied filter.
        filterApplied = false;
        filterType = 0;
        filterParams = null;
        queryParams = null;
        filterId = -1;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The Up button acts like Back in the host activity.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                getActivity().onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // Each helper is told to reload freshly next time and the banner scroll is paused. The
        // city and language are saved so that onCreateView can detect a change, and the receiver
        // registered in onResume is unregistered.
        recentSearchesHelper.freshLoad();
        staticFiltersHelper.freshLoad();
        carouselHelper.freshLoad();
        upgradeAdsHelper.freshLoad();
        featuredProjectsHelper.freshLoad();
        promoAdsHelper.pauseAutoScroll();
        recentlyViewedHelper.freshLoad();
        collectionsHelper.freshLoad();
        hotLocalitiesHelper.freshLoad();
        blogsHelper.freshLoad();
        super.onPause();
        preferenceManager.saveLastCity(cityId);
        preferenceManager.saveLastLanguage(language);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reIdChangeReceiver);
    }

    @Override
    public void onResume()
    {
        // Reloads or resumes every module, registers the id-change receiver, refreshes the
        // customer type, and resets the shared filter manager when its customer type is 2.
        super.onResume();
        recentSearchesHelper.loadRecentSearches();
        staticFiltersHelper.resume();
        carouselHelper.resume();
        upgradeAdsHelper.loadAds();
        featuredProjectsHelper.resume();
        promoAdsHelper.resumeAutoScroll();
        recentlyViewedHelper.reloadRecentAds();
        collectionsHelper.resume();
        hotLocalitiesHelper.resume();
        blogsHelper.resume();
        IntentFilter reIdChange = new IntentFilter("com.lannovel.intent.action.RE_ID_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reIdChangeReceiver, reIdChange);
        refreshCustomerType();
        if (REFilterDataManager.getInstance().getCustomerType() == 2)
        {
            REFilterDataManager.getInstance().reset();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // App-indexing start and stop are reported for the real-estate tab, paired with onStop.
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.REAL_ESTATE);
    }

    @Override
    public void onStop()
    {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.REAL_ESTATE);
        super.onStop();
        // After stopping, the helpers are marked for a fresh load, and promoAdsHelper gets
        // freshLoad here rather than the pause used in onPause.
        recentSearchesHelper.freshLoad();
        staticFiltersHelper.freshLoad();
        carouselHelper.freshLoad();
        upgradeAdsHelper.freshLoad();
        featuredProjectsHelper.freshLoad();
        promoAdsHelper.freshLoad();
        recentlyViewedHelper.freshLoad();
        collectionsHelper.freshLoad();
        hotLocalitiesHelper.freshLoad();
        blogsHelper.freshLoad();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Timing is recorded only for a live activity; getArguments is read without a null check
        // here.
        if (getActivity() != null && !getActivity().isFinishing())
        {
            // The -1 default means no timing is recorded when no launch time was passed.
            long startTime = getArguments().getLong("launchTime", -1);
            if (startTime > 0)
            {
                long endTime = System.currentTimeMillis();
                long loadTime = (endTime - startTime);
                GATracker.updateLevel(2, "RE_HP");
                GATracker.updateLevel(3, "");
                GATracker.trackTiming("page_load_time", "load_time_cat_hp", "load_time_cat_hp");
                long pageLoadStartTime = ServicesManager.getInstance(LannovelApplication.context).pageLoadStartTime;
                // Resets the shared page-load start time to -1 after reading it.
                ServicesManager.getInstance(LannovelApplication.context).pageLoadStartTime = -1L;
                GATracker.trackTiming("page_load_time", "load_time_cat_hp_minus_network", "load_time_cat_hp_minus_network");
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int pos = tab.getPosition();
        Objects.toString(tab.getText());
        // Switching tabs resets the search bar text, reloads the carousel, hands the new index to
        // three helpers and clears filterApplied, so a later search needs a new form result.
        selectedTab = tab.getPosition();
        searchBarText.setText(2131757946);
        carouselHelper.loadAds();
        featuredProjectsHelper.onTabSelected(selectedTab);
        staticFiltersHelper.onTabSelected(selectedTab);
        hotLocalitiesHelper.onTabSelected(selectedTab);
        filterApplied = false;
        if (null != category)
            GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_hp", "_" + category + "_click");

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Only the positive button acts. A pending form open comes first, then a first-time city
        // prompt (request 200), and otherwise city selection with request 300, which reopens the
        // form once a city is chosen.
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                if (pendingFormOpen)
                {
                    pendingFormOpen = false;
                    openFormActivity();
                } else if (needsCitySelection)
                {
                    needsCitySelection = false;
                    if (getActivity() != null)
                    {
                        Intent intent = new Intent(getActivity(), CitySelectionActivity.class);
                        // SINGLE_TOP reuses the city selection screen when it is already on top
                        // instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 200);
                    }
                } else
                {
                    if (getActivity() != null)
                    {
                        Intent intent = new Intent(getActivity(), CitySelectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 300);
                    }
                }
                break;
        }
    }

}
