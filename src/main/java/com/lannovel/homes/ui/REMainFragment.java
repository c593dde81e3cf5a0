/*
 * Builds the real-estate home screen: a category radio group with a property-type spinner, a
 * search bar, a post-ad button, a banner carousel and a featured-projects grid. onCreateView reads
 * the user's city, clears stored search history when the stored city or language differs, wires
 * the views and starts the carousel and featured-project requests, whose callbacks fill the
 * flipper and the grid. A search needs a city: without one, a dialog leads to city selection, and
 * onActivityResult then starts the search. Request callbacks are detached and pending requests
 * cancelled in onDestroy, and the local receiver lives from onResume to onPause.
 */
package com.lannovel.homes.ui;

import tasks.IdentifierClickListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.adapters.REFeaturedProjectsAdapter;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.homes.requests.REAdsCarouselRequest;
import com.lannovel.homes.requests.REFeaturedProjectsRequest;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.widget.NetworkViewFlipper;

import java.util.ArrayList;
import java.util.List;

import listeners.ErrorRetryListener;
import listeners.ItemScrollListener;
import listeners.ViewHandler;

public class REMainFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,
        REAdsCarouselRequest.CallBack,REFeaturedProjectsRequest.CallBack,DialogInterface.OnClickListener,NetworkViewFlipper.ViewFlipperListener
{
    /**
     * Labels shown in the property-type spinner; onCheckedChanged replaces them with the array of
     * the checked category.
     */
    public String [] subCategories;
    /**
     * Static and assigned in onCreateView, so onPause relies on onCreateView having run at least
     * once.
     */
    public static REPreferenceManager preferenceManager;

    /**
     * 0 means no city is known; the search bar text and the search button both check for it.
     */
    public long cityId;
    public String cityName;
    public REAdsCarouselRequest adsCarouselRequest;
    public REFeaturedProjectsRequest featuredProjectsRequest;
    public Activity activity;
    public NetworkViewFlipper bannerFlipper;
    public String language;
    /**
     * Receiver for "home_city_changed" broadcasts; it is created once and kept if the view is
     * created again.
     */
    public ItemScrollListener cityChangeReceiver;
    public String commercialCategory;
    public String residentialCategory;
    public View rootView;
    public Spinner subTypeSpinner;
    public RadioGroup categoryGroup;
    public String agricultureCategory;
    public boolean fromHome;
    public TextView searchBarText;
    /**
     * One of the three category strings, starting as "Residential"; it is passed to
     * RESearchActivity.startSearch.
     */
    public String selectedCategory;
    /**
     * Set to "rent" in onCreateView and not changed in this class.
     */
    public String listingType;

    /**
     * The spinner's item-selected listener; onCheckedChanged detaches it while the spinner's list
     * is swapped.
     */
    public final ErrorRetryListener spinnerSelectionListener = new ErrorRetryListener(this);

    /**
     * Local broadcast receiver for "com.lannovel.intent.action.RE_ID_CHANGED"; it is registered
     * only while the fragment is resumed.
     */
    public final ViewHandler reIdChangeReceiver = new ViewHandler(this);
    public ImageView postAdButton;

    public REMainFragment()
    {

    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // 200 and 300 are request codes. Code 300 comes only from the
        // city dialog in onClick(DialogInterface, int), so a search can carry on once a city is
        // picked.
        if((200 == i || 300 == i) && Activity.RESULT_OK == j)
        {
            // The extra defaults to 0 when missing, which leaves the fragment with no city and the
            // search bar text unchanged.
            cityId = intent.getLongExtra("selected_city_id", 0L);
            cityName = intent.getStringExtra("selected_item");
            (new IdentifierClickListener(this, 4)).execute(new Void[0]);
            // When the "from" argument was true, the search bar keeps its current text even after
            // a city is picked.
            if(cityId != 0L && !fromHome)
            {
                searchBarText.setText(String.format(getString(R.string.re_searchview), new Object[] {
                        cityName
                }));
            }
            // Code 200 only refreshes the city; code 300 also runs the search with the current
            // category and listing type.
            if(300 == i)
            {
                RESearchActivity.startSearch(getActivity(), selectedCategory, listingType, cityId, cityName);
                return;
            }
        }
    }

    @Override
    public final void onAttach(Activity activity1)
    {
        toString();
        super.onAttach(activity1);
        // Kept for the network check, Toast and intents in onItemClicked.
        activity = activity1;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        // Only the checked button ends up bold.
        for(int j = 0; j < radioGroup.getChildCount(); j++)
        {
            RadioButton radiobutton1 = (RadioButton)radioGroup.getChildAt(j);
            radiobutton1.setTypeface(null, Typeface.NORMAL);
        }

        RadioButton radiobutton = (RadioButton)radioGroup.findViewById(i);
        radiobutton.setTypeface(null, Typeface.BOLD);
        // An unknown id keeps the previous category and array, so the spinner is rebuilt with the
        // same labels.
        switch(i)
        {
            default:
                break;

            case R.id.fragmentre_residential_button:
                selectedCategory = residentialCategory;
                subCategories = getResources().getStringArray(R.array.housing_types);
                break;

            case R.id.fragmentre_commercial_button:
                selectedCategory = commercialCategory;
                subCategories = getResources().getStringArray(R.array.commercial_types);
                break;

            case R.id.fragmentre_agriculture_button:
                selectedCategory = agricultureCategory;
                subCategories = getResources().getStringArray(R.array.agricultural_types);
                break;
        }
        // The listener is detached while the new list and first item are set, then attached again;
        // each category switch resets the spinner to its first subtype.
        subTypeSpinner.setOnItemSelectedListener(null);
        ArrayAdapter arrayadapter = new ArrayAdapter(getActivity(), R.layout.fragmentre_main_spinner_item, subCategories);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subTypeSpinner.setAdapter(arrayadapter);
        subTypeSpinner.setSelection(0, false);
        subTypeSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        if(selectedCategory != null)
        {
            // The event label wraps the category, e.g. "Commercial" gives "_Commercial_click".
            GATracker.sendEvent("lannovelReal Estate", "lannovelReal Estate_hp", (new StringBuilder("_")).append(selectedCategory).append("_click").toString());
        }
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.re_post_ad:
                // Opens the ad-posting form with form provider 0; this button only has a listener
                // when "from" is false.
                Intent intent = new Intent(getActivity().getApplicationContext(), GenericFormActivity.class);
                intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
                startActivity(intent);
                break;

            case R.id.re_search_view:
                // With no city, a dialog is shown instead, and this fragment handles both of its
                // buttons through onClick(DialogInterface, int).
                if(cityId != 0L)
                {
                    RESearchActivity.startSearch(getActivity(), selectedCategory, listingType, cityId, cityName);
                } else
                {
                    Utils.showAlertDialog(getActivity(), getString(2131755715), getString(2131757949), getString(2131756062),
                            getString(2131755437), this, this);
                }
                // Sent whether the search started or the city dialog was shown.
                GATracker.sendEvent("lannovelReal Estate", "lannovelReal Estate_hp", "_searchbar_click");
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        toString();
        super.onCreate(bundle);
        if(getArguments() != null)
        {
            // getBoolean returns false when the "from" key is missing.
            boolean flag = getArguments().getBoolean("from");
            fromHome = flag;
        }
        GATracker.setCustomDimension(2, "lannovelReal Estate");
        GATracker.sendEvent("lannovelReal Estate", "lannovelReal Estate_categories", "_tile_click");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Needed so the home (up) button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        rootView = layoutinflater.inflate(R.layout.fragmentre_main, viewgroup, false);
        viewgroup.getContext();
        cityId = UserUtils.getUserCityId();
        viewgroup.getContext();
        language = TranslateConfig.language;
        language = "en";
        preferenceManager = REPreferenceManager.getInstance(viewgroup.getContext());
        // On first run nothing is stored, so the current language is saved and used for the
        // comparison below.
        String s = preferenceManager.preferences.getString("re_last_language", null);
        if(s == null)
        {
            preferenceManager.saveLastLanguage(language);
            s = language;
        }
        // A change of city or language drops the saved search history, e.g. stored city 5 and
        // current city 7 clear the history and store 7.
        if(preferenceManager.preferences.getLong("re_last_city", 0L) != cityId || !s.equalsIgnoreCase(language))
        {
            preferenceManager.saveSearchHistory(null);
            preferenceManager.saveLastCity(cityId);
            preferenceManager.saveLastLanguage(language);
        }
        getActivity();
        cityName = UserUtils.getUserCityName();
        subTypeSpinner = (Spinner)rootView.findViewById(R.id.fragmentre_property_type_spinner);
        // Housing types match the Residential button, which is treated as selected at start.
        subCategories = getResources().getStringArray(R.array.housing_types);
        ArrayAdapter arrayadapter = new ArrayAdapter(getActivity(), R.layout.fragmentre_main_spinner_item, subCategories);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subTypeSpinner.setAdapter(arrayadapter);
        subTypeSpinner.setSelection(0, false);
        subTypeSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        searchBarText = (TextView)rootView.findViewById(R.id.re_search_view);
        postAdButton = (ImageView)rootView.findViewById(R.id.re_post_ad);
        bannerFlipper = (NetworkViewFlipper)rootView.findViewById(R.id.fragmentre_banner_flipper);
        bannerFlipper.setViewFlipperListener(this);
        categoryGroup = (RadioGroup)rootView.findViewById(R.id.fragmentre_listing_type);
        searchBarText.setOnClickListener(this);
        if(fromHome)
        {
            postAdButton.setVisibility(View.GONE);
        } else
        {
            postAdButton.setOnClickListener(this);
        }
        categoryGroup.setOnClickListener(this);
        categoryGroup.setOnCheckedChangeListener(this);
        // onCheckedChanged runs only on a change, so the default button is made bold here.
        RadioButton radiobutton = (RadioButton)categoryGroup.findViewById(R.id.fragmentre_residential_button);
        radiobutton.setTypeface(null, Typeface.BOLD);
        residentialCategory = "Residential";
        commercialCategory = "Commercial";
        agricultureCategory = "Agriculture";
        selectedCategory = "Residential";
        listingType = "rent";
        // Without a city, the search bar keeps the text from the layout.
        if(cityId != 0L)
        {
            searchBarText.setText(String.format(getString(R.string.re_searchview), new Object[] {
                    cityName
            }));
        }
        // Both requests are keyed by city id; their results arrive in onCarouselImagesLoaded and
        // onFeaturedProjectsLoaded.
        adsCarouselRequest = new REAdsCarouselRequest(this);
        adsCarouselRequest.execute(cityId);
        featuredProjectsRequest = new REFeaturedProjectsRequest(this);
        featuredProjectsRequest.execute(cityId);
        if(cityChangeReceiver == null)
        {
            cityChangeReceiver = new ItemScrollListener(this);
        }
        // Registered on the activity, not exported, with a permission on senders; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver,new IntentFilter("home_city_changed"),"com.lannovel.permission.CUSTOM_BROADCAST",null,ContextCompat.RECEIVER_NOT_EXPORTED);
        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        toString();
        if(adsCarouselRequest != null)
        {
            // The callback is cleared so that results of this request are no longer handed to this
            // fragment once its views are being torn down.
            adsCarouselRequest.callBack = null;
            if(adsCarouselRequest.request != null)
            {
                (adsCarouselRequest.request).cancel();
            }
        }
        if(featuredProjectsRequest != null)
        {
            if((featuredProjectsRequest).request != null)
            {
                ((featuredProjectsRequest).request).cancel();
            }
            featuredProjectsRequest.callBack = null;
        }
        if(bannerFlipper != null)
        {
            bannerFlipper.setViewFlipperListener(null);
        }
        if(cityChangeReceiver != null)
        {
            getActivity().unregisterReceiver(cityChangeReceiver);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
            default:
                return super.onOptionsItemSelected(menuitem);

            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Saving here gives the next onCreateView up-to-date values for its city and language
        // check.
        preferenceManager.saveLastCity(cityId);
        preferenceManager.saveLastLanguage(language);
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reIdChangeReceiver);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        IntentFilter intentfilter = new IntentFilter("com.lannovel.intent.action.RE_ID_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reIdChangeReceiver, intentfilter);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Request code 300 makes onActivityResult start the
        // search.
        if(DialogInterface.BUTTON_POSITIVE == i)
        {
            startActivityForResult(new Intent(getActivity(), CitySelectionActivity.class), 300);
        }
    }

    @Override
    public final void onCarouselImagesLoaded(int i, List reCarouselImagesModelResponses)
    {
        // A null or empty result leaves the current banners as they are.
        if(reCarouselImagesModelResponses != null && reCarouselImagesModelResponses.size() != 0)
        {
            // The flipper is reset before the new items go in: its views are removed, its index
            // returns to 0, queued message 1 is dropped and its count and items are replaced.
            bannerFlipper.removeAllViews();
            bannerFlipper.currentIndex = 0;
            bannerFlipper.handler.removeMessages(1);
            bannerFlipper.itemCount = reCarouselImagesModelResponses.size();
            bannerFlipper.items = reCarouselImagesModelResponses;
            // The listener was set to this fragment in onCreateView, so the first slot is logged
            // before flipping starts.
            NetworkViewFlipper.ViewFlipperListener listener = bannerFlipper.listener;
            if(listener != null)
            {
                listener.onDisplayedChanged(bannerFlipper.getDisplayedChild());
            }
            bannerFlipper.startFlipping();
        }
    }

    @Override
    public final void onDisplayedChanged(int i)
    {
        // The slot number is 1-based: child 0 in city "X" logs "X_slot_1".
        Utils.trackEvent("RE_HP", "BANNER_LOAD", (new StringBuilder()).append(cityName).append("_slot_").append(i + 1).toString());
    }

    @Override
    public final void onItemClicked(RECarouselImagesModel.CarouselImages carouselimages, int i)
    {
        Utils.trackEvent("RE_HP", "BANNER_CLICK", (new StringBuilder()).append(cityName).append("_slot_").append(i + 1).toString());
        // With no network only a Toast is shown and nothing is opened.
        if(!Utils.isNetworkConnected(activity))
        {
            Toast.makeText(activity, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else
        {
            // A non-zero project id opens the project details; otherwise the banner's URL opens in
            // a web view.
            if(carouselimages.getProjectId() != 0)
            {
                Long l = Long.parseLong(String.valueOf(carouselimages.getProjectId()));
                REProjectDetailsActivity.launch(getActivity(), l);
            } else
            {
                Intent intent = new Intent(activity, WebViewForUrls.class);
                intent.putExtra("url", carouselimages.getUrl());
                intent.putExtra("title", "Project Details");
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onFeaturedProjectsLoaded(REFeaturedProjectModel refeaturedprojectmodel)
    {
        // A null model hides the featured-projects block entirely.
        if(refeaturedprojectmodel != null)
        {
            ((LinearLayout)rootView.findViewById(R.id.fragmentre_large_banner_containers)).setVisibility(View.VISIBLE);
            GridView gridview = (GridView)rootView.findViewById(R.id.re_featured_projects);
            REFeaturedProjectsAdapter refeaturedprojectsadapter = new REFeaturedProjectsAdapter();
            FragmentActivity activity1 = getActivity();
            List list = refeaturedprojectmodel.getData();
            ArrayList featuredProjects = new ArrayList();
            refeaturedprojectsadapter.activity = activity1;
            int i = list.size();
            // With more than four projects, only four picked positions are shown
            if(i > 4)
            {
                // Five or six projects show positions 0, 1, 3 and 4; seven or more show 0, 1, 3
                // and 6; four or fewer are shown as they come.
                if(i > 4 && i <= 6)
                {
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(0));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(1));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(3));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(4));
                } else
                {
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(0));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(1));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(3));
                    featuredProjects.add((REFeaturedProjectModel.Datum)list.get(6));
                }
                list = featuredProjects;
            }
            // The adapter receives either the full list or the four picked items.
            refeaturedprojectsadapter.datums = list;
            gridview.setAdapter(refeaturedprojectsadapter);
            return;
        } else
        {
            ((LinearLayout)rootView.findViewById(R.id.fragmentre_large_banner_containers)).setVisibility(View.GONE);
            return;
        }
    }

    public interface OnFragmentInteractionListener
    {
    }
}
