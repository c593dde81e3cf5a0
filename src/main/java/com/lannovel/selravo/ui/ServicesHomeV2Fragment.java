/*
 * Builds the services home screen from two local content-provider queries (active book-now links
 * and evaluate categories), a JSON list of other services stored in preferences, and a user
 * booking dashboard that is reloaded on every start. onCreateView wires the views, starts both
 * cursor loaders and registers for the home_city_changed broadcast. Each load result fills or
 * hides its section and then recomputes whether the city prompt shows. Picking a city returns
 * through onActivityResult with request code 101, which saves the city and broadcasts it.
 * onDestroyView undoes that setup: it clears pending handler posts, cancels the booking task,
 * unregisters the receiver and destroys both loaders.
 */
package com.lannovel.selravo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.analytics.UiThreadTask;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.ui.BookingDetailsActivity;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.controller.HomeDashboardSession;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.dashboard.models.HomeDashboard;
import com.lannovel.selravo.dashboard.tasks.GetUserBookingDashBoardTask;
import com.lannovel.selravo.dashboard.widgets.ServicesDashboardWidget;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;
import com.lannovel.selravo.instaconnect.controller.InstaConnectCallbacks;
import com.lannovel.selravo.instaconnect.customview.ServicesBookNowGridWidget;
import com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget;
import com.lannovel.selravo.model.OtherServicesModel;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.model.servicesmetacategory.EvaluateAndChooseNowModel;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.persistence.ServicesDBHelper;
import com.lannovel.selravo.ui.widgets.BrowseAdsWidget;
import com.lannovel.selravo.ui.widgets.ChooseCityWidget;
import com.lannovel.selravo.utils.ServicesGAHelper;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.utils.AppIndexingHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The fragment plays four roles: it handles clicks for the city button and the search views, it
 * receives the cursor-loader callbacks, and it serves as InstaConnectCallbacks and as the
 * HomeDashboardController that the dashboard widget is given in onCreateView.
 */
public class ServicesHomeV2Fragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        InstaConnectCallbacks, HomeDashboardController {
    public ChooseCityWidget cityWidget;
    public LinearLayout evaluateContainer;
    public BrowseAdsWidget browseAdsWidget;
    public RelativeLayout headerContainer;
    public receivers.IndexedBroadcastReceiver cityReceiver;
    public LinearLayout cityPromptContainer;
    /**
     * Set from the container's height in onCreateView; applyLayoutParams uses it as the fixed
     * header height when isKeypad is true, and it stays 0 until onCreateView runs.
     */
    public int headerHeight;
    /**
     * gaTrackable is set in onCreateView when ServicesManager reports the translation is not
     * stale. gaSent keeps the home load-time event to at most one send per fragment instance.
     */
    public boolean gaTrackable, gaSent;
    public final String tag;
    /**
     * Posts the delayed task scheduled after loading; cleared in onDestroyView.
     */
    public final Handler handler;
    public LinearLayout bottomContainer;
    public CardView searchCard;
    public ServicesDashboardWidget dashboardWidget;
    public GetUserBookingDashBoardTask userBookingTask;
    public ServicesBookNowGridWidget bookNowWidget;
    /**
     * Created anew in each onCreateView. Its dashboard is replaced in onStart, and
     * getDashboardSession hands it to the dashboard widget.
     */
    public HomeDashboardSession dashboardSession;

    public ServicesHomeV2Fragment() {
        tag = "ServicesHomeV2Fragment";
        headerHeight = 0;
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        dashboardSession = new HomeDashboardSession();
        headerHeight = container.getHeight();
        View view = inflater.inflate(R.layout.fragment_services_home_v2, container, false);

        searchCard = (CardView) view.findViewById(R.id.search_card);
        headerContainer = (RelativeLayout) view.findViewById(R.id.header);
        cityPromptContainer = (LinearLayout) view.findViewById(R.id.city_prompt_container);
        bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container);

        bookNowWidget = (ServicesBookNowGridWidget) view.findViewById(R.id.services_book_now_grid);
        cityWidget = (ChooseCityWidget) view.findViewById(R.id.city_widget);
        // City-button clicks reach onClick, whose choose_city_button case opens
        // CitySelectionActivity with request code 101.
        cityWidget.setCityClickListener(this);
        LinearLayout evaluateContainer = (LinearLayout) view.findViewById(R.id.evaluate_container);
        this.evaluateContainer = evaluateContainer;
        dashboardWidget = (ServicesDashboardWidget) view.findViewById(R.id.service_dashboard_widget);
        dashboardWidget.setDashboardController(this);
        browseAdsWidget = (BrowseAdsWidget) view.findViewById(R.id.browse_widget);

        // Built with the application context rather than the activity; it is cancelled in
        // onDestroyView and loads the dashboard again in each onStart.
        userBookingTask = new GetUserBookingDashBoardTask(getActivity().getApplicationContext());

        RelativeLayout searchLayout = (RelativeLayout) view.findViewById(R.id.search_id);
        searchLayout.setOnClickListener(this);
        searchCard.setOnClickListener(this);
        // Loader 300 queries active book-now rows and loader 302 queries evaluate rows, as set up
        // in onCreateLoader. initLoader reuses a live loader with the same id instead of starting
        // a new query.
        getLoaderManager().initLoader(300, null, this);
        getLoaderManager().initLoader(302, null, this);
        // Each onCreateView registers a new receiver, so the unregister in onDestroyView must run
        // before the next registration.
        cityReceiver = new receivers.IndexedBroadcastReceiver(this, 27);
        // The receiver is not exported and only accepts senders holding the custom permission, the
        // same permission onActivityResult passes to sendBroadcast.
        ContextCompat.registerReceiver(requireActivity(), cityReceiver, new
                        IntentFilter("home_city_changed"),
                "com.lannovel.permission.CUSTOM_BROADCAST", null,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        headerContainer.addOnLayoutChangeListener(new listeners.IndexedLayoutChangeListener(this, 1));
        // When the translation is stale, gaTrackable stays false and onLoadFinished holds off the
        // load-time event until ServicesManager has a pageLoadStartTime other than -1.
        if (!ServicesManager.getInstance(getActivity()).isTranslationStale()) {
            gaTrackable = true;
        }
        getActivity();
        if (!TextUtils.isEmpty(UserUtils.getCityName())) {
            ServicesManager.getInstance(getActivity()).sendEmptyMessage(12);
        }
        return view;
    }

    /**
     * When isKeypad is false, the header wraps its content and the bottom container sits below
     * evaluate_header. When it is true, the header is pinned to headerHeight and the bottom
     * container is aligned to the parent's bottom. Only headerContainer is null-checked;
     * bottomContainer is assigned in the same onCreateView, so the call is a no-op only before
     * that runs.
     */
    public static void applyLayoutParams(ServicesHomeV2Fragment fragment, boolean isKeypad) {
        if (fragment.headerContainer != null) {
            if (!isKeypad) {
                RelativeLayout.LayoutParams morphLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                fragment.headerContainer.setLayoutParams(morphLayout);
                RelativeLayout.LayoutParams bottomContainerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bottomContainerParams.addRule(RelativeLayout.BELOW, R.id.evaluate_header);
                fragment.bottomContainer.setLayoutParams(bottomContainerParams);
                fragment.bottomContainer.requestLayout();
                fragment.headerContainer.requestLayout();
            } else {
                RelativeLayout.LayoutParams morphLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        fragment.headerHeight);
                fragment.headerContainer.setLayoutParams(morphLayout);
                RelativeLayout.LayoutParams bottomContainerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bottomContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                fragment.bottomContainer.setLayoutParams(bottomContainerParams);
                fragment.bottomContainer.requestLayout();
                fragment.headerContainer.requestLayout();
            }
        }
    }

    /**
     * Hides the city prompt while any of the browse, evaluate or book-now sections is visible.
     * Otherwise it shows the prompt only if the city widget is hidden, so this method never shows
     * both at once. Example: book-now GONE, evaluate GONE after an empty cursor, browse GONE and
     * cityWidget GONE, so the prompt becomes VISIBLE.
     */
    public void updateCityPromptVisibility() {
        if ((browseAdsWidget.getVisibility() == View.VISIBLE) || (evaluateContainer.getVisibility() == View.VISIBLE) || (bookNowWidget.getVisibility() == View
                .VISIBLE)) {
            if (cityPromptContainer != null) {
                cityPromptContainer.setVisibility(View.GONE);
            }
        } else {
            if ((cityPromptContainer != null) && (cityWidget.getVisibility() != View.VISIBLE))
                cityPromptContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the delayed UiThreadTask that onLoadFinished posts, so it cannot run against views
        // released here.
        handler.removeCallbacksAndMessages(null);
        userBookingTask.cancel();
        if (cityReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(cityReceiver);
        }
        // Destroying both loaders stops further onLoadFinished calls from touching these views;
        // the next onCreateView's initLoader starts them again.
        getLoaderManager().destroyLoader(300);
        getLoaderManager().destroyLoader(302);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // City selection result. The code reads data only on RESULT_OK and relies on it being
            // non-null there; a missing id extra reads as 0. The broadcast reaches every
            // registered home_city_changed receiver, including this fragment's own.
            case 101:
                if (Activity.RESULT_OK == resultCode) {
                    if ((cityPromptContainer != null) && (cityWidget.getVisibility() != View.VISIBLE))
                        cityPromptContainer.setVisibility(View.VISIBLE);
                    Long cityID = data.getLongExtra("selected_city_id", 0);
                    String cityName = data.getStringExtra("selected_item");
                    UserUtils.setCityId(cityID, getActivity());
                    getActivity();
                    UserUtils.setCityName(cityName);
                    Intent i = new Intent("home_city_changed");
                    i.putExtra("cityId", cityID);
                    i.putExtra("cityName", cityName);
                    getActivity().sendBroadcast(i, "com.lannovel.permission.CUSTOM_BROADCAST");
                }
                break;
            // Mobile verification result. The custom dimension is set whenever data is present,
            // but only a "success" result completes login, logs the event, shows the toast and
            // opens the dashboard; any other result, or null data, ends here.
            case 303:
                if (requestCode == 303 && data != null) {
                    String result = data.getStringExtra("verification_result");
                    GATracker.setCustomDimension(5, getActivity()
                            .getIntent().getStringExtra("from"));
                    if ("success".equals(result)) {
                        GATracker.trackEvent("lannovel", "lannovel_registration_response",
                                "_success_mobile");
                        LannovelAuthenticationProviderv2.INSTANCE
                                .onMobileLoginComplete(data.getStringExtra("response"));
                        Toast.makeText(getActivity(), getString
                                (R.string.sign_in_success_message), Toast.LENGTH_SHORT).show();
                        onEmptyState();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city_button:
                startActivityForResult(new Intent(getActivity(), CitySelectionActivity.class),
                        101);
                break;
            // With no stored city name, the search tap sends the user to city selection (code 101)
            // first; otherwise it opens ServicesHomeContainerActivity on the search fragment and
            // logs the click.
            case R.id.search_id:
                int id = view.getId();
                getActivity();
                if (UserUtils.getCityName() == null) {
                    startActivityForResult(new Intent(getActivity(),
                            CitySelectionActivity.class), 101);
                } else if (id == R.id.search_id) {
                    Intent intent = new Intent(getActivity(), ServicesHomeContainerActivity.class);
                    intent.putExtra("key_frag_tag", "ServicesSearchFragment");
                    startActivity(intent);
                    GATracker.trackEvent("selraVo", "selraVo_hp", "_search_click");
                }
                break;
            // The card opens the dashboard only when a JWT token is stored or ServicesHelper
            // reports a login; otherwise the tap does nothing. onStart uses the same test to show
            // the card.
            case R.id.search_card:
                boolean isProfileSaved = !TextUtils.isEmpty(ServicePreference.getInstance
                        (getActivity()).getJwtToken()) || ServicesHelper
                        .isLoggedIn(getActivity());
                if (isProfileSaved) {
                    onEmptyState();
                }
        }
    }

    /**
     * Reached after a successful mobile login (code 303) and from a signed-in tap on the search
     * card.
     */
    @Override
    public void onEmptyState() {
        Intent intent = new Intent(getActivity(), HomeDashboardActivity.class);
        intent.putExtra("isFinish", false);
        getActivity().startActivity(intent);
    }

    /**
     * Uses request code 100, which onActivityResult does not handle, so the result falls into the
     * default case; startInstaconnectRequest does the same.
     */
    @Override
    public void launchInstaconnect(DashboardInstaconnectModel instaconnectModel) {
        startActivityForResult(ServicesHelper.createInstaconnectFeedbackIntent
                (getActivity(), instaconnectModel), 100);
    }

    /**
     * The city widget is shown exactly when no city name is stored. The search card is only ever
     * made visible here, never hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateCityPromptVisibility();

        getActivity();
        if (UserUtils.getCityName() == null) {
            cityWidget.setVisibility(View.VISIBLE);
        } else {
            cityWidget.setVisibility(View.GONE);
        }
        if (searchCard != null && (!TextUtils.isEmpty(ServicePreference.getInstance(getActivity
                ()).getJwtToken()) || ServicesHelper.isLoggedIn(getActivity()))) {
            searchCard.setVisibility(View.VISIBLE);
        }
        // Reset the dashboard held by the in-memory session.
        HomeDashboardSession session = this.dashboardSession;
        // The session gets an empty HomeDashboard before updateFeedbackCard runs and before the
        // booking task is handed an InternalStorageTask bound to this fragment.
        HomeDashboard dashboard = new HomeDashboard();
        // The swap happens while holding the session's monitor, so code that also locks the
        // session never sees it half done.
        synchronized (session) {
            session.dashboard = dashboard;
        }
        updateFeedbackCard();
        userBookingTask.loadDashboard(new InternalStorageTask(this));
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.SERVICES);
    }

    @Override
    public void onStop() {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.SERVICES);
        super.onStop();
    }

    /**
     * Id 300 selects BOOK_NOW_URI rows where active = 1; id 302 selects every EVALUATE_URI row;
     * any other id gets null.
     */
    @Override
    public Loader onCreateLoader(int i, Bundle args) {
        if (i == 300) {
            String selection = "active=?";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            return new CursorLoader(getActivity(), DataProvider.BOOK_NOW_URI, null, selection,
                    selectionArgs, null);
        } else if (i == 302) {
            return new CursorLoader(getActivity(), DataProvider.EVALUATE_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        int loaderId = loader.getId();
        Cursor cursor = data;
        cursor.getCount();
        // Book-now path: an empty cursor hides the grid. Otherwise each row becomes a BookNowModel
        // in cursor order, and the int columns active and b_enable map to true only when they
        // equal 1. The capacity of 4 is only a starting size; the list grows with the row count.
        if (loaderId == 300) {
            if (cursor.getCount() == 0) {
                bookNowWidget.setVisibility(View.GONE);
            } else if (cursor.getCount() > 0) {
                ArrayList<BookNowModel> bookNowList = new ArrayList<>(4);
                if (cursor.moveToFirst()) {
                    do {
                        BookNowModel item = new BookNowModel();
                        item.setLinkId(cursor.getLong(cursor.getColumnIndex("_id")));
                        item.setHelperCatId(cursor.getLong(cursor.getColumnIndex("b_helper_cat_id")));
                        item.setActive(1 == cursor.getInt(cursor.getColumnIndex("active")));
                        item.setBookNowUrl(cursor.getString(cursor.getColumnIndex("b_url")));
                        item.setLinkName(cursor.getString(cursor.getColumnIndex("l_name")));
                        item.setPartnerCount(cursor.getInt(cursor.getColumnIndex("p_count")));
                        item.setBookNowEnable(1 == cursor.getInt(cursor.getColumnIndex("b_enable")));
                        item.setIconUrl(cursor.getString(cursor.getColumnIndex("b_icon_url")));

                        item.getIconUrl();
                        item.getLinkId();
                        item.getLinkName();
                        bookNowList.add(item);
                    } while (cursor.moveToNext());
                }
                bookNowList.size();
                if (bookNowWidget != null) {
                    if (bookNowList.size() > 0) {
                        bookNowWidget.setVisibility(View.VISIBLE);
                        bookNowWidget.setItems(bookNowList, false);
                    } else {
                        bookNowWidget.setVisibility(View.GONE);
                    }
                }
            }
            // Refreshed on every loader 300 result. A missing or empty other_services preference
            // hides the browse widget through showOtherServices(null).
            String otherServices = ServicePreference.getInstance(LannovelApplication.context).preferences
                    .getString("other_services", null);
            if (otherServices != null && !otherServices.isEmpty()) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // OtherServicesModel objects instead of generic maps.
                TypeToken<ArrayList<OtherServicesModel>> typeToken = new TypeToken<ArrayList<OtherServicesModel>>() {
                };
                Gson gson = new Gson();
                showOtherServices((ArrayList<OtherServicesModel>) gson.fromJson(ServicePreference
                        .getInstance(LannovelApplication.context).preferences.getString("other_services", null), typeToken.getType()));
            } else {
                showOtherServices(null);
            }
            // The load-time event goes out once: at once when gaTrackable is set, otherwise only
            // when pageLoadStartTime is no longer -1. While it is still -1, the check repeats on
            // the next loader 300 result.
            if (!gaSent) {
                if (gaTrackable) {
                    ServicesGAHelper.logHomeLoadTime(this, gaTrackable);
                    gaSent = true;
                } else {
                    if (ServicesManager.getInstance(getContext()).pageLoadStartTime != -1) {
                        ServicesGAHelper.logHomeLoadTime(this, gaTrackable);
                        gaSent = true;
                    }
                }
            }
        } else if (loaderId == 302) {
            if (cursor.getCount() == 0) {
                evaluateContainer.setVisibility(View.GONE);
            } else if (cursor.getCount() > 0) {
                evaluateContainer.setVisibility(View.VISIBLE);
                if (evaluateContainer != null && evaluateContainer.getChildCount() > 0) {
                    evaluateContainer.removeAllViews();
                }
                ArrayList<EvaluateAndChooseNowModel> evaluateChooseItemList = ServicesDBHelper
                        .parseEvaluateAndChooseCursor(cursor);
                if (evaluateChooseItemList.size() > 0) {
                    boolean isTitleView;
                    for (EvaluateAndChooseNowModel item : evaluateChooseItemList) {
                        isTitleView = evaluateContainer.getChildCount() <= 0;
                        if (item != null && item.getSubCategories() != null && item.getSubCategories().size() > 0) {
                            ServicesEvaluateWidget evaluateView = new ServicesEvaluateWidget
                                    (getActivity(), false);
                            evaluateView.setTag(item.getCategoryId());
                            ArrayList<EvaluateAndChooseNowModel.SubCategories> subCategories = item
                                    .getSubCategories();
                            evaluateView.bindData(item.getCategoryName(),
                                    getString(R.string.evaluate_item_sub_heading), subCategories);
                            if (!isTitleView) {
                                View headerTitle = evaluateView.headerTitle;
                                if (headerTitle != null)
                                    headerTitle.setVisibility(View.GONE);
                            }
                            evaluateContainer.addView(evaluateView);
                        }
                    }
                }
            }
        }
        // Runs after either loader, so the prompt follows the latest section visibility. Each
        // result then posts a new UiThreadTask 50000 ms (50 s) later, and onDestroyView clears
        // them all.
        updateCityPromptVisibility();
        handler.postDelayed(new UiThreadTask(this, 11), 50000);
    }

    /**
     * The cursor is read inside onLoadFinished and is not kept in any field of this class.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public HomeDashboardSession getDashboardSession() {
        return this.dashboardSession;
    }

    /**
     * A null or empty list hides the browse widget; otherwise the widget shows these ads with this
     * fragment passed along.
     */
    public void showOtherServices(ArrayList<OtherServicesModel> otherServicesList) {
        if (browseAdsWidget != null) {
            if (otherServicesList != null && otherServicesList.size() > 0) {
                browseAdsWidget.setVisibility(View.VISIBLE);
                browseAdsWidget.setAds(otherServicesList, false, this);
            } else {
                browseAdsWidget.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openResults(DashboardInstaconnectModel dashboarInstaconnectModel) {
    }

    @Override
    public void startInstaconnectRequest(DashboardInstaconnectModel dashboardInstaconnectModel) {
        startActivityForResult(ServicesHelper.createInstaconnectFeedbackIntent
                (getActivity(), dashboardInstaconnectModel), 100);
    }

    @Override
    public void openBookNowDetails(DashboardBooknowModel dashboardBooknowModel) {
        Intent intent = new Intent(getActivity(), BookingDetailsActivity.class);
        intent.putExtra("booknow_model", dashboardBooknowModel);
        startActivity(intent);
    }

    /**
     * The card shows when there is any in-progress item. Otherwise it shows only if some completed
     * item is an InstaConnect model with feedbackRequired set, and a null completed list hides it.
     * Example: no in-progress items and completed = [book-now item, InstaConnect item with
     * feedbackRequired false], so the card is hidden. getInProgressList must not return null,
     * since size() is called on it directly.
     */
    public void updateFeedbackCard() {
        if (dashboardSession.getDashboard().getInProgressList().size() > 0) {
            dashboardWidget.setVisibility(View.VISIBLE);
            dashboardWidget.refreshItems();
        } else if (dashboardSession.getDashboard().getCompletedList() == null
                || dashboardSession.getDashboard().getCompletedList().size() < 0) {
            dashboardWidget.setVisibility(View.GONE);
        } else {
            boolean isInstaConnectFeedbackPending = false;
            for (DashBoardCoreModel model : dashboardSession.getDashboard().getCompletedList()) {
                if (model.getModel() instanceof DashboardInstaconnectModel
                        && ((DashboardInstaconnectModel) model.getModel()).feedbackRequired) {
                    isInstaConnectFeedbackPending = true;
                    break;
                }
            }

            if (isInstaConnectFeedbackPending) {
                dashboardWidget.setVisibility(View.VISIBLE);
                dashboardWidget.refreshItems();
            } else {
                dashboardWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reopens an existing search in SearchProcessing with isResume set, passing the search id,
     * service name and locality from the model.
     */
    @Override
    public void openInstaconnectSearch(DashboardInstaconnectModel dashboardInstaconnectModel) {
        Intent intent = new Intent(getActivity(), SearchProcessing.class);
        intent.putExtra("searchId", dashboardInstaconnectModel.searchId);
        intent.putExtra("serviceName", dashboardInstaconnectModel.serviceName);
        intent.putExtra("searchLocality", dashboardInstaconnectModel.locality);
        intent.putExtra("isResume", true);
        startActivity(intent);
    }
}
