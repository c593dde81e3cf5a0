/*
 * Shows the recruiter landing screen. It picks an offer card or a plain card from stored
 * preferences, hosts a child list of posted jobs, and shows either a login prompt or the logged-in
 * controls. onCreateView finds every view and builds the child fragment. refreshState runs from
 * onResume and after a matching activity result; it switches the login-dependent views and, for a
 * logged-in user, requests the user's packs and refreshes the child. refreshState reads fields
 * that onCreateView sets, so it must not run before the view exists.
 */
package com.lannovel.jobs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.authentication.AuthGACodeBuilder;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.UserPackResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.RecruiterHomePage;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.AccountHelper;

import java.util.HashMap;
import java.util.Map;

public class RecruiterLandingPageFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public RelativeLayout noOfferLayout;
    public RelativeLayout offerLayout;
    public TextView hireCandidatesText;
    public LinearLayout loginPromptLayout;
    public LinearLayout loggedInLayout;
    public TextView loginText;
    public View footerView;
    public TextView recruiterHomeText;
    /**
     * Child fragment created in onCreateView; refreshState calls its refresh each time the
     * logged-in state is shown.
     */
    public PostedJobsFragment postedJobsFragment;
    /**
     * Holds only the latest pack request; each refreshState overwrites it, and onDestroyView
     * cancels whatever it holds at that moment.
     */
    public LannovelRequest jobsRequest;
    public boolean offerEnabled = false;
    public SearchCandidateHelper searchHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2016 re-run refreshState; any other result leaves the
        // login-dependent views as they are.
        if (requestCode == 2016) {
            refreshState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_landingpage_loginhire:
                // The login screen is opened with an isSkippable flag of false, passing this
                // fragment alongside the host activity and a screen code built from this class.
                HashMap<String, Object> map = new HashMap<>();
                map.put("isSkippable", false);
                AccountHelper.showLoginScreenDefault(getActivity(),this, AuthGACodeBuilder.getScreen(getClass()), map);
                break;
            case R.id.activity_landingpage_hire:
                GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_hirecandidates_click");
                Intent intent = new Intent(getActivity(), RecruiterHomePage.class);
                getActivity().startActivity(intent);
                break;
            case R.id.activity_landingpage_loggedin_loginlogin:
                // Opens the same activity as the hire button, but with the extra to set to 1; the
                // hire button sends no extras and fires an analytics event first.
                Intent candidates = new Intent(getActivity(), RecruiterHomePage.class);
                candidates.putExtra("to", 1);
                getActivity().startActivity(candidates);
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Save and share actions from the host menu are removed whenever this fragment builds its
        // options.
        menu.removeItem(R.id.action_save);
        menu.removeItem(R.id.action_share);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recruiter_landing_page, container, false);
        noOfferLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_landing_page_nooffercontainer);
        offerLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_landing_page_offercontainer);
        hireCandidatesText = (TextView) rootView.findViewById(R.id.activity_landingpage_hire);
        loginPromptLayout = (LinearLayout) rootView.findViewById(R.id.activity_landingpage_loginrequired);
        loggedInLayout = (LinearLayout) rootView.findViewById(R.id.activity_landingpage_loggedin);
        loginText = (TextView) rootView.findViewById(R.id.activity_landingpage_loginhire);
        recruiterHomeText = (TextView) rootView.findViewById(R.id.activity_landingpage_loggedin_loginlogin);
        footerView = rootView.findViewById(R.id.fragment_landing_page_footer);

        hireCandidatesText.setOnClickListener(this);
        recruiterHomeText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        searchHelper = new SearchCandidateHelper();

        // The offer card shows only when the stored preference is exactly "1". A missing value
        // falls back to "" and so, like "0" or "true", picks the no-offer card.
        offerEnabled = "1".equals(SharedPreferenceManager.getString(LannovelApplication.context, "is_offer_enabled_on_landing_page", ""));
        offerLayout.setVisibility(offerEnabled ? View.VISIBLE : View.GONE);
        noOfferLayout.setVisibility(offerEnabled ? View.GONE : View.VISIBLE);
        // All offer texts come from stored preferences, each defaulting to an empty string. The
        // percent and its message fill one format string, and the validity date is rendered as
        // HTML.
        if (offerEnabled) {
            ((TextView) rootView.findViewById(R.id.fragment_landing__page_offer_name)).setText(SharedPreferenceManager.getString(LannovelApplication.context, "offer_name", ""));
            ((TextView) rootView.findViewById(R.id.fragment_landing_page_offer)).setText(getString(R.string.recruiter_lp_offer, SharedPreferenceManager.getString(LannovelApplication.context, "offer_percent", ""), SharedPreferenceManager.getString(LannovelApplication.context, "offer_percent_message", "")));
            ((TextView) offerLayout.findViewById(R.id.fragment_landing_page_couponcode)).setText(SharedPreferenceManager.getString(LannovelApplication.context, "offer_coupan_codes", ""));
            ((TextView) offerLayout.findViewById(R.id.fragment_landing_page_offervalidityremaining)).setText(Utills.fromHtml(getString(R.string.recruiter_lp_offer_valid_till, SharedPreferenceManager.getString(LannovelApplication.context, "offer_valid_till", ""))));
        }

        // The child is committed into the jobs container with Size 2 and isScrollable false. It
        // gets a back-reference to this fragment through landingFragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        postedJobsFragment = new PostedJobsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Size", 2);
        bundle.putBoolean("isScrollable", false);
        postedJobsFragment.setArguments(bundle);
        postedJobsFragment.landingFragment = this;
        transaction.replace(R.id.fragment_landing_page_jobs, postedJobsFragment, null);
        transaction.commit();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only the request started by the most recent refreshState is cancelled here.
        if (jobsRequest != null) jobsRequest.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the menu makes onCreateOptionsMenu run again, so save and share are removed
        // each time the screen returns.
        getActivity().invalidateOptionsMenu();
        refreshState();
    }

    public void refreshState() {
        boolean isLoggedIn = AuthenticationManager.INSTANCE.isLoggedIn();
        // The home link and the logged-in layout show together, and the login prompt shows in
        // exactly the opposite case.
        recruiterHomeText.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        loggedInLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        loginPromptLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        if (isLoggedIn) {
            // Fetch the packs the logged-in recruiter owns
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Lannovel-Client", "jobs");
            headers.put("Content-Type", "Application/json");
            Method method = Method.GET;
            // The pack request is a GET with a client header and a JSON content type, keyed by the
            // current user id in the query. Its result goes to a LandingResponseListener built
            // with this fragment and 0.
            jobsRequest = VolleyHelper.sendRequest(method,
                    "https://api.jobs-portal.example/jobs/v1/lead/product?userId=" + UserUtils.getUserId(), UserPackResponse.class, headers, null, new LandingResponseListener(this, 0), null);
            postedJobsFragment.refresh();
        } else {
            // When signed out no request is made and the child is not refreshed; the two static
            // search flags are forced to false instead.
            SearchCandidateHelper.isSearchActive = false;
            SearchCandidateHelper.hasPack = false;
        }
    }
}
