/*
 * Home screen of the jobs section: it builds the search entry, category tiles, an all-roles list,
 * an optional offer card and an apply button, and turns each tap into a search-and-browse launch.
 * Role taps arrive through onClick, onRoleClicked, onActivityResult and the top-roles child
 * fragment, and all of them end in openRoleBrowse; category tiles go through openCategoryBrowse.
 * The apply button follows the user's pack: onResume fetches pack info with this fragment as
 * callback, and onSuccess or onError hand the result to updateApplyButton. A broadcast receiver is
 * registered once in onStart and released in onDestroy.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.INetworkObservable;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.JobsHomePageActivity;
import com.lannovel.jobs.ui.activities.JobsSearchActivity;
import com.lannovel.jobs.ui.activities.RolePickerActivity;
import com.lannovel.jobs.ui.adapters.AllRolesRecyclerViewAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.AppIndexingHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This {@link JobsHomePageFragment} acts a home page for Jobs vertical
 */
public class JobsHomePageFragment extends Fragment implements View.OnClickListener, Comparator, INetworkObservable, Callback<PackInfo>, AllRolesRecyclerViewAdapter.EventListener, TopRolesGridFragment.TopRoleGridCallTransferrer
{
    /**
     * View references filled in onCreateView; every handler reads them, so they are only usable
     * after onCreateView has run.
     */
    public JobsHomeViews views;

    /**
     * Loaded role list, set from Util.roles in setupAllRolesList; it stays null until that runs.
     */
    public ArrayList roles;

    /**
     * Built in onCreateView and started with request code 121 when the view-all text is tapped.
     */
    public Intent rolePickerIntent;

    /**
     * Non-null while registered; onStart checks it so the receiver is registered only once per
     * instance.
     */
    public HomeBroadcastReceiver receiver;

    /**
     * A browse opens only when the role list is already loaded; if roles is null the load is
     * started and nothing opens on this call.
     */
    public final void browseTopRole(Role role, boolean isTopRole)
    {
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_toprole_" + role.name + "_click");
        String roleName = role.name;
        // Names are matched with every non-alphanumeric character removed and case ignored, so
        // "Sales/Marketing" and "sales marketing" both become "salesmarketing" and match.
        String strippedName = roleName.replaceAll("[^a-zA-Z0-9]", "");
        if (roles == null)
        {
            JobsHelper.loadRoles(getActivity(), new RolesLoadCallback(this));
        }
        if (roles != null)
        {
            // Use the canonical spelling of the role from the loaded role list
            for (Iterator iterator = roles.iterator(); iterator.hasNext(); ){
                Role candidate = (Role) iterator.next();
                String s1 = candidate.name.replaceAll("[^a-zA-Z0-9]", "");
                if (strippedName.equalsIgnoreCase(s1))
                {
                    roleName = candidate.name;
                    break;
                }
            }
            // The role's own id and translated title are used even when the name was replaced by
            // the list's spelling.
            String title = role.translatedText;
            openRoleBrowse(role.id, roleName, title, isTopRole);
        }
    }

    /**
     * With isFromTopRole the role becomes an attribute filter ("attr_Role" and the filter strings,
     * with filter "1"); otherwise it is sent as the free-text query "q" under a jobs_search
     * origin. Both paths launch the same search activity under category 93.
     */
    public final void openRoleBrowse(int roleId, String role, String title, boolean isFromTopRole)
    {
        Bundle map = new Bundle();
        Bundle bundle = StaticHelper.getBrowseBundle(getActivity(), "browse", null);
        if (isFromTopRole)
        {
            map.putString("attr_Role", role);
            map.putString("from", "search");
            map.putString("filter_result", Util.buildRoleAttributes(role));
            map.putString("new_filter_data", Util.buildRoleAttributes(role));
            bundle.putString("filter", "1");
        }
        else
        {
            map.putString("q", role);
            map.putString("from", "browse");
        }
        if (UserUtils.isLoggedIn() && !TextUtils.isEmpty(UserUtils.getEmail()))
        {
            map.putString("email", UserUtils.getEmail());
        }
        String jobEmail = JobsHelper.getJobsEmail(getActivity());
        if (!TextUtils.isEmpty(jobEmail))
        {
            map.putString("applyemail", jobEmail);
        }
        // A missing translated title falls back to the role name, so display_title is never null
        // here.
        if (title == null)
        {
            title = role;
        }
        map.putString("display_title", title);
        bundle.putLong("catid_gId", 93L);
        bundle.putLong("catId", 93L);
        bundle.putString("from", isFromTopRole ? "browse" : "jobs_search");
        bundle.putString("adListHeader", "Jobs");
        bundle.putInt("srchtype", 1);
        // Builds the "catid" entry from the "93-" prefix and the current city id.
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder("93-"), LannovelApplication.cityInfo._lCityId,
                bundle, "catid");

        if (!isFromTopRole)
        {
            bundle.putString("searchword", role);
            bundle.putString("q", role);
        }

        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
        // The extras in map are added last, so its "from" ("search" or "browse") overwrites the
        // "browse" set just before.
        intent.putExtra("params", bundle).putExtra("self", false).putExtra("subcatid", 93).putExtra("subcat", "Jobs").putExtra("from", "browse").putExtra("roleId", roleId).putExtras(map);
        intent.putExtra("launchTime", System.currentTimeMillis());
        startActivity(intent);
    }

    /**
     * Needs at least six roles: subList(0, 6) throws for a shorter list. The list starts collapsed
     * to those six.
     */
    public final void setupAllRolesList()
    {
        roles = (ArrayList) Util.roles;

        views.allRolesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        AllRolesRecyclerViewAdapter allRolesRecyclerViewAdapter = new AllRolesRecyclerViewAdapter(getContext(), this, roles.subList(0, 6));
        views.allRolesList.setAdapter(allRolesRecyclerViewAdapter);
        allRolesRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * A null cityId means the current city; the work-abroad tile passes 0 so that no city is
     * substituted. The "catid" string is always built with the current city, whatever cityId is.
     */
    public final void openCategoryBrowse(long categoryId, String categoryName, Long cityId)
    {

        Bundle bundle = StaticHelper.getBrowseBundle(getActivity(), "browse", null);
        if (cityId == null){
            cityId = LannovelApplication.cityInfo._lCityId;
        }
        bundle.putLong("cityid", cityId);
        bundle.putLong("catid_gId", categoryId);
        // catId stays at 93 for every category tile, while catid_gId and subcatid carry the tile's
        // own category.
        bundle.putLong("catId", 93);
        bundle.putString("from", "browse");
        bundle.putString("adListHeader", categoryName);
        bundle.putInt("srchtype", 0);
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(categoryId).append("-"),
                LannovelApplication.cityInfo._lCityId, bundle, "catid");

        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
        intent.putExtra("params", bundle);
        intent.putExtra("self", false);
        intent.putExtra("subcatid", categoryId);
        intent.putExtra("from", "browse");
        intent.putExtra("adListHeader", categoryName);
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("display_title", categoryName);
        // If the browse activity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * isAdded is checked first because getString needs the fragment attached to its activity, and
     * this can run from a late network callback.
     */
    public final void updateApplyButton(int applicationCount, long limitEndDate)
    {
        if (!isAdded()) {
            return;
        }
        // A count above zero shows the valid-pack label; zero or a negative sum shows the buy
        // label.
        if (applicationCount > 0) {
            views.applyButtonText.setText(getString(R.string.jobs_apply_valid_label));
        } else {
            views.applyButtonText.setText(getString(R.string.jobs_apply_buy_label));
        }
        views.applyLayout.setOnClickListener(null);
        views.applyLayout.setVisibility(View.VISIBLE);
        // This listener replaces the fragment's own onClick on the apply layout, which has no
        // branch for that view.
        views.applyLayout.setOnClickListener(new ApplyClickListener(this, applicationCount, limitEndDate));
    }

    /**
     * Only limits of type "APPLICATION" count, each adding limitMax minus limitUsed: limits of 10
     * with 3 used and 5 with 5 used give 7 + 0 = 7. Missing pack or limits leave the button as it
     * was.
     */
    public final void showApplicationLimits(PackInfo packInfo)
    {
        if (packInfo == null || packInfo.pack == null || packInfo.limits == null) {
            return;
        }
        int applicationCount = 0;
        for (int i = 0; i < packInfo.limits.size(); i++) {
            if ((packInfo.limits.get(i)).limitType.equals("APPLICATION")) {
                applicationCount += (packInfo.limits.get(i)).limitMax - (packInfo.limits.get(i)).limitUsed;
            }
        }
        updateApplyButton(applicationCount, packInfo.endDate);
    }

    /**
     * A tap in the all-roles list: the "Show More" cell lists every role, "Show Less" the first
     * six again, and a role opens its browse as a top-role tap does.
     */
    public final void onRoleClicked(Role role)
    {
        // -100 and -200 are the ids of the show-more and show-less cells; the list is swapped by
        // installing a new adapter.
        if (role.id == -100 || role.id == -200) {
            java.util.List shown = role.id == -100 ? roles : roles.subList(0, 6);
            views.allRolesList.setAdapter(new AllRolesRecyclerViewAdapter(getContext(), this, shown));
            return;
        }
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_allroles_" + role.name + "_click");
        openRoleBrowse(role.id, role.name, role.translatedText, true);
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        Role v1 = (Role) lhs;
        Role v2 = (Role) rhs;
        // Orders roles by name with String.compareTo, which is case-sensitive.
        return v1.name.compareTo(v2.name);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        HashMap hashMap = JobsHelper.roleIds;
        if (!(getActivity() == null) && !getActivity().isFinishing()) {
            // A positive launchTime in the arguments records a page-load timing event; without it,
            // -1 is returned and nothing is tracked.
            long l = getArguments().getLong("launchTime", -1);
            if (l > 0) {
                long currentTime = System.currentTimeMillis();
                GATracker.setCustomDimension(2, "JobsApply");
                GATracker.trackTiming("page_load_time",
                        "load_time_cat_hp", "load_time_cat_hp");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 121 is the request code used when opening JobsSearchActivity or the role picker in onClick.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getBundleExtra(SearchAndBrowseActivity.SEARCH_BUNDLE_KEY);
            String query = b.getString("attr_Role");
            String role;
            if (!TextUtils.isEmpty(query)) {
                role = b.getString("display_title");
                openRoleBrowse(b.getInt("roleId"), query, role, true);
            } else {
                role = b.getString("q");
                String title = b.getString("display_title");
                openRoleBrowse(b.getInt("roleId"), role, title, false);
            }
            return;
        }
    }

    @Override
    public void onClick(View v)
    {
        View view1 = views.searchView;
        long offset = 0;
        // The checks run in order and each branch returns, so one tap starts at most one action.
        if (view1 == v || v.getId() == R.id.type_a_role_hint) {
            if (this.getActivity() != null) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this.getActivity(), JobsSearchActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 121);
                GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_search_click");
            }
            return;
        }
        if (v.getId() == R.id.role_title) {
            // The tag's Role is used for both lists; the grandparent of the tapped title tells a
            // top-roles cell from an all-roles cell for tracking only.
            if (((View) v.getParent().getParent()).getId() == this.views.topRolesLayout.getId()) {
                GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_toprole_" + ((Role) v.getTag()).name + "_click");
            } else { // ALL ROLES
                GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_allroles_" + ((Role) v.getTag()).name + "_click");
            }
            offset = ((Role) v.getTag()).id;
            String title = ((Role) v.getTag()).translatedText;
            openRoleBrowse((int) offset, ((Role) v.getTag()).name, title, true);
            return;
        }
        if (v == views.fullTimeLayout) {
            // These maps are filled but never passed on; only the GATracker calls are sent.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Type", "Full Time Jobs");
            map.put("City", UserUtils.getCityName());
            GATracker.setCustomDimension(3, "fulltime");
            GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_fulltime_click");
            offset = 272L;
            // The "" prefix turns the resource string into a new String for the browse header.
            openCategoryBrowse(offset, "" + getActivity().getString(R.string.jobs_full_time_vecant_ads), null);
            return;
        }
        if (v == views.partTimeLayout) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Type", "Part Time Jobs");
            map.put("City", UserUtils.getCityName());
            GATracker.setCustomDimension(3, "parttime");
            GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_parttime_click");
            offset = 273;
            openCategoryBrowse(offset, "" + getActivity().getString(R.string.jobs_part_time_vecant_ads), null);
            return;
        }
        if (v == views.workFromHomeLayout) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Type", "Work From Home");
            map.put("City", UserUtils.getCityName());
            GATracker.setCustomDimension(3, "workfromhome");
            GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_workfromhome_click");
            offset = 277L;
            openCategoryBrowse(offset, "" + getActivity().getString(R.string.jobs_wrk_frm_home_vecant_ads), null);

            return;
        }
        if (v == views.workAbroadLayout) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Type", "Work Abroad Jobs");
            map.put("City", "All India");
            GATracker.setCustomDimension(3, "workabroad");
            GATracker.trackEvent("lannovelJobs", "lannovelJobs_hp", "_workabroad_click");
            offset = 296;
            // Passes city 0 instead of null, so openCategoryBrowse keeps 0 rather than using the
            // current city.
            openCategoryBrowse(offset, "" + getActivity().getString(R.string.jobs_wrk_abrd_vecant_ads), 0L);
            return;
        }

        if (v == this.views.recruiterLayout) {
            // Without a network only a toast is shown; with one the host activity is cast to
            // HomePageActivity_new, so this branch needs that activity as host.
            if (!Utils.isNetworkAvailable(this.getActivity())) {
                Toast.makeText(this.getActivity(), this.getResources().getString(R.string.network_error),
                        Toast.LENGTH_LONG).show();
                return;
            }
            ((HomePageActivity_new) this.getActivity()).openCategory(93L, HomePageTabs.JOBS_RECRUITER);
            return;
        }
        if (v == views.viewAllText) {
            startActivityForResult(rolePickerIntent, 121);
            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes the post-ad and become-seller items that the activity's menu adds, leaving them
        // out of this screen.
        menu.removeItem(R.id.postAd);
        menu.removeItem(R.id.becomeSeller);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        int i = JobsHomePageActivity.HOME_TAB_INDEX;
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        View view = layoutInflater.inflate(R.layout.fragment_home_page_jobs, null);
        // Assigns the field and a local of the same name at once; the rest of the method uses the
        // local.
        JobsHomeViews views = this.views = new JobsHomeViews();
        views.topRolesLayout = (LinearLayout) view.findViewById(R.id.layout_top_roles);
        views.searchView = (TextView) view.findViewById(R.id.type_a_role_hint);
        views.cardOne = (CardView) view.findViewById(R.id.cardViewOne);
        views.offerCard = (CardView) view.findViewById(R.id.offerCard);
        views.viewAllText = (TextView) view.findViewById(R.id.tv_view_all);

        TextView txtView = views.searchView;
        TextView typeARole = (TextView) view.findViewById(2131301680);
        views.workFromHomeLayout = (LinearLayout) view.findViewById(R.id.ll_work_from_home);
        views.fullTimeLayout = (LinearLayout) view.findViewById(R.id.ll_full_time);
        views.partTimeLayout = (LinearLayout) view.findViewById(R.id.ll_part_time);
        views.workAbroadLayout = (LinearLayout) view.findViewById(R.id.ll_work_abroad);
        views.allRolesList = (RecyclerView) view.findViewById(R.id.all_roles_list);
        views.recruiterLayout = (RelativeLayout) view.findViewById(R.id.recruiter_layout);
        views.applyLayout = (RelativeLayout) view.findViewById(R.id.apply_layout);
        views.applyButtonText = views.applyLayout.findViewById(R.id.apply);


        txtView.setOnClickListener(this);
        views.fullTimeLayout.setOnClickListener(this);
        views.partTimeLayout.setOnClickListener(this);
        views.workFromHomeLayout.setOnClickListener(this);
        views.workAbroadLayout.setOnClickListener(this);
        views.recruiterLayout.setOnClickListener(this);
        // The apply layout routes here until updateApplyButton installs its own listener.
        views.applyLayout.setOnClickListener(this);

        rolePickerIntent = new Intent(getActivity(), RolePickerActivity.class);

        // With roles cached the list is built now; otherwise a load starts and a listener is
        // queued on Util.fetchRolesListeners to build it once roles arrive.
        if (Util.roles.size() > 0) {
            setupAllRolesList();
        } else {
            JobsHelper.loadRoles(getActivity(), new RolesLoadCallback(this));
            RoleListener roleListener = new RoleListener(this);
            Util.fetchRolesListeners.add(roleListener);
        }

        String getIsOfferEnabledOnJobsHomepage = SharedPreferenceManager
                .getString(LannovelApplication.context,
                        "is_offer_enabled_on_jobs_homepage", "");

        // Only the exact stored value "1" shows the offer card; an absent key reads as "" and
        // hides it.
        boolean isOfferEnabledOnJobsHomepage = "1".equals(getIsOfferEnabledOnJobsHomepage);
        views.offerCard.setVisibility(isOfferEnabledOnJobsHomepage
                ? View.VISIBLE : View.GONE);

        if (isOfferEnabledOnJobsHomepage) {
            TextView jobsOfferNameTextView = (TextView) views.offerCard.findViewById(R.id.jobs_offer_name);
            jobsOfferNameTextView.setText(SharedPreferenceManager.getString(LannovelApplication.context,
                    "offer_name", ""));

            TextView jobsOfferDetailsTextView = (TextView) views.offerCard.findViewById(R.id.jobs_offer_detail);
            // The offer description is filled from the stored percent and message and rendered as
            // HTML.
            jobsOfferDetailsTextView.setText(Utills.fromHtml(getString(R.string.offer_desc,
                    SharedPreferenceManager.getString(LannovelApplication.context,
                            "offer_percent", ""), SharedPreferenceManager.getString(LannovelApplication.context,
                            "offer_percent_message", ""))));

            TextView jobsPackImageTextView = (TextView) views.offerCard.findViewById(R.id.jobs_pack_image);
            jobsPackImageTextView.setText(Utills.fromHtml(getString(R.string.coupon_code,
                    SharedPreferenceManager.getString(LannovelApplication.context,
                            "offer_coupan_codes", ""))));
        }

        views.viewAllText.setText(getResources().getString(R.string.tv_view_all));
        views.viewAllText.setOnClickListener(this);

        GATracker.setCustomDimension(2, "jobs");
        GATracker.trackEvent("lannovel", "lannovel_category", "_jobs_tab");

        // Needed for onCreateOptionsMenu to be called, which trims the menu.
        setHasOptionsMenu(true);

        // The top-roles grid sends its taps back through delegateListener, reaching browseTopRole
        // on this fragment.
        TopRolesGridFragment userErrorListFragment = new TopRolesGridFragment();
        userErrorListFragment.delegateListener = this;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any grid already in the container, so recreating the view does not
        // stack grids.
        fragmentTransaction.replace(R.id.jobs_home_top_roles_fragment, userErrorListFragment, null);
        fragmentTransaction.commit();
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Exceptions from unregistering, such as a receiver that is not registered, are only
        // printed, and teardown goes on.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests made with this fragment as tag, so no pack callback reaches a
        // destroyed view.
        LannovelNetwork.getInstance().cancelRequests(this);
    }

    @Override
    public void onError(NetworkException paramNetworkException)
    {
        try {
            // A logged-in user gets a second try through the user-specific pack fetch; meanwhile
            // the button shows the buy label as if no applications were left.
            if (getActivity() != null && UserUtils.isLoggedIn()) {
                JobsHelper.fetchPackInfoWithUser(getActivity(), new ApiResponseListener(this, 1), null);
            }
            updateApplyButton(0, 0L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume()
    {
        // Runs on every resume, so the apply button refreshes after returning from a purchase or
        // apply screen.
        if (UserUtils.isLoggedIn()) {
            JobsHelper.fetchPackInfo(getActivity(), this, null);
        } else {
            views.applyLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver survives onStop and is only released in onDestroy, so a restart must not
        // register it again.
        if (receiver != null) {
            return;
        }
        FragmentActivity activity = getActivity();
        HomeBroadcastReceiver homeBroadcastReceiver = new HomeBroadcastReceiver(this);
        this.receiver = homeBroadcastReceiver;
        String str = "com.lannovel.permission.CUSTOM_BROADCAST";
        // The language broadcast is accepted only from senders holding the custom permission; both
        // filters share one receiver.
        ContextCompat.registerReceiver(activity, homeBroadcastReceiver, new IntentFilter("language_changed"), str, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(activity, receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.JOBS);
    }

    @Override
    public void onStop()
    {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.JOBS);
        super.onStop();
    }

    @Override
    public void onSuccess(Response<PackInfo> paramResponse)
    {
        // The response body can be null, which showApplicationLimits ignores.
        showApplicationLimits(paramResponse.body);
    }
}
