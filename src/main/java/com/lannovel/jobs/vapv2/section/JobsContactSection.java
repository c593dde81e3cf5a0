/*
 * Shows the apply and call controls for a job ad and starts the apply flow. bindAd reads the ad
 * from adHolder and sets up the controls: it hides the whole section for the poster, shows the
 * phone button according to the privacy flag, and disables apply once the user has applied. When
 * apply is pressed, applyForJob builds an Intent carrying JobsApplyData and stores it in the
 * intent field. If the localities of the user's city are already loaded, the apply screen opens at
 * once. Otherwise submitApplication registers localitiesReceiver and starts the load, and
 * onLocalitiesLoaded later starts the stored intent. getRole reads the role that
 * JobsVAPsection.bindAd cached under the ad id, so that section must bind first.
 */
package com.lannovel.jobs.vapv2.section;

import B7.ActionClickListener;

import C5.AuthCallbackHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lannovel.R;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.jobs.LoadLocalitiesReceiver;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VapSection;

public class JobsContactSection extends VapSection implements LoadLocalitiesReceiver.LocalitiesStatus
{
    public Button         applyButton;
    public GetAdModel.GetAd ad;
    public boolean         isLoaded;
    public  Intent         intent;
    public ImageView phoneButton;
    public String role;
    public FloatingActionButton fabAction;
    public String mobile;
    public LoadLocalitiesReceiver localitiesReceiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // The receiver gets this section as its callback target, so the load result comes back to
        // onLocalitiesLoaded or onLocalitiesError; it is only registered later, in
        // submitApplication.
        localitiesReceiver = new LoadLocalitiesReceiver(this);
        return inflater.inflate(R.layout.jobs_contact_vapv2, parent, false);
    }

    @Override
    public final void bindAd()
    {
        applyButton = getView().findViewById(R.id.apply_now_jobs);
        phoneButton = getView().findViewById(R.id.jobs_imageview_phone);
        fabAction = getView().findViewById(R.id.extn_action_fab_vapv2);
        // The FAB starts hidden and is shown further down only when the ad's other attributes have
        // extra actions.
        fabAction.hide();
        ad          = adHolder.GetAdResponse.GetAd;

        // With no ad, both buttons are hidden and no listeners are attached, so neither button can
        // start the apply flow.
        if (ad == null) {
            phoneButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
            return;
        }

        mobile = ad.getMobile();

        if (ad.getIsPoster() || (!TextUtils.isEmpty(mobile) && ad.getMobile().equals("") && ad.getIsApplied() == 1))
        {
            getView().setVisibility(View.GONE);
        }
        else
        {
            getView().setVisibility(View.VISIBLE);
            // A privacy flag of 1 hides the phone button; any other value, such as 0, shows it.
            phoneButton.setVisibility(ad.getUserPrivacy() == 1 ? View.GONE : View.VISIBLE);
            // An applied flag of 1 disables the button and labels it "applied"; any other value
            // leaves it enabled with the "apply" text.
            boolean isEnabled = ad.getIsApplied() != 1;
            applyButton.setEnabled(isEnabled);
            String applyText = getResources().getString(R.string.apply);
            String appliedText = getResources().getString(R.string.applied);
            applyButton.setText(isEnabled ? applyText : appliedText);
        }

        // Listeners are attached even when the whole section has been hidden above.
        phoneButton.setOnClickListener(new AuthCallbackHandler(this));
        applyButton.setOnClickListener(new BackNavigationListener(this, 4));

        if (Util.hasExtraActions(ad.getOtherAttributes()))
        {
            fabAction.show();
            fabAction.setOnClickListener(new ActionClickListener(this, 1));
        }

    }

    public final JobsApplyData buildApplyData(GetAdModel.GetAd ad)
    {
        JobsApplyData aJobsApplyData = new JobsApplyData();
        // The ad id must be a numeric string, or parseLong throws NumberFormatException.
        aJobsApplyData.setAdId(Long.parseLong(ad.getId()));
        aJobsApplyData.setCityId(ad.getCity().getId());
        aJobsApplyData.setmRole(getRole());
        aJobsApplyData.setSubCatId(ad.getSubcategory().getGid());
        aJobsApplyData.setMobile(ad.getMobile());
        aJobsApplyData.setAdOwnerId(ad.getUserId());
        return aJobsApplyData;
    }

    public final String getRole()
    {
        // The role is looked up once; after a non-empty value is stored, later calls skip the
        // cache. The lookup needs an entry for this ad id, which JobsVAPsection.bindAd puts in the
        // cache.
        if (TextUtils.isEmpty(role))
        {
            com.lannovel.jobs.Util.JobsParams params = com.lannovel.jobs.Util.cache.get(ad.getId());
            role = params.values.get("jobs_role");
        }
        return role;
    }

    /**
     * The apply button: the apply screen opens with the job's data once the localities of the
     * user's city are loaded (submitApplication loads them first when they are not).
     */
    public final void applyForJob()
    {
        if (getActivity() == null || ad == null) {
            return;
        }
        // The intent is kept in a field so that onLocalitiesLoaded can start it after the
        // asynchronous load finishes.
        intent = new Intent(getActivity(), ActivityNewApplyDetails.class);
        intent.putExtra("JobsApplyData", buildApplyData(ad));
        intent.putExtra("jobs_apply_title", getString(R.string.jobs_apply_title));
        intent.putExtra("jobs_button_text", getString(R.string.submit));
        intent.putExtra("jobs_apply_section_title", getString(R.string.top_details));
        intent.putExtra("From", "JOBS_VAP");
        if (Location.hasLocationLoaded(getActivity(), UserUtils.getUserCityId())) {
            startActivity(intent);
        } else {
            submitApplication();
        }
    }

    public final void submitApplication()
    {
        ((BaseActivity) getActivity()).refreshUiNow();
        // The receiver is registered before the load is started, so the result is delivered to
        // this section.
        localitiesReceiver.registerReceiver(getActivity());
        JobsHelper.loadLocalities(UserUtils.getUserCityId(), getActivity());
    }

    @Override
    public final void onLocalitiesLoaded()
    {
        // The result can arrive after the section has left its activity; in that case the apply
        // screen is not opened.
        if (getActivity() != null)
        {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null)
            {
                activity.notifyLanguageChanged();
            }
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onLocalitiesError()
    {
        // On failure only a toast is shown, and the stored intent is never started.
        if (getActivity() != null)
        {
            ((BaseActivity) getActivity()).notifyLanguageChanged();
            Toast.makeText(getActivity(), "Error while loading localites", Toast.LENGTH_LONG).show();
        }
    }
}
