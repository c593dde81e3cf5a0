/*
 * Fetches a list of home-page component descriptions from the URL passed in the "api_url" argument
 * and builds each one into a vertical container. While the request runs, a shimmer placeholder is
 * shown. A failed request, a bad response, or a result with no usable components shows the empty
 * layout instead. Rendered components are kept in `components`, and the fragment forwards every
 * lifecycle callback it receives to each of them. onResume compares the current city id with
 * lastUserId and sends onUserChanged instead of onResume when the id has changed. The views bound
 * in onCreateView must exist before onViewCreated starts the load.
 */
package com.lannovel.homepage.personalizedhp.components;

import callbacks.ItemScrollListener;

import listeners.ErrorRetryListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.base.ui.BaseFragment;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageHelper;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.utils.AppIndexingHelper;
import com.lannovel.utils.GoogleAdMobUtitlity;
import com.lannovel.utils.AuthCallbackHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadComponentsFragment extends BaseFragment implements Callback<String> {

    public ArrayList<BaseComponent> components;
    public LinearLayout componentContainer;
    public LannovelEmptyLayout emptyLayout;
    public FrameLayout loadingLayout;
    public AdManagerAdView adView;
    /**
     * Baseline city id, set in onActivityCreated. onResume compares against it, so the first
     * resume after creation does not count as a user change.
     */
    public long lastUserId = -1;

    /**
     * The id the components follow, as the home activity's lastUserId does: the user's city
     * (PopularAdsHelper and the other components reload for it).
     */
    private static long currentUserId() {
        return UserUtils.getCityId();
    }
    public View separatorView;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Does nothing when there are no arguments or no "api_url". The fragment switches to the
     * loading state before the request is sent. This fragment is passed in as the Callback, so its
     * onSuccess and onError handle the outcome.
     */
    public final void loadComponents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String apiUrl = arguments.getString("api_url");
            if (apiUrl != null) {
                emptyLayout.setVisibility(View.GONE);
                componentContainer.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();

                PersonalizedHomePageHelper.fetchHomePageData(apiUrl, this, this);
            }
        }
    }

    /**
     * Tears down any earlier components (onDestroyView, then onDestroy) before removing their
     * views, so a reload starts clean. Each JSON entry goes through createComponent, and null or
     * invalid components are dropped. A JSONException on one entry skips only that entry. For
     * example, 3 entries with one malformed and one invalid leave 1 component rendered, while 0
     * kept components switch to the empty layout.
     */
    public final void renderComponents(FragmentActivity activity, JSONArray componentsArray, LoadComponentsFragment loadComponentsFragment) {
        shimmerLayout.stopShimmer();
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        componentContainer.setVisibility(View.VISIBLE);

        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onDestroyView();
                component.onDestroy();
            }
        }

        // The communicator provider comes only from a PersonalizedHomePageFragment parent; any
        // other parent leaves it null for createComponent.
        BaseCommunicatorProvider communicatorProvider = null;
        if (getParentFragment() instanceof PersonalizedHomePageFragment) {
            communicatorProvider = ((PersonalizedHomePageFragment) getParentFragment()).communicatorProvider;
        }
        componentContainer.removeAllViews();
        ViewGroup container = componentContainer;
        int size = componentsArray.length();
        ArrayList<BaseComponent> componentArrayList = new ArrayList<>();
        for (int i = 0; i < size; i++)
        {
            try {
                JSONObject componentJson = componentsArray.getJSONObject(i);
                BaseComponent component = PersonalizedHomePageHelper.createComponent(activity, componentJson, loadComponentsFragment, communicatorProvider);
                if (component != null && component.isValid()) {
                    // The steps mirror the fragment lifecycle, because the host is already
                    // started. prepareView runs before the view is attached and setUpView after
                    // it. A component whose view is null is still started, resumed and kept.
                    component.onCreate(null);

                    View componentView = component.createView(activity, container, componentJson);
                    if (componentView != null) {
                        component.prepareView(componentView);
                        container.addView(componentView);
                        component.setUpView(componentView);
                    }

                    component.onStart();
                    component.onResume();
                    componentArrayList.add(component);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The new list replaces the old one only after every entry has been processed.
        components = componentArrayList;
        if (components.size() == 0) {
            showEmptyLayout();
        }
    }

    /**
     * Shared by network errors, non-200 status, parse failures and zero rendered components. The
     * empty layout is set to no-internet mode with a retry listener in onCreateView.
     */
    public final void showEmptyLayout() {
        shimmerLayout.stopShimmer();
        loadingLayout.setVisibility(View.GONE);
        componentContainer.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Records the current city id as the baseline before the first onResume, starts the ad load
     * for the home-page trending screen type, and logs a "Home_Page" screen event.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity();
        lastUserId = currentUserId();
        LannovelApplication application = LannovelApplication.instance;
        AdManagerAdView view = adView;
        GoogleAdMobUtitlity.SCREEN_TYPE screenType = GoogleAdMobUtitlity.SCREEN_TYPE.HOME_PAGE_TRENDING;
        ItemScrollListener listener = new ItemScrollListener(this, 4);
        // the ad load is posted to the ad view with a short delay
        view.postDelayed(new AuthCallbackHandler(application, view, screenType, listener), 50L);

        BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
        bbAnalyticsEvent.screenName = "Home_Page";
        LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh instance components is still null, so this loop only reaches components
        // rendered earlier on the same instance.
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onCreateOptionsMenu(menu, inflater);
            }
        }
    }

    /**
     * Binds every view that loadComponents, renderComponents and showEmptyLayout touch. It also
     * fixes the ad size at 300x250 and enables the options menu so that onCreateOptionsMenu is
     * called and forwarded.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_load_components, container, false);

        componentContainer = (LinearLayout) rootView.findViewById(R.id.component_container);
        emptyLayout = (LannovelEmptyLayout) rootView.findViewById(R.id.empty_layout);
        ViewStub shimmerStub = (ViewStub) rootView.findViewById(R.id.shimmer_stub);

        String title = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("page_title");
        }

        // A page title equal to the localized "all" string gets the home-page shimmer; any other
        // or missing title gets the category shimmer.
        if (title != null && title.equals(getString(R.string.all)))
            shimmerStub.setLayoutResource(R.layout.shimmer_homepage_layout);
        else
            shimmerStub.setLayoutResource(R.layout.shimmer_category_handler);

        // The shimmer container comes from the stub's layout, so it can only be found after this
        // inflate.
        shimmerStub.inflate();
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_layout);
        separatorView = rootView.findViewById(R.id.separatorView);
        adView = (AdManagerAdView) rootView.findViewById(R.id.adView);
        adView.setAdSizes(new AdSize(300, 250));
        emptyLayout.setMode(LannovelEmptyLayout.MODE.NO_INTERNET_MODE);
        emptyLayout.setButtonClickListener(new ErrorRetryListener(this, 3));


        setHasOptionsMenu(true);
        String.valueOf(lastUserId);
        GATracker.trackScreen(GATracker.CODE.LANNOVEL_HOMEPAGE.toString());
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onDestroy();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad is destroyed with the view. Pending requests registered against this fragment are
        // cancelled before the component views are released.
        GoogleAdMobUtitlity.destroyAd(adView);
        LannovelNetwork.getInstance().cancel(this);
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onDestroyView();
            }
        }
    }

    @Override
    public final void onError(NetworkException exception) {
        showEmptyLayout();
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onPause();
            }
        }
    }

    @Override
    public final void onResume() {
        // Resumes the ad first. If the city id changed, components get onUserChanged with the new
        // id instead of onResume. For example, with lastUserId 5 and a current id of 7, lastUserId
        // becomes 7 and each component receives onUserChanged(7).
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
        getActivity();
        long userId = currentUserId();
        if (userId != lastUserId) {
            lastUserId = userId;
            if (components != null && !components.isEmpty()) {
                for (BaseComponent component : components) {
                    component.onUserChanged(userId);
                }
            }
        } else {
            if (components != null && !components.isEmpty()) {
                for (BaseComponent component : components) {
                    component.onResume();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public final void onStart() {
        // Forwards to the components and reports the home tab as started for app indexing; onStop
        // mirrors this.
        super.onStart();
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onStart();
            }
        }
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.HOME);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (components != null && !components.isEmpty()) {
            for (BaseComponent component : components) {
                component.onStop();
            }
        }
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.HOME);
    }

    @Override
    public final void onSuccess(Response<String> response) {
        shimmerLayout.stopShimmer();
        loadingLayout.setVisibility(View.GONE);
        if (response != null) {
            int statusCode = response.status.code;
            if (statusCode == 200) {
                String json = response.body;

                try {
                    // The expected path is getLayoutComponentsResponse → getLayoutComponents →
                    // componetList. A missing key throws and leads to the empty layout.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("getLayoutComponentsResponse").getJSONObject("getLayoutComponents");
                    JSONArray componentsArray = jsonObject.getJSONArray("componetList");
                    FragmentActivity activity = getActivity();
                    // Rendering is skipped when the activity is gone or finishing, because
                    // components are built against it.
                    if (activity != null && !activity.isFinishing()) {
                        renderComponents(activity, componentsArray, this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new NetworkException(e.getMessage());
                    showEmptyLayout();
                }
            } else {
                new NetworkException("Invalid response code : " + statusCode);
                // Any status other than 200 shows the empty layout.
                showEmptyLayout();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadComponents();
    }
}
