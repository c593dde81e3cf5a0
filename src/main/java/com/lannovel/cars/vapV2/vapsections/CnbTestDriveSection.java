/*
 * Shows a test-drive and coupon widget. bindData finds the coupon config entry for the ad's
 * subcategory, then any city-level override for the ad's city, and fills the title, subtitle and
 * logo from the result. When no configs are available, only the coupon layout is hidden. The
 * container and the book button both go to TestDriveClickListener, with 0 and 1 telling them
 * apart. openTestDrive starts TestDriveActivity using the values bindData stored, so bindData must
 * run before it.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.testDrive.TestDriveActivity;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.model.ccm.CityLevel;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.CouponDetailsConfig;
import com.lannovel.ui.vapv2.VapSection;

import helpers.TestDriveClickListener;

public class CnbTestDriveSection extends VapSection {

    public String subCatId;
    public GetAdModel.GetAd ad;
    public RelativeLayout testDriveContainer;
    public ImageView logoImage;
    public TextView titleText;
    public TextView subTitleText;
    public LinearLayout couponLayout;
    public Button bookButton;

    @Override
    public final void bindData() {
        ad = adHolder.getAd();
        subCatId = adHolder.getAd().getSubcategory().getGid();

        CnbConfigs cnbConfigs = Utils.getCnbConfigs();

        if (cnbConfigs != null) {
            // Empty defaults mean that a subcategory with no matching entry leaves the layout's
            // own title and subtitle in place.
            String defaultTitle = "";
            String defaultSubTitle = "";
            String defaultLogo = "";
            // Matching ignores case, and each match overwrites the earlier values, so the last
            // matching entry wins. For example, take a default title "A" and a city level c1 with
            // "B": an ad in c1 shows "B", and an ad in c2 shows "A".
            for (CouponDetailsConfig couponDetailsConfig : cnbConfigs.getVap().getCouponDetailsConfig()) {
                if (couponDetailsConfig.getSubcatId().equalsIgnoreCase(subCatId)) {
                    defaultTitle = couponDetailsConfig.getDefault().getTitle();
                    defaultSubTitle = couponDetailsConfig.getDefault().getSubTitle();
                    defaultLogo = couponDetailsConfig.getDefault().getLogo();
                    for (CityLevel cityLevel : couponDetailsConfig.getCityLevel()) {
                        // A matching city overrides all three values together, even when some of
                        // them are empty.
                        if (cityLevel.getCityId().equalsIgnoreCase(ad.getCity().id)) {
                            defaultTitle = cityLevel.getTitle();
                            defaultSubTitle = cityLevel.getSubTitle();
                            defaultLogo = cityLevel.getLogo();
                        }
                    }
                }
            }

            // Empty strings are skipped so they don't blank out the text defined in the layout.
            if (!TextUtils.isEmpty(defaultTitle)) {
                titleText.setText(defaultTitle);
            }

            if (!TextUtils.isEmpty(defaultSubTitle)) {
                subTitleText.setText(defaultSubTitle);
            }

            // Logos ending in ".gif" load through asGif so they animate. Any other value,
            // including an empty one, goes through the plain load with the same placeholder and
            // error drawable.
            if (!TextUtils.isEmpty(defaultLogo) && defaultLogo.endsWith(".gif")) {
                Glide.with(this).asGif().load(defaultLogo)
                        .apply(new RequestOptions().placeholder(R.drawable.carwithoutimage).error(R.drawable.carwithoutimage))
                        .into(logoImage);
            } else {
                Glide.with(this).load(defaultLogo).apply(new RequestOptions().placeholder(R.drawable.carwithoutimage).error(R.drawable.carwithoutimage)).into(logoImage);
            }
        } else {
            // Only the coupon layout is hidden here; the title, logo and click handling still
            // apply.
            couponLayout.setVisibility(View.GONE);
        }

        // The second argument lets the single listener class tell a container tap (0) from a
        // button tap (1).
        testDriveContainer.setOnClickListener(new TestDriveClickListener(this, 0));
        bookButton.setOnClickListener(new TestDriveClickListener(this, 1));

        String eventType = "_pwa_cnb_event_experience_center_locator_widget_viewed";
        String cat = "ZentroCars_VAP";
        // The label defaults to cars and switches to bikes for any subcategory that fails the
        // check.
        if (!(Utils.isCategory71(subCatId))) {
            cat = "ZentroBikes_VAP";
        }
        GATracker.trackEvent(0L, "zentroCars & Bikes_used", cat, eventType);
    }

    /**
     * Depends on bindData having set subCatId and ad. The whole adHolder travels as an extra, so
     * its type must be one an Intent can carry.
     */
    public final void openTestDrive() {
        Intent intent = new Intent(getActivity(), TestDriveActivity.class);

        intent.putExtra("sub_cat_id", subCatId);
        intent.putExtra("ad_id", ad.getId());
        intent.putExtra("city_name", ad.getCity().getName());
        intent.putExtra("adModel", adHolder);
        getActivity().startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_details_widget_cb, null);
        this.testDriveContainer = (RelativeLayout) view.findViewById(R.id.testDriveContainer);
        this.logoImage = (ImageView) view.findViewById(R.id.logoImage);
        this.bookButton = (Button) view.findViewById(R.id.bookButton);
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.subTitleText = (TextView) view.findViewById(R.id.subTitle);
        this.couponLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        return view;
    }
}
