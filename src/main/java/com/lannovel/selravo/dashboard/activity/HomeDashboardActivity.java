package com.lannovel.selravo.dashboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.ui.BookingDetailsActivity;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.controller.HomeDashboardSession;
import com.lannovel.selravo.dashboard.fragments.CompletedTab;
import com.lannovel.selravo.dashboard.fragments.InProgressTab;
import com.lannovel.selravo.dashboard.fragments.ServicesEmptyFragment;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.dashboard.models.HomeDashboard;
import com.lannovel.selravo.dashboard.tasks.GetUserBookingDashBoardTask;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;

/**
 * The user's service requests and bookings, in two tabs: in progress and completed. The
 * dashboard loads as the screen opens; with nothing to show both tabs show their empty state.
 * "isFinish" closes the screen on back instead of returning to the services home.
 */
public class HomeDashboardActivity extends AppCompatActivity implements HomeDashboardController,
        LannovelNetworkRequest.Callback<HomeDashboard> {

    public final HomeDashboardSession session = new HomeDashboardSession();
    public GetUserBookingDashBoardTask dashboardTask;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View progressView;
    public boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.svc_home_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lannovel_services);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        viewPager = findViewById(R.id.svc_dashboard_pager);
        tabLayout = findViewById(R.id.svc_dashboard_tabs);
        progressView = findViewById(R.id.svc_dashboard_progress);
        dashboardTask = new GetUserBookingDashBoardTask(this);
        // loadDashboard starts with cancel(), which clears active: set it once the load has begun
        dashboardTask.loadDashboard(this);
        dashboardTask.active = true;
        if (dashboardTask.pendingCount == 0) {
            showTabs();
        }
    }

    @Override
    protected void onDestroy() {
        dashboardTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onSuccess(HomeDashboard dashboard) {
        session.dashboard = dashboard;
        showTabs();
    }

    @Override
    public void onError(int errorCode, String message) {
        showTabs();
    }

    /** The tabs read the session's dashboard when they are created. */
    public void showTabs() {
        progressView.setVisibility(View.GONE);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // a tab with nothing to list shows the empty state: page 2 upcoming, 1 completed
                if ((position == 0 ? session.getDashboard().getInProgressList() : session.getDashboard().getCompletedList()).isEmpty()) {
                    ServicesEmptyFragment empty = new ServicesEmptyFragment();
                    empty.setArguments(new Bundle());
                    empty.getArguments().putInt("page", 2 - position);
                    return empty;
                }
                return position == 0 ? new InProgressTab() : new CompletedTab();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "In progress" : "Completed";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        if (!isFinish) {
            ServicesHelper.openServicesHome(this);
        }
        finish();
    }

    @Override
    public HomeDashboardSession getDashboardSession() {
        return session;
    }

    @Override
    public void onEmptyState() {
        ServicesHelper.openServicesHome(this);
    }

    @Override
    public void openResults(DashboardInstaconnectModel model) {
        openInstaconnectSearch(model);
    }

    @Override
    public void launchInstaconnect(DashboardInstaconnectModel model) {
        openInstaconnectSearch(model);
    }

    @Override
    public void startInstaconnectRequest(DashboardInstaconnectModel model) {
        startActivityForResult(ServicesHelper.createInstaconnectFeedbackIntent(this, model), 100);
    }

    /** Resumes the search with its id, service name and locality. */
    @Override
    public void openInstaconnectSearch(DashboardInstaconnectModel model) {
        Intent intent = new Intent(this, SearchProcessing.class);
        intent.putExtra("searchId", model.searchId);
        intent.putExtra("serviceName", model.serviceName);
        intent.putExtra("searchLocality", model.locality);
        intent.putExtra("isResume", true);
        startActivity(intent);
    }

    @Override
    public void openBookNowDetails(DashboardBooknowModel model) {
        Intent intent = new Intent(this, BookingDetailsActivity.class);
        intent.putExtra("booknow_model", model);
        startActivity(intent);
    }
}
