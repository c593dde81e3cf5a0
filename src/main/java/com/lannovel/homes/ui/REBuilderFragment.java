/*
 * Shows a builder's profile page with its details, cities, photo gallery, project listing and
 * project map. onCreate reads builderId and cityId from the arguments, and onCreateView binds the
 * views and sends a GET request for the builder. updateBuilderUi turns a status code and a parsed
 * BuilderMain into the page, and stores the project list in projectSnippets. That list is the
 * state the rest shares: collectProjectsByCategory filters it into three parallel lists,
 * showMapForCategory reads those lists, and showProjectListing hands the full list to a child
 * fragment. The enquiry button posts an interest request directly when the user is logged in, and
 * otherwise opens ReSendQueryActivity.
 */
package com.lannovel.homes.ui;

import listeners.ViewAllClickListener;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import common.CodeHelpers;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.parknsell.CitySelectedListener;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.builder.BuilderMain;
import com.lannovel.homes.models.builder.BuilderSnippet;
import com.lannovel.homes.models.builder.ProjectSnippets;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.requests.REBuilderRequest;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.widget.ExpandableTextView;
import com.lannovel.homes.widget.HorizontalImageView;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import clicklisteners.CityClickListener;

/**
 * Listens to its own category radio group and its enquiry button, and receives results from the
 * builder and post-requirement requests.
 */
public class REBuilderFragment extends Fragment implements REBuilderRequest.CallBack, RadioGroup.OnCheckedChangeListener, View.OnClickListener, REPostRequirementRequest.CallBack {

    static {
        LogUtils.makeLogTag("REBuilderFragment");
    }

    public HorizontalImageView imageGallery;
    public RelativeLayout galleryContainer;
    public Spinner citySpinner;

    public LannovelImageView logoImage;
    public LannovelImageView profileImage;
    public TextView nameText;
    public TextView dealsText;
    public ExpandableTextView descriptionText;


    /**
     * Matched by name against the spinner's items to restore the chosen city after a reload. It is
     * never set in this class.
     */
    public String selectedCity;
    public String builderName;
    public String localityId;
    /**
     * Null until the first response with data arrives, which is why collectProjectsByCategory
     * checks it.
     */
    public ArrayList<ProjectSnippets> projectSnippets;
    public RadioGroup categoryRadioGroup;

    public boolean canSelectCity = true;
    /**
     * False after the first populated response, so later loads reselect selectedCity instead of
     * keeping the spinner's first item.
     */
    public boolean isFirstLoad = true;
    public ArrayAdapter<String> cityAdapter;
    public RelativeLayout citiesContainer;

    /**
     * projectNames, latitudes and longitudes are parallel: index i in each describes the same
     * project.
     */
    public ArrayList<String> projectNames;
    public ArrayList<String> latitudes;
    public ArrayList<String> longitudes;
    public FrameLayout listingContainer;
    public TextView viewAllButton;

    public TextView listingCountText;
    public RelativeLayout mapContainer;

    public ActionBar actionBar;
    public FragmentActivity hostActivity;
    public Button enquiryButton;
    /**
     * Stays 0 when the arguments lack the key, and requestBuilderInfo then sends no request.
     */
    public long builderId;
    public long cityId;
    public RelativeLayout loadingLayout;
    public RelativeLayout errorLayout;

    /**
     * Created lazily once and reused, so that a request still in flight can be reached and
     * cancelled.
     */
    public REBuilderRequest builderRequest;

    /**
     * Rebuilds the three parallel lists, keeping only projects whose category equals categoryType
     * ignoring case. For example, snippets with categories "residential", "Commercial" and null,
     * filtered for "Residential", leave one entry in each list. A null projectSnippets leaves all
     * three lists empty, so the map is then hidden.
     */
    public void collectProjectsByCategory(final String categoryType)
    {

        latitudes = new ArrayList<>();
        longitudes = new ArrayList<>();
        projectNames = new ArrayList<>();

        if(projectSnippets != null)
        {
            for(int i = 0; i < projectSnippets.size(); i++)
            {
                // Skips before calling equalsIgnoreCase, which would fail on a null category.
                if(Utils.isEmptyOrNull(projectSnippets.get(i).getCategory())) continue;

                if(projectSnippets.get(i).getCategory().equalsIgnoreCase(categoryType))
                {
                    latitudes.add(projectSnippets.get(i).getLatitude());
                    longitudes.add(projectSnippets.get(i).getLongitude());
                    projectNames.add(projectSnippets.get(i).getName());
                }
            }
        }
    }

    /**
     * Only the two category ids are handled; any other id, including -1 when the group is cleared,
     * does nothing. The filter must run before the map, because showMapForCategory reads the lists
     * it rebuilds.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.category_commercial :
                showProjectListing("Commercial");
                collectProjectsByCategory("Commercial");
                showMapForCategory("Commercial");
                break;
            case R.id.category_residential :
                showProjectListing("Residential");
                collectProjectsByCategory("Residential");
                showMapForCategory("Residential");
                break;
        }

    }

    /**
     * Replacing keeps a single listing fragment in the container. commitAllowingStateLoss lets the
     * commit go through after state is saved, for example when a response arrives late, but then
     * the change may not survive recreation.
     */
    public void showProjectListing(final String categoryType)
    {
        listingContainer.setVisibility(View.VISIBLE);
        final REBuilderProjectListingFragment listingFragment = REBuilderProjectListingFragment.newInstance(categoryType, projectSnippets,true);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction=fm.beginTransaction();
        transaction.replace(R.id.listing_container, listingFragment, null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Must run after collectProjectsByCategory, since it reads latitudes. "Residential" in any
     * case gets the residential marker and every other category gets the commercial one. The map
     * and its button are updated only when at least one project matched; with four matches, for
     * example, the button text is view_all_on_map formatted with 4.
     */
    public void showMapForCategory(final String categoryType)
    {
        final int resId = categoryType.equalsIgnoreCase("Residential") ? R.drawable.map_marker_residential : R.drawable.map_marker_commercial;
        if(latitudes.size() > 0)
        {
            mapContainer.setVisibility(View.VISIBLE);
            final REMapFragment mapFragment = REMapFragment.createWithMarkers(latitudes, longitudes, projectNames,resId);

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction  transaction = fm.beginTransaction();
            transaction.add(R.id.map_fragment_container, mapFragment, null);

            transaction.commitAllowingStateLoss();
            if(longitudes!= null){
                viewAllButton.setText(String.format(getString(R.string.view_all_on_map), latitudes.size()));
            }
            viewAllButton.setOnClickListener(new ViewAllClickListener(this, resId, categoryType));
        }else
        {
            mapContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the spinner's old city names, shows the loading layout and cancels any running
     * request before starting a new one. When either id is 0, nothing is sent and the loading
     * layout stays visible.
     */
    public void requestBuilderInfo(final long builderId, final long cityId)
    {
        if (cityAdapter != null)
        {
            cityAdapter.clear();
        }
        if(builderRequest == null)
        {
            builderRequest = new REBuilderRequest();
            builderRequest.callBack = this;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // a request that is still running is dropped before a new one starts
        if (builderRequest.lannovelRequest != null)
        {
            builderRequest.lannovelRequest.cancel();
        }
        if (builderId != 0L && cityId != 0L)
        {
            if (builderId == 0L)
            {
                throw new IllegalArgumentException("Please add builderId. getBuilderInfo() API can be invoked with a valid Builder Id");
            }
            if (cityId == 0L)
            {
                throw new IllegalArgumentException("Please add CityId. getBuilderInfo() API can be invoked with a valid City Id");
            }
            // The builder id and city id are appended to the endpoint URL as query parameters.
            // Caching is enabled, and the body is parsed by Gson into BuilderMain.
            final HashMap<String, String> params = new HashMap<>();
            params.put("id", "" + builderId);
            params.put("cityId", "" + cityId);
            final float density = LannovelApplication.density;
            final String language = TranslateConfig.language;
            final LannovelRequest.Builder builder = CodeHelpers.newRequestBuilder("lang", "en", params);
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = com.lannovel.old.utils.Utils.appendParams(REApiManager.getEndpointUrl(24), params);
            builder.appendDefaultParams = true;
            builder.addHeaders(REApiManager.getDefaultHeaders());
            builder.cacheEnabled = true;
            builderRequest.lannovelRequest = new LannovelRequest(builder);
            builderRequest.lannovelRequest.execute(builderRequest, new GsonResponseBodyConverter<>(BuilderMain.class));
        }
    }

    /**
     * Ignores the result once the fragment is detached. Status 1 fills the page, status 0 shows
     * the no-connection error, status 2 shows the not-available message, and any other value
     * changes nothing.
     */
    public void updateBuilderUi(final int httpStatus, final BuilderMain builderMain)
    {
        if (isDetached() || getActivity() == null)
        {
            return;
        }

        switch (httpStatus) {
            case 1:
                if (this.isAdded() == false || getActivity() == null || getActivity().isFinishing())
                {
                    return;
                }
                if (builderMain != null && builderMain.getData() != null)
                {
                    // Checking the residential button fires onCheckedChanged if it was not already
                    // checked. That call still sees the old projectSnippets, so the listing and
                    // map are rebuilt again from the new data at the end of this branch.
                    categoryRadioGroup.check(R.id.category_residential);
                    final BuilderSnippet builderSnippet = builderMain.getData().getBuilderSnippet();

                    if(builderSnippet != null)
                    {
                        if(!Utils.isEmptyOrNull(builderSnippet.getBuilder().getName()))
                        {
                            builderName = builderSnippet.getBuilder().getName();
                            nameText.setText(builderName);
                            actionBar.setTitle(builderName);
                        }
                        if(!Utils.isEmptyOrNull(builderSnippet.getAddress().getLocalityId()))
                        {
                            localityId = builderSnippet.getAddress().getLocalityId();
                        }
                        if(builderSnippet.getCities().size() > 0)
                        {
                            // Three cities give "Deals in 3 locations"; with no cities the line is
                            // hidden.
                            dealsText.setText("Deals in "+builderSnippet.getCities().size()+" locations");
                        }
                        else
                            dealsText.setVisibility(View.GONE);

                        if(!Utils.isEmptyOrNull(builderSnippet.getLogoImage()))
                        {
                            logoImage.setImageUrl(builderSnippet.getLogoImage());
                        }


                        if(!Utils.isEmptyOrNull(builderSnippet.getBuilder().getProfileUrl()))
                        {
                            profileImage.setImageUrl(Utils.getResizedImageUrl(1, builderSnippet.getBuilder().getProfileUrl()));
                        }

                        if(!Utils.isEmptyOrNull(builderSnippet.getDescription()))
                        {
                            descriptionText.setText(builderSnippet.getDescription());
                        }

                        if(builderSnippet.getCities().size() > 0)
                        {
                            citiesContainer.setVisibility(View.VISIBLE);
                            // The spinner lists the city names in the order the response gives
                            // them.
                            final ArrayList<String> cityNames = new ArrayList<>();
                            for(int i = 0; i < builderSnippet.getCities().size(); i++)
                            {
                                cityNames.add(builderSnippet.getCities().get(i).getName());
                            }
                            cityAdapter = new ArrayAdapter<>(getActivity(),R.layout.city_spinner_item,cityNames);
                            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            citySpinner.setAdapter(cityAdapter);
                        }
                        else
                            citiesContainer.setVisibility(View.GONE);


                        // The selection is restored before the listener is attached, so that
                        // restore does not reach CitySelectedListener.
                        canSelectCity = true;
                        if (!isFirstLoad) {
                            citySpinner.setSelection(cityAdapter.getPosition(selectedCity));
                        }
                        isFirstLoad = false;

                        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this,builderSnippet,1));


                        // groupItems holds gallery URLs in response order. childItems maps a group
                        // title to resized URLs, and the LinkedHashMap keeps groups in the order
                        // they are first seen.
                        final ArrayList<String> groupItems = new ArrayList<String>();
                        final LinkedHashMap<String, ArrayList<String>> childItems = new LinkedHashMap<String, ArrayList<String>>();

                        if(builderSnippet.getBuilderImages() != null)
                        {
                            for (int i = 0; i < builderSnippet.getBuilderImages().size(); i++)
                            {
                                if (Utils.isEmptyOrNull(builderSnippet.getBuilderImages().get(i).getImageUrl()) == false)
                                {
                                    String imageUrl = builderSnippet.getBuilderImages().get(i).getImageUrl();
                                    // Paths starting with "/" get an absolute host prefix so that
                                    // the gallery can load them.
                                    if(imageUrl.startsWith("/"))
                                    {
                                        imageUrl = "https://images.example" + imageUrl;
                                    }
                                    groupItems.add(imageUrl);
                                }

                                // An image without a caption still appears in the gallery, but is
                                // left out of the grouped pages.
                                if ((Utils.isEmptyOrNull(builderSnippet.getBuilderImages().get(i).getCaption())) || (Utils.isEmptyOrNull(builderSnippet.getBuilderImages().get(i).getImageUrl())))
                                {
                                    continue;
                                }

                                String resizedUrl = Utils.getResizedImageUrl(0,builderSnippet.getBuilderImages().get(i).getImageUrl());
                                if (resizedUrl == null)
                                    continue;

                                final String caption = builderSnippet.getBuilderImages().get(i).getCaption();
                                String groupName = null;

                                // Captions are matched ignoring case; for example, "site_plan"
                                // goes to the master plan group. A caption outside these three
                                // sets, such as "Floor_Plan", gets no group and is dropped from
                                // childItems.
                                if (caption.equalsIgnoreCase("Route_Map") ||
                                        caption.equalsIgnoreCase("Project_Photo") ||  caption.equalsIgnoreCase("Main_Photo") ||
                                        caption.equalsIgnoreCase("Banner_Image") || caption.equalsIgnoreCase("Location_Map") || caption.equalsIgnoreCase("Builder_Logo"))
                                {

                                    groupName = getString(R.string.exteriors);
                                }
                                else if (caption.equalsIgnoreCase("Price_List") || caption.equalsIgnoreCase("Payment_Plan"))
                                {
                                    groupName = getString(R.string.pricing);
                                }
                                else if (caption.equalsIgnoreCase("Site_Plan") || caption.equalsIgnoreCase("Master_Plan"))
                                {
                                    groupName = getString(R.string.master_plan);
                                }
                                if (groupName != null)
                                {
                                    // Gets the group's list, or creates one on first use, then
                                    // puts it back so that new lists are stored.
                                    ArrayList<String> childItemList = childItems.get(groupName);
                                    if (childItemList == null)
                                    {
                                        childItemList = new ArrayList<String>();
                                    }
                                    childItemList.add(resizedUrl);
                                    childItems.put(groupName, childItemList);
                                }
                            }
                        }
                        // With no usable image URL, both the gallery and its container are hidden.
                        if (groupItems.size() > 0)
                        {
                            imageGallery.setImages(groupItems);
                            imageGallery.setInteractionPageImages(childItems);
                        }
                        else
                        {
                            imageGallery.setVisibility(View.GONE);
                            galleryContainer.setVisibility(View.GONE);
                        }
                    }
                    // The project list is replaced even when builderSnippet is null. The count
                    // covers every category: five projects, two of them residential, show "5
                    // listings" while the map marks two.
                    projectSnippets = builderMain.getData().getProjectSnippets();
                    listingContainer.setVisibility(View.VISIBLE);
                    showProjectListing("Residential");
                    if(projectSnippets.size() > 0)
                    {
                        viewAllButton.setVisibility(View.VISIBLE);
                        mapContainer.setVisibility(View.VISIBLE);
                        listingCountText.setText(projectSnippets.size()+" listings");
                        collectProjectsByCategory("Residential");
                        showMapForCategory("Residential");
                    }
                    else
                    {
                        listingCountText.setText("0 listings");
                        viewAllButton.setVisibility(View.GONE);
                        mapContainer.setVisibility(View.GONE);
                    }
                }
                // Reached on status 1 even when the data is null, so the loading layout is always
                // cleared on this path.
                enquiryButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                break;
            case 0:
                // The error is shown only while resumed and the activity is not finishing;
                // otherwise the loading layout stays as it was.
                if (isResumed() && !com.lannovel.old.utils.Utils.isActivityFinishing(getActivity()))
                {
                    if (getActivity() != null)
                    {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    final View rootView = getView();
                    if (rootView == null)
                    {
                        break;
                    }

                    // Tapping anywhere on the error layout is handed to CityClickListener.
                    errorLayout = (RelativeLayout) rootView.findViewById(R.id.search_error_layout);
                    errorLayout.setVisibility(View.VISIBLE);

                    ImageView searchErrorImage = (ImageView) rootView.findViewById(R.id.search_error_image);
                    searchErrorImage.setImageResource(R.drawable.ic_no_connection_icon);

                    TextView textView = (TextView) rootView.findViewById(R.id.no_search_result_found);
                    textView.setText(getString(R.string.somethingIsWrong) + getString(R.string.loadIssue) + "\n\n ");
                    textView.append(Html.fromHtml(getString(R.string.tapAnywhere)));

                    errorLayout.setOnClickListener(new CityClickListener(this,15));
                }
                break;
            // Shows a "listing not available" message in place of the no-connection text.
            case 2:
            {
                loadingLayout.setVisibility(View.GONE);
                final View rootView = getView();
                if (rootView == null)
                {
                    break;
                }

                ImageView searchErrorImage = (ImageView) CodeHelpers.setVisibilityAndFind(R.id.search_error_layout, 0, R.id.search_error_image, rootView);
                searchErrorImage.setImageResource(R.drawable.ic_error_status);
                TextView textView = (TextView) rootView.findViewById(R.id.no_search_result_found);
                textView.setText(getString(R.string.error_listing_not_available));
                break;
            }
        }
    }

    @Override
    public void onRequestError(int errorCode) {
        if (getContext() == null)
        {
            return;
        }
        switch (errorCode)
        {
            case 1:
                Toast.makeText(getContext(), getContext().getString(R.string.error_no_internet),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getContext(), getContext().getString(R.string.error_generic),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        if (Utils.isNetworkConnected(getActivity()))
        {
            if (UserUtils.isLoggedIn())
            {
                final PostRequirementRequest request = new PostRequirementRequest();
                // Uses the application's current city rather than this fragment's cityId, and
                // passes builderId as a string.
                request.postRequirement(this, UserUtils.getUserEmail(), LannovelApplication.currentCity._lCityId, UserUtils.getUserName(),
                        UserUtils.getUserMobile(), "Builder", "Apartment",
                        ReSendQueryActivity.otpVerifiedStatus, "", localityId, "IM_INTERESTED_IN_BUILDER", "Builder",
                        "IM_INTERESTED_IN_BUILDER", "", "", String.valueOf(builderId), false, false);
            }
            else
            {
                // A logged-out user is sent to ReSendQueryActivity with the same builder
                // identifiers.
                ReSendQueryActivity.launch(hostActivity, "Builder", localityId,
                        "IM_INTERESTED_IN_BUILDER",
                        "IM_INTERESTED_IN_BUILDER",
                        "Builder",
                        "", "", "", String.valueOf(builderId), "Apartment", false);
            }
        }
        else {
            Toast.makeText(hostActivity,getString(R.string.no_network),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, both ids stay 0, so onCreateView sends no request.
        if (getArguments() != null)
        {
            builderId = getArguments().getLong("builderId");
            cityId = getArguments().getLong("cityId");
        }
    }

    /**
     * The request is started last because requestBuilderInfo uses loadingLayout, which must
     * already be bound. The cast requires the host to be an AppCompatActivity that has a support
     * action bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        final View rootView = inflater.inflate(R.layout.fragment_re_builder, container, false);

        nameText = (TextView) rootView.findViewById(R.id.builder_name);
        logoImage = (LannovelImageView) rootView.findViewById(R.id.builder_logo);
        dealsText = (TextView) rootView.findViewById(R.id.deals_in);
        descriptionText = (ExpandableTextView) rootView.findViewById(R.id.description_text);
        citySpinner = (Spinner) rootView.findViewById(R.id.cities_spinner);
        listingContainer = (FrameLayout) rootView.findViewById(R.id.listing_container);
        viewAllButton = (TextView) rootView.findViewById(R.id.view_all_button);
        mapContainer = (RelativeLayout) rootView.findViewById(R.id.map_container);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);

        categoryRadioGroup = (RadioGroup) rootView.findViewById(R.id.category_radioGroup);
        categoryRadioGroup.setOnCheckedChangeListener(this);

        listingCountText = (TextView) rootView.findViewById(R.id.listings_count);

        imageGallery = (HorizontalImageView) rootView.findViewById(R.id.gallery);
        galleryContainer = (RelativeLayout) rootView.findViewById(R.id.gallery_container);

        citiesContainer = (RelativeLayout) rootView.findViewById(R.id.deals_in_container);

        profileImage = (LannovelImageView) rootView.findViewById(R.id.profile_image);

        enquiryButton = (Button) rootView.findViewById(R.id.contact_builder);
        enquiryButton.setOnClickListener(this);

        // Kept for onClick, which uses it for its toast and to launch the query screen.
        hostActivity = getActivity();

        final AppCompatActivity ca = (AppCompatActivity) getActivity();
        this.actionBar = ca.getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        requestBuilderInfo(builderId, cityId);
        return rootView;
    }

}
