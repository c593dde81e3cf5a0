/*
 * Loads all listings of one project and shows the ones whose category matches categoryTypeEng in a
 * tabbed pager. onCreate reads the arguments. onCreateView inflates the layout, starts the request
 * and sets the action bar. onListingsLoaded sorts matching properties into rent, sale and flatmate
 * lists through buildAdModel and then builds a HomeBroadcastReceiver pager over this fragment.
 * Failure shows an error layout with a click handler, an empty result shows an empty state, and
 * onDestroyView cancels the request and detaches the callback.
 */
package com.lannovel.homes.ui;

import viewutils.ViewInflater;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.plisting.ProjectListingMain;
import com.lannovel.homes.requests.REProjectListingRequest;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

import listeners.CityClickListener;

import adapters.HomeBroadcastReceiver;

public class REProjectListingFragment extends Fragment implements REProjectListingRequest.CallBack
{
    static {
        LogUtils.makeLogTag("REProjectListingFragment");
    }

    public long projectId;
    /**
     * categoryType is shown as the action bar subtitle; categoryTypeEng is compared without regard
     * to case against each property's category.
     */
    public String categoryType, categoryTypeEng;
    public View rootView;
    public ActionBar actionBar;
    public RelativeLayout loadingLayout, errorLayout;
    /**
     * Filled in onListingsLoaded, one list for each propertyFor group.
     */
    public final ArrayList<REAdListModel> rentAds = new ArrayList<>();
    public final ArrayList<REAdListModel> saleAds =  new ArrayList<>();
    public final ArrayList<REAdListModel>  flatmateAds = new ArrayList<>();
    /**
     * Created empty just before the pager adapter is built.
     */
    public ArrayList<REAdListModel> featuredListings, otherListings;
    public REProjectListingRequest listingRequest;

    public View placeholderView;

    public View footerView;
    public View headerView;

    public ViewPager viewPager;

    public REProjectListingFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            projectId = getArguments().getLong("projectId");
            categoryType = getArguments().getString("categoryType");
            categoryTypeEng = getArguments().getString("categoryTypeEng");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_re_projects_listing, container, false);

        // A new request is made each time the view is created, and its callback is set before
        // loadListings so the result reaches onListingsLoaded.
        listingRequest = new REProjectListingRequest();
        listingRequest.callBack = this;

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);

        listingRequest.loadListings(projectId);


        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.vap_listing_breadcurm_project_text));
        actionBar.setSubtitle(categoryType);

        actionBar.hide();
        actionBar.show();

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // listingRequest is null if onCreateView never ran.
        if (listingRequest != null) {
            LannovelRequest pendingRequest = listingRequest.request;
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            listingRequest.callBack = null;
        }
    }

    /**
     * Hides the loading layout even when the view is gone, then puts the no-results image and text
     * into error_layout.
     */
    public final void showEmptyState(){
        loadingLayout.setVisibility(View.GONE);

        View view = getView();
        if(view == null) return;

        ImageView imageView = (ImageView) ViewInflater.showAndFind(R.id.error_layout, 0, R.id.error_layout_image, view);
        imageView.setImageResource(R.drawable.re_vap_no_results_found);

        TextView textView = (TextView) view.findViewById(R.id.error_layout_text);
        textView.setText(getString(R.string.no_results));
    }

    @Override
    public final void onListingsLoaded(int resultCode, ProjectListingMain listingMain) {
        // Callbacks that arrive after detach, or with no activity, are ignored.
        if (isDetached() || getActivity() == null) return;


        switch (resultCode) {
            case 0: // failure

                // The error layout is built only while the fragment is resumed and
                // isNetworkConnected returns false.
                if (!isResumed() || com.lannovel.old.utils.Utils.isNetworkConnected(getActivity())) return;

                loadingLayout.setVisibility(View.GONE);
                actionBar.show();

                View view = getView();
                if(view == null) return;

                errorLayout = (RelativeLayout) view.findViewById(R.id.error_layout);
                errorLayout.setVisibility(View.VISIBLE);

                ImageView errorImageView = (ImageView) view.findViewById(R.id.error_layout_image);
                errorImageView.setImageResource(R.drawable.ic_project_error);

                TextView errorTextView = (TextView) view.findViewById(R.id.error_layout_text);
                // Two string resources, then two line breaks, then the tap-here text appended as
                // parsed HTML.
                String errorString = getString(R.string.no_internet_connection) + getString(R.string.error_please_swipe) + "\n\n ";
                errorTextView.setText(errorString);
                errorTextView.append(Html.fromHtml(getString(R.string.project_tap_here)));

                errorLayout.setOnClickListener(new CityClickListener(this, 17));

                break;
            case 1: // ads found

                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;

                // Null or empty data goes to the empty state.
                if(listingMain!=null && listingMain.getData() != null && listingMain.getData().size()>0)
                {
                    for (int i = 0; i < listingMain.getData().size(); i++)
                    {
                        if (listingMain.getData().get(i).getProperty() != null) {

                            String category = listingMain.getData().get(i).getProperty().getCategory();

                            // The category match ignores case, but the propertyFor match is exact.
                            // For example, a category "Apartment" with categoryTypeEng "apartment"
                            // and propertyFor "pg" lands in flatmateAds, the same list as
                            // "flatmate".
                            if(!Utils.isEmptyOrNull(category) && category.equalsIgnoreCase(categoryTypeEng)) {
                                REAdListModel.Builder builder = new REAdListModel.Builder();

                                if (!Utils.isEmptyOrNull(listingMain.getData().get(i).getProperty().getPropertyFor()))
                                {
                                    if(listingMain.getData().get(i).getProperty().getPropertyFor().equals("rent"))
                                    {
                                        REAdListModel adlistModel = buildAdModel(i, listingMain, builder);
                                        rentAds.add(adlistModel);
                                    }
                                    if(listingMain.getData().get(i).getProperty().getPropertyFor().equals("sale"))
                                    {
                                        REAdListModel adlistModel = buildAdModel(i, listingMain, builder);
                                        saleAds.add(adlistModel);
                                    }
                                    if(listingMain.getData().get(i).getProperty().getPropertyFor().equals("flatmate") || listingMain.getData().get(i).getProperty().getPropertyFor().equals("pg"))
                                    {
                                        REAdListModel adlistModel = buildAdModel(i, listingMain, builder);
                                        flatmateAds.add(adlistModel);
                                    }
                                }

                            }
                        }
                    }

                    featuredListings = new ArrayList<>();
                    otherListings = new ArrayList<>();

                    HomeBroadcastReceiver pagerAdapter = new HomeBroadcastReceiver(this);

                    // hasPages decides between showing the tabbed pager and the empty state.
                    if (pagerAdapter.hasPages) {

                        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
                        viewPager.setAdapter(pagerAdapter);
                        // Keeps up to two pages on each side of the current one alive.
                        viewPager.setOffscreenPageLimit(2);

                        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                    else {
                        showEmptyState();
                    }

                }
                else
                {
                    showEmptyState();
                }

                    // The loading layout is hidden after either branch.
                    loadingLayout.setVisibility(View.GONE);

                break;
            // Code 2 shows the empty state.
            case 2:

                showEmptyState();

                break;
            default:
                break;
        }
    }

    /**
     * Copies one data entry into the builder and returns the built model. Optional string fields
     * are set only when non-empty. Price and createdTime go through Long.parseLong, so text that
     * is not a number throws NumberFormatException. bhk takes the count of the last "bedroom"
     * entry with a non-null count, and location becomes "In " plus the first locality, for example
     * "In Sector 5".
     */
    public static REAdListModel buildAdModel(int i, ProjectListingMain listingMain, REAdListModel.Builder builder) {

        builder.id(listingMain.getData().get(i).getProperty().getId())
                .title(listingMain.getData().get(i).getProperty().getTitle());

        if (!Utils.isEmptyOrNull(listingMain.getData().get(i).getProperty().getPrice()))
            builder.price(Long.parseLong(listingMain.getData().get(i).getProperty().getPrice()));

        if (!Utils.isEmptyOrNull(listingMain.getData().get(i).getProperty().getType()))
            builder.propertyType(listingMain.getData().get(i).getProperty().getType());


        if (!Utils.isEmptyOrNull(listingMain.getData().get(i).getUser().getEmail()))
            builder.email(listingMain.getData().get(i).getUser().getEmail());

        if (!Utils.isEmptyOrNull(listingMain.getData().get(i).getUser().getName()))
            builder.userName(listingMain.getData().get(i).getUser().getName());


        if(!Utils.isEmptyOrNull(listingMain.getData().get(i).getProperty().getUserType()))
            builder.userType(listingMain.getData().get(i).getProperty().getUserType());

        if(!Utils.isEmptyOrNull(listingMain.getData().get(i).getUser().getProfileImageUrl()))
            builder.userImageUrl(listingMain.getData().get(i).getUser().getProfileImageUrl());

        if(listingMain.getData().get(i).getProperty().getConfiguration().size() > 0)
        {
            for(int j = 0; j <  listingMain.getData().get(i).getProperty().getConfiguration().size(); j++)
            {
                if(listingMain.getData().get(i).getProperty().getConfiguration().get(j).getKey().equals("bedroom"))
                {
                    if(listingMain.getData().get(i).getProperty().getConfiguration().get(j).getCount()!=null)
                        builder.bhk(listingMain.getData().get(i).getProperty().getConfiguration().get(j).getCount());
                }
            }
        }

        if(listingMain.getData().get(i).getProperty().getImages().size() > 0)
        {
            int x = listingMain.getData().get(i).getProperty().getImages().size();
        
            builder.noOfImages(listingMain.getData().get(i).getProperty().getImages().size());
        }
        if(!Utils.isEmptyOrNull(listingMain.getData().get(i).getProperty().getCreatedTime()))
            builder.modified(Long.parseLong(listingMain.getData().get(i).getProperty().getCreatedTime()));


        if (listingMain.getData().get(i).getProperty().getLocality().size() > 0) {
            builder.location("In " + listingMain.getData().get(i).getProperty().getLocality().get(0));
        }

        REAdListModel adlistModel = builder.build();
        // The builder itself is kept on the model after build.
        adlistModel.setSnBModel(builder);

        return adlistModel;
    }

}
