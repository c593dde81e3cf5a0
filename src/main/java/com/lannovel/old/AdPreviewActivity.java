package com.lannovel.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.lannovel.R;
import com.lannovel.old.adapters.AdPreviewPager;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.City;
import com.lannovel.old.ui.ViewAdImageViewPager;

import java.util.ArrayList;

/**
 * Shows a preview of an ad built from the intent extras
 */
public class AdPreviewActivity extends LocalyticsTracker {

    public static final String AD_PREVIEW_BUNDLE = "ad_preview_bundle";

    public static final String AD_ID = "ad_id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String PRICE = "price";
    public static final String LOCATION_LIST = "location_list";
    public static final String CITY = "city";
    public static final String POSTERNAME = "name";
    public static final String ATTRIBUTE_LIST = "attribute_list";
    public static final String DATE = "date";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String IMAGES_LIST = "images_list";

    //Variable to hold the displayed ad model
    private AdModel mAdModel = null;
    private ViewAdImageViewPager mAdViewPager = null;
    private AdPreviewPager mPagerAdapter = null;

    private Context mContext = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_view_ad);

        mContext = this;

        mAdViewPager = (ViewAdImageViewPager) findViewById(R.id.screen_vap_view_pager);

        // Fill the view elements from the intent extras
        fillAdData();
    }

    @Override
    public void goBack(View view) {
        finish();
    }

    /**
     * This function will get the ad details from the intent extras
     * and will fill the views
     */
    private void fillAdData() {

        //Get the intent whose extras hold the ad details
        Intent i = getIntent();
        if (i != null) {
            //Create a new AdModel and fill its values from the intent extras
            mAdModel = new AdModel();
            try {
                // A missing or non-numeric extra makes parseLong throw NumberFormatException, so
                // adId keeps its default value.
                mAdModel.adId = Long.parseLong(i.getStringExtra(AD_ID));
            } catch (NumberFormatException e) {
                // cannot parse value of adId
            } // end of try-catch clause
            mAdModel.title = i.getStringExtra(TITLE);
            mAdModel.desc = i.getStringExtra(DESCRIPTION);
            mAdModel.price = i.getStringExtra(PRICE);
            mAdModel.loc = i.getStringExtra(LOCATION_LIST);

            // Location
            String cityId = i.getStringExtra(CITY);
            try {
                // A digits-only value is treated as a city id and looked up, so "23" becomes that
                // city's name. Any other value, including empty or null, is used as the name
                // directly. If the lookup yields nothing, ct keeps its default.
                if (!TextUtils.isEmpty(cityId) && TextUtils.isDigitsOnly(cityId)) {
                    String cityName = City.getCityName(mContext, cityId);
                    if (!TextUtils.isEmpty(cityName)) {
                        mAdModel.ct = cityName;
                    }
                } else {
                    mAdModel.ct = cityId;
                }
            } catch (Exception e) {
            }

            mAdModel.received = System.currentTimeMillis();
            mAdModel.atrsform1 = i.getStringExtra(ATTRIBUTE_LIST);
            mAdModel.email = i.getStringExtra(EMAIL);
            mAdModel.mobile = i.getStringExtra(MOBILE);
            // Ad Poster name
            mAdModel.sPosterName = i.getStringExtra(POSTERNAME);
            // Ad image list
            ArrayList<String> imageList = i.getStringArrayListExtra(IMAGES_LIST);

            //We now have data to fill the UI views
            //Filling Image Gallery
            mPagerAdapter = new AdPreviewPager(AdPreviewActivity.this, mAdModel, imageList, "ad_preview");
            mAdViewPager.setAdapter(mPagerAdapter);
            // ViewPager takes the page margin in pixels.
            mAdViewPager.setPageMargin(15);
            mAdViewPager.setPageMarginDrawable(R.drawable.grey_bar);
            //Pass the extras to save to the mPagerAdapter so that we can utilize it when user hits back
            mPagerAdapter.setBundle(i.getExtras());
        }
    }

    @Override
    public void onBackPressed() {

        Intent resultIntent = new Intent();
        // RESULT_OK is sent even without a bundle, in which case the result intent carries no
        // extras.
        if (mPagerAdapter != null && mPagerAdapter.getBundle() != null) {
            resultIntent.putExtras(mPagerAdapter.getBundle());
        }
        setResult(Activity.RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                try {
                    // Same parsing rule as in fillAdData: a missing or non-numeric value leaves
                    // adId as it was.
                    mAdModel.adId = Long.parseLong(bundle.getString(AD_ID));
                } catch (NumberFormatException e) {
                    // cannot parse value of adId
                } // end of try-catch clause
                mAdModel.title = bundle.getString(TITLE);
                mAdModel.desc = bundle.getString(DESCRIPTION);
                mAdModel.price = bundle.getString(PRICE);
                mAdModel.loc = bundle.getString(LOCATION_LIST);
                // Here the city value is used as given, without the id-to-name lookup done in
                // fillAdData.
                mAdModel.ct = bundle.getString(CITY);
                mAdModel.received = System.currentTimeMillis();
                mAdModel.atrsform1 = bundle.getString(ATTRIBUTE_LIST);
                mAdModel.email = bundle.getString(EMAIL);
                mAdModel.mobile = bundle.getString(MOBILE);
                // Ad image list
                ArrayList<String> imageList = bundle.getStringArrayList(IMAGES_LIST);

                //Filling Image Gallery
                AdPreviewPager pagerAdapter = new AdPreviewPager(AdPreviewActivity.this, mAdModel, imageList, "ad_preview");
                mAdViewPager.setAdapter(pagerAdapter);
                mAdViewPager.setPageMargin(15);
                mAdViewPager.setPageMarginDrawable(R.drawable.grey_bar);
                pagerAdapter.setBundle(bundle);
                mPagerAdapter = pagerAdapter;
            }
        }
    }
}
