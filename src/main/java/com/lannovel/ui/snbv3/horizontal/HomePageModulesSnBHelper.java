/*
 * Handles the apply action on job ads in search results. It packs the chosen ad and role into an
 * intent, then either launches it at once or waits until the localities of the user's city have
 * loaded. init must run before any apply click, because it creates the localities receiver that
 * onApplyClick registers. applyIntent is the state shared between onApplyClick and
 * onLocalitiesLoaded: onLocalitiesLoaded starts whatever onApplyClick left there, while a loading
 * error only shows a toast.
 */
package com.lannovel.ui.snbv3.horizontal;

import android.content.Intent;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.snbv3.CarsAdListAdapter;
import com.lannovel.jobs.LoadLocalitiesReceiver;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.jobs.ui.activities.CreateProfileActivity;
import com.lannovel.jobs.ui.adapters.JobListAdapterV2;
import com.lannovel.old.models.Location;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageModulesSnBHelper extends HorizontalSnBHelper implements JobListAdapterV2.OnAdapterItemClickInterface, LoadLocalitiesReceiver.LocalitiesStatus {
    public LoadLocalitiesReceiver localitiesReceiver;
    /**
     * Screen that onLocalitiesLoaded opens. The last onApplyClick sets it: it holds the apply
     * form, or the profile-creation screen when loading had to wait and the role required it.
     */
    public Intent applyIntent;

    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity)
    {
        int mCatId = (int) searchModel.categoryId;
        if (mCatId != 60)
            return new CarsAdListAdapter(activity, adList);
        else
            return new CarsAdListAdapter(activity, adList);
    }

    @Override
    public void init(Intent intent, SearchAndBrowseActivity activity) {
        super.init(intent, activity);

        // The helper itself is the listener, so the receiver's results arrive in
        // onLocalitiesLoaded and onLocalitiesError below.
        localitiesReceiver = new LoadLocalitiesReceiver(this);
    }

    @Override
    public void onAdResponse(AdResponse page) {
        super.onAdResponse(page);
        if (page.getPage() == 0) {
        }
    }

    @Override
    public final void onError(){

    }

    @Override
    public final void onItemSelected(int position) {

    }

    @Override
    public final void onApplyClick(int position, String role) {
        // Without a network connection nothing is built or started, and the user only sees a
        // generic error toast.
        if(Utils.isNetworkAvailable(activity)) {
            // The position indexes adList directly, so it must be valid for that list and the
            // entry must be an SNBAdModel, or the cast fails.
            SNBAdModel snbAdModel = (SNBAdModel)adList.get(position);
            HashMap roleIds = JobsHelper.roleIds;
            applyIntent = new Intent(activity, ActivityNewApplyDetails.class);

            JobsApplyData jobsApplyData = new JobsApplyData();
            // The ad id is held as a string on the model and parsed here, so a non-numeric id
            // throws NumberFormatException.
            jobsApplyData.setAdId(Long.parseLong(snbAdModel.getId()));
            jobsApplyData.setCityId(snbAdModel.getCity().id);
            jobsApplyData.setSubCatId(snbAdModel.getSubcategory().gid);
            jobsApplyData.setmRole(role);
            applyIntent.putExtra("JobsApplyData", jobsApplyData);
            applyIntent.putExtra("jobs_apply_title", activity.getResources().getString(R.string.jobs_apply_title));
            applyIntent.putExtra("jobs_button_text", activity.getResources().getString(R.string.submit));
            applyIntent.putExtra("jobs_apply_section_title", activity.getResources().getString(R.string.jobs_apply_section_title));
            applyIntent.putExtra("From", "JOBS_SNB");
            // The "Government Jobs" role opens profile creation instead of the apply form, now or
            // once the localities are loaded.
            Intent target = "Government Jobs".equals(jobsApplyData.getmRole())
                    ? new Intent(activity, CreateProfileActivity.class) : applyIntent;

            // The target is stored before the receiver is registered and loading starts. Once
            // loading completes, onLocalitiesLoaded therefore opens the same screen that would
            // have opened immediately.
            if (!Location.hasLocationLoaded(activity, UserUtils.getCityId())) {
                applyIntent = target;
                activity.refreshUiNow();
                localitiesReceiver.registerReceiver(activity);
                JobsHelper.loadLocalities(UserUtils.getCityId(), activity);
            }
            else {
                activity.startActivity(target);
            }

            HashMap<String, String> map = new HashMap<String, String>();
            ArrayList roles = Util.roles;
            map.put("City", com.google.android.gms.measurement.internal.CommonHelpers.putThenStringBuilder(map, "Role", "", "")
                    .append(UserUtils.getCityName()).toString());
            GATracker.CODE code = GATracker.CODE.TUTORIAL_SEARCH;
            HashMap eventMap = GATracker.eventMap;
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onLocalitiesLoaded() {
        activity.notifyLanguageChanged();
        activity.startActivity(applyIntent);
    }

    @Override
    public final void onLocalitiesError() {
        activity.notifyLanguageChanged();
        Toast.makeText(activity, "Error while loading localites", Toast.LENGTH_LONG).show();
    }
}
