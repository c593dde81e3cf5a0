/*
 * Lists the signed-in recruiter's posted job ads in a RecyclerView, loaded page by page from the
 * recruiter search-ads endpoint. onCreateView binds the views, fires the first loadAds(0), and
 * gives PostedJobsAdapter the same ads list instance. When scrolling is enabled, it also attaches
 * an AdsScrollListener. SearchAdsCallback receives each page. currentRequest keeps the latest
 * request so refresh and onDestroy can cancel it. Public helpers show a contact dialog and open
 * ApplicantsActivity, and the options menu opens the ad-pack purchase screen.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.IPostedAdsCallBack;
import com.lannovel.jobs.rest.models.searchads.SearchAdsResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.activities.ApplicantsActivity;
import com.lannovel.jobs.ui.adapters.PostedJobsAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.controls.EmptySupportRecylcerView;
import com.lannovel.ui.myads.AdPacksActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PostedJobsFragment extends Fragment implements IPostedAdsCallBack
{
    public RecruiterLandingPageFragment landingFragment;

    public EmptySupportRecylcerView recyclerView;

    public PostedJobsAdapter adapter;

    /**
     * Set true when a search starts. The logged-out path of loadAds resets it only when the
     * loading view was visible.
     */
    public boolean loading;

    public ArrayList ads;

    public RelativeLayout emptyView;

    public View retryView;

    public View loadingView;

    public View errorView;

    public ProgressBar progressBar;

    public long nextFrom;

    /**
     * Latest request from loadAds. Only this one can be cancelled, since each new search
     * overwrites it.
     */
    public LannovelRequest currentRequest;

    public View rootView;

    /**
     * Sent as "size" with each search. It defaults to 10, but onCreate replaces it whenever
     * arguments exist.
     */
    public int pageSize = 10;

    /**
     * When false, onCreateView attaches no AdsScrollListener.
     */
    public boolean scrollable = true;

    public final HashMap extras = new HashMap();

    /**
     * The method is synchronized on the fragment. `from` is the result offset and is sent as a
     * string, while size is sent as a number. When offline, it shows a toast, hides the loading view
     * and offers retry for an empty list, leaving loading unchanged.
     */
    public final synchronized void loadAds(final long from)
    {
        if (!Utils.isOnline(LannovelApplication.context))
        {
            Toast.makeText(getActivity(), LannovelApplication.context.getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            loadingView.setVisibility(View.GONE);
            if (ads.isEmpty())
                retryView.setVisibility(View.VISIBLE);
            return;
        }

        // loading is raised before the login check, so it is also true on the logged-out path
        // unless reset below.
        loading = true;
        if (AuthenticationManager.INSTANCE.isLoggedIn())
        {
            HashMap params = new HashMap();
            HashMap filters = new HashMap();

            params.put("doc_language", "en");
            params.put("normalized", "true");
            params.put("source", "Android");
            params.put("caller", "SEARCH");
            // from is sent as a string and size as a number. For example, loadAds(20) with
            // pageSize 10 sends "from":"20" and "size":10.
            params.put("from", from + "");
            params.put("size", pageSize);
            // The userId filter is added only when a user id is stored. The other filters fix the
            // category to "93", the status to "0" and the ad type to "offer".
            if (!TextUtils.isEmpty(UserUtils.getUserId()))
                filters.put("userId", UserUtils.getUserId());
            filters.put("category_pgid", "93");
            filters.put("status", "0");
            filters.put("attribute_Ad_Type", "offer");
            params.put("filters", filters);


            HashMap headers = new HashMap();
            headers.put("X-Lannovel-Client", "jobs");
            headers.put("Content-Type", "Application/json");

            currentRequest = VolleyHelper.sendRequest(Method.POST, "https://api.marketplace.example/jobs/v1/recruiter/search-ads",
                    SearchAdsResponse.class, headers, params, new SearchAdsCallback(PostedJobsFragment.this), null);
        }
        else
        {
            if ((loadingView != null) && (loadingView.getVisibility() == View.VISIBLE))
            {
                loading = false;
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }
            // The retry view appears only for an empty list with the default page size of 10.
            // Other sizes leave it hidden.
            if ((ads != null) && ads.size() == 0 && pageSize == 10)
            {
                retryView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Bundle defaults apply to missing keys. Arguments without "Size" set pageSize to 0,
            // and arguments without "isScrollable" turn scrolling off.
            pageSize = getArguments().getInt("Size");
            scrollable = getArguments().getBoolean("isScrollable");
        }

        ads = new ArrayList<>();

        setHasOptionsMenu(true);

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The upgrade menu is inflated only for a logged-in user. Otherwise this fragment adds no
        // items.
        if (AuthenticationManager.INSTANCE.isLoggedIn())
        {
            inflater.inflate(R.menu.menu_upgrade_ad, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.action_upgrade)
        {
            GATracker.sendEvent("market", "market_Jobs_upgrade_your_ad_activity", "_buycredits");
            Intent intent = new Intent(getActivity(), AdPacksActivity.class);
            intent.putExtra("from", "Jobs Upgrade Ad");
            intent.putExtra("catId", "93");
            // Request code 943 marks the ad-pack purchase result. Category id "93" matches the
            // category filter used in loadAds.
            startActivityForResult(intent, 943);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_posted_ads, null);
        recyclerView = (EmptySupportRecylcerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
        retryView = rootView.findViewById(R.id.retry_view);
        loadingView = rootView.findViewById(R.id.progressbar_layout);
        errorView = rootView.findViewById(R.id.error_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The views must be looked up before loadAds(0), because its offline branch touches
        // loadingView and retryView.
        loadingView.setVisibility(View.VISIBLE);
        loadAds(0);
        adapter = new PostedJobsAdapter();
        adapter.activity = getActivity();
        // The adapter shares the ads list instance, so items added to ads appear once the adapter
        // is notified.
        adapter.ads = ads;
        adapter.fragment = PostedJobsFragment.this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (scrollable)
            recyclerView.addOnScrollListener(new AdsScrollListener(this));
        // Retry clicks are handled by ActionClickListener, constructed with this fragment.
        retryView.setOnClickListener(new ActionClickListener(this, 2));
        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (currentRequest != null)
            currentRequest.cancel();
    }

    public final void showContactDialog(final String contactPerson, final String adStyle, final String adId, final String userId)
    {
        // show() runs before the lookups because the dialog creates its content view, inflated
        // from dialog_layout_contact, only when shown.
        AlertDialog contactDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_layout_contact, null)).show();

        TextView title = (TextView) contactDialog.findViewById(R.id.title);
        // The title is the contact_call string followed directly by contactPerson, with no
        // separator added.
        title.setText(getActivity().getString(R.string.contact_call) + contactPerson);
        View callbutton = contactDialog.findViewById(R.id.call_button);
        callbutton.setOnClickListener(new ContactDialogClickListener(this, contactDialog, userId, adId, contactPerson, adStyle));
    }

    public final void openApplicants(final long adId, final String title, final int cityId, final int noOfApplicants, final String adStyle)
    {
        Intent applicantsActivity = new Intent(PostedJobsFragment.this.getActivity(), ApplicantsActivity.class);
        applicantsActivity.putExtra("adId", adId);
        applicantsActivity.putExtra("title", title);
        applicantsActivity.putExtra("adStyle", adStyle);
        applicantsActivity.putExtra("cityId", cityId);
        // The applicant count travels under the "from" extra. Request code 942 identifies the
        // result coming back from ApplicantsActivity.
        applicantsActivity.putExtra("from",noOfApplicants);
        applicantsActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(applicantsActivity, 942);
    }

    /**
     * Clears the shared list, shows the loader, cancels any pending search, and restarts from
     * offset 0. notifyDataSetChanged runs in every case, so the adapter redraws the cleared list
     * at once.
     */
    public final void refresh()
    {
        if (ads != null)
        {
            ads.clear();
            loadingView.setVisibility(View.VISIBLE);
            if (currentRequest != null)
                currentRequest.cancel();
            loadAds(0);
        }
        adapter.notifyDataSetChanged();
    }

}
