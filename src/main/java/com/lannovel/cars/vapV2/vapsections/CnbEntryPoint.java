/*
 * Shows an entry widget whose icon, title, badge image and subtitle depend on whether the ad's
 * subcategory passes Utils.isCategory71. onCreateView inflates the layout and keeps references to
 * its views. bindData reads adHolder and fills those views, so it must run after onCreateView.
 * Each bind also sends one analytics event, labelled according to the same branch. A click on the
 * container is handed to EntryPointClickListener along with this section.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;

import helpers.EntryPointClickListener;

public class CnbEntryPoint extends VapSection {

    public ImageView iconView;
    public ImageView badgeImage;
    public RelativeLayout container;
    public TextView titleText;
    public TextView subtitleText;
    public String subcategoryGid;
    public GetAdModel.GetAd ad;

    public final LannovelGAPropertiesModel gaProperties;

    public CnbEntryPoint() {
        // The analytics properties model is created once per section and never replaced, since the
        // field is final.
        gaProperties = new LannovelGAPropertiesModel();
    }

    @Override
    public final void bindData() {
        ad = adHolder.getAd();
        // Both getAd and its subcategory must be non-null here, or binding fails before any view
        // is touched.
        subcategoryGid = adHolder.getAd().getSubcategory().getGid();
        ad.getMetacategory().getGid();
        ad.getSubcategory().getGid();
        ad.getCity().getId();
        ad.getCity().getName();
        ad.getId();
        ad.getMobile();
        ad.getEmail();
        getActivity();
        // The city id, together with the subcategory, selects the badge image and subtitle from
        // the config helper.
        long userId = UserUtils.getCityId();
        // The passing branch uses the check-up icon and its title string, and any other
        // subcategory gets the bike icon and title. Badge and subtitle come from identical helper
        // calls in both branches.
        if (Utils.isCategory71(subcategoryGid)) {

            iconView.setImageResource(R.drawable.ic_checkup_icon);
            titleText.setText(LannovelApplication.context.getResources().getString(R.string.add_call_experience_center_views));
            badgeImage.setImageResource(CarsCcmConfigHelper.getExperienceCenterImage(userId, subcategoryGid));
            subtitleText.setText(CarsCcmConfigHelper.getExperienceCenterText(userId, subcategoryGid));

            // Runs on every bindData call, so rebinding the section sends the event again.
            GATracker.trackEvent(0L, "zentroCars & Bikes_used", "ZentroCars_VAP",
                    "_pwa_cnb_event_experience_center_locator_widget_viewed");
        } else {

            iconView.setImageResource(R.drawable.ic_cnb_bikeex);
            titleText.setText(LannovelApplication.context.getResources().getString(R.string.add_call_bike_experience_center_views));
            badgeImage.setImageResource(CarsCcmConfigHelper.getExperienceCenterImage(userId, subcategoryGid));
            subtitleText.setText(CarsCcmConfigHelper.getExperienceCenterText(userId, subcategoryGid));

            // Same event name as the other branch; only the label separates the two cases.
            GATracker.trackEvent(0L, "zentroCars & Bikes_used", "ZentroBikes_VAP",
                    "_pwa_cnb_event_experience_center_locator_widget_viewed");
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the inflated root are not applied until the
        // section's host attaches the view.
        View view = inflater.inflate(R.layout.entrypoint_widget_cb, null);
        this.container = (RelativeLayout) view.findViewById(R.id.entryPointContainer);
        titleText = (TextView) view.findViewById(R.id.eep_titleText);
        subtitleText = (TextView) view.findViewById(R.id.eep_SubTitleText);
        TextView priceView = (TextView) view.findViewById(R.id.eep_priceText);
        iconView = (ImageView) view.findViewById(R.id.eep_icon);
        badgeImage = (ImageView) view.findViewById(R.id.eep_badgeImage);

        // The whole container is the click target; the title and subtitle views get no listeners
        // of their own.
        this.container.setOnClickListener(new EntryPointClickListener(this));
        return view;
    }



}
