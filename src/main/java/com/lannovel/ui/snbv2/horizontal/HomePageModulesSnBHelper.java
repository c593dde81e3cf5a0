/*
 * Handles the home-page module search results: it picks a list adapter by category id and responds
 * to taps on the listed ads. A job apply tap builds an apply intent. That intent starts at once
 * when the user's city localities are already loaded. Otherwise it is parked in jobsIntent,
 * localitiesReceiver is registered and loading begins, and onLocalitiesLoaded or onLocalitiesError
 * finishes the flow. An item tap sends the whole ad id list, the fetcher's saved state and the
 * search bundle to the ad detail screen. The page of the latest search response is kept for click
 * analytics.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.cars.snbv2.CarsAdListAdapter;
import com.lannovel.jobs.JobsAnalyticsHelper;
import com.lannovel.jobs.LoadLocalitiesReceiver;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.snbv2.JobsSnbHelper;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.jobs.ui.activities.CreateProfileActivity;
import com.lannovel.jobs.ui.adapters.JobListAdapterV2;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.Location;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageModulesSnBHelper extends HorizontalSnBHelper implements JobListAdapterV2.OnAdapterItemClickInterface, LoadLocalitiesReceiver.LocalitiesStatus {

    /**
     * Page value of the latest search response, set by onSearchResult and passed to analytics on
     * each item click; it stays null until a response arrives.
     */
    public String page;
    /**
     * Intent waiting to be started by onLocalitiesLoaded; each apply tap replaces it, so only the
     * last tap's target is started.
     */
    public Intent jobsIntent;
    public final JobsAnalyticsHelper analyticsHelper = new JobsAnalyticsHelper();
    /**
     * Created in initFromIntent, so initFromIntent must run before any apply tap reaches
     * onApplyClick.
     */
    public LoadLocalitiesReceiver localitiesReceiver;

    @Override
    public void initFromIntent(Intent intent, SearchAndBrowseActivity activity) {
        super.initFromIntent(intent, activity);
        localitiesReceiver = new LoadLocalitiesReceiver(this);
    }

    /**
     * @param activity as context
     * @return SnBAdapter, CarsAdListAdapter (if the category is Cars) or JobListAdapterV2 (if the category is Jobs)
     */
    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        // Switches on the category id of the helper's activity field, not the activity argument,
        // which is only handed to the adapter. 93 gives a JobListAdapterV2 that reports clicks
        // back to this helper, 60 gives a CarsAdListAdapter, and any other id gives an SnBAdapter
        // set to mode 1.
        switch ((int) this.activity.catId) {
            case 93:
                return new JobListAdapterV2(activity, ads, this);
            case 60:
                return new CarsAdListAdapter(activity, ads);
            default:
                SnBAdapter snBAdapter = new SnBAdapter(activity, ads);
                snBAdapter.mode = 1;
                return snBAdapter;
        }
    }

    /**
     * Fired when all the localities are loaded
     */
    @Override
    public final void onLocalitiesLoaded() {
        ((BaseActivity) activityContext).notifyLanguageChanged();
        // Starts whatever onApplyClick stored, which may be the profile screen rather than the
        // apply form.
        this.activityContext.startActivity(jobsIntent);
    }

    /**
     * Handles the apply click on a job ad; the localities are loaded first when they are not loaded yet.
     *
     * @param position
     * @param role
     */
    @Override
    public final void onApplyClick(int position, String role) {

        if (Utils.isNetworkAvailable(activityContext)) {

            // The position indexes the shared ads list and the cast expects an SNBAdModel there;
            // Long.parseLong below needs the ad id to be a numeric string, or it throws
            // NumberFormatException.
            SNBAdModel snbAdModel = (SNBAdModel) ads.get(position);
            jobsIntent = new Intent(activityContext, ActivityNewApplyDetails.class);
            JobsApplyData applyData = new JobsApplyData();
            applyData.setAdId(Long.parseLong(snbAdModel.getId()));
            applyData.setCityId(snbAdModel.getCity().id);
            applyData.setSubCatId(snbAdModel.getSubcategory().gid);
            applyData.setmRole(role);
            jobsIntent.putExtra("JobsApplyData", applyData);
            // The three text extras are looked up from string resources by id at tap time.
            jobsIntent.putExtra("jobs_apply_title", activityContext.getResources().getString(2131757556));
            jobsIntent.putExtra("jobs_button_text", activityContext.getResources().getString(2131757549));
            jobsIntent.putExtra("jobs_apply_section_title", activityContext.getResources().getString(2131758609));
            jobsIntent.putExtra("From", "JOBS_SNB");
            // The "Government Jobs" role opens profile creation instead of the apply form, now or
            // once the localities are loaded.
            Intent target = "Government Jobs".equals(applyData.getmRole())
                    ? new Intent(activityContext, CreateProfileActivity.class) : jobsIntent;
            // Localities are checked for the user's city, not for the ad's city stored in
            // applyData.
            if ((Location.hasLocationLoaded(activityContext, UserUtils.getUserCityId()))) {
                this.activityContext.startActivity(target);
            } else {
                ((BaseActivity) (activityContext)).refreshUiNow();
                // The target is stored before the receiver is registered and loading starts, so
                // the loaded callback starts this target.
                jobsIntent = target;
                localitiesReceiver.registerReceiver(activityContext);
                JobsHelper.loadLocalities(UserUtils.getUserCityId(), activityContext);
            }

            HashMap<String, String> event = new HashMap<>();
            event.put("City", CommonHelpers.putThenStringBuilder(event, "Role", "", "").append(UserUtils.getUserCityName()).toString());

        } else {
            Toast.makeText(activityContext, activityContext.getResources().getString(R.string.connect_disconnect), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fired when the localities could not be loaded
     */
    @Override
    public final void onLocalitiesError() {

        ((BaseActivity) activityContext).notifyLanguageChanged();
        // The pending jobsIntent is not started here; the next apply tap overwrites it.
        Toast.makeText(activityContext, "Error while loading localites", Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the ad details page for the clicked job ad
     */
    @Override
    public final void onItemClick(int pos) {

        if (Utils.isNetworkAvailable(activityContext)) {
            Intent intent;
            ArrayList<String> adIdsList = new ArrayList<>();

            // Same list as the field; the id list is built in the same order, so pos indexes both.
            final ArrayList<SNBAdModel> ads = this.ads;
            for (SNBAdModel snbModel : ads) {
                adIdsList.add(snbModel.getId());
            }
            try {
                // Runs before the intent is built, so an out-of-range pos throws here and lands in
                // the catch below with no screen started.
                analyticsHelper.trackEvent(activityContext, buildSearchBundle(), ads.get(pos), page, pos);

                intent = new Intent(activityContext, VAPActivity.class);
                intent.putStringArrayListExtra("ad_id_list", adIdsList);
                // Passes the fetcher's saved paging state (attributes, method type, current page,
                // first-page timestamp) to the detail screen.
                intent.putExtra("fetchState", activity.adListFetcher.getRequestParams());
                intent.putExtra("position", pos);
                Bundle jobsSnbMasterBundle = buildSearchBundle();
                // Copies the nested query_bundle params up to the top level of the same bundle
                // under "params"; buildSearchBundle is expected to contain query_bundle.
                jobsSnbMasterBundle.putBundle("params", jobsSnbMasterBundle.getBundle("query_bundle").getBundle("params"));
                intent.putStringArrayListExtra("starred_list", null);
                intent.putExtra("snbMasterBundle", jobsSnbMasterBundle);
                intent.putExtra("adid", adIdsList.get(pos));
                intent.putExtra("from", "JOBS");

                Bundle params = queryBundle.getBundle("params");
                // Read from the helper's own queryBundle; a missing params bundle or missing key
                // yields 0, and cat_id is then left out of the intent.
                long categoryId = params != null ? params.getLong("catid_gId", 0) : 0;
                if (categoryId > 0) {
                    intent.putExtra("cat_id", categoryId);
                }

                ((Activity) activityContext).startActivityForResult(intent, 800);
                // Ad-click tracking runs only after the detail screen has been started.
                JobsSnbHelper.trackAdClick(activityContext, ads.get(pos), pos);
            } catch (IndexOutOfBoundsException exception) {
                Toast.makeText(activityContext, activityContext.getResources().getString(R.string.error_page_item), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activityContext, activityContext.getResources().getString(R.string.connect_disconnect), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError() {
    }

    /**
     * Stores the page of the search response
     *
     * @param response
     */
    @Override
    public void onSearchResult(AdResponse response) {
        super.onSearchResult(response);
        // Stored after the superclass has handled the response.
        page = response.getPage();
    }
}
