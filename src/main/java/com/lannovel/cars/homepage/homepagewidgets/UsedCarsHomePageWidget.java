/*
 * Compound view for the used-cars home section with two horizontally scrolling rows: most popular
 * ads and recently posted ads. The constructor inflates the layout and reads the user's current
 * city, city id and city name once. FillItems must then store the activity and find the row views
 * before loadPopularAds or loadRecentAds can do anything. loadPopularAds keeps its list in
 * mostpopularlist so the header click can send it to MostPopularBrandsActivity; loadRecentAds
 * titles its header from the user's city and opens SearchAndBrowseActivity for subcatID on click.
 */
package com.lannovel.cars.homepage.homepagewidgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.homepage.MostPopularBrandsActivity;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.cars.homepage.util.CarAdUtils;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsedCarsHomePageWidget extends LinearLayout {

    /**
     * Static, so all instances share one value; the CarAdUtils binders receive it and the recent
     * header click parses it with Long.parseLong, so it must stay a decimal number, e.g. "71"
     * parses to 71.
     */
    public static String subcatID = "71"; // Used_Cars Subcat

    View usedCarsWidgetsView;
    Activity mActivity;

    LinearLayout mostpopular_ads_container,cnb_recentlyposted_ads;
    HorizontalScrollView mostpopular_scroll,recentlyposted_scroll;
    View cnb_mostpopular_ads_header,cnb_recent_ads_header;
    /**
     * Read when the popular header is clicked, so it carries whatever the latest loadPopularAds
     * stored: the passed list, or null after an empty result.
     */
    List<TrendingAttribute> mostpopularlist = new ArrayList<TrendingAttribute>();

    String city_selected = "";
    /**
     * Never assigned elsewhere in this class, so the recent header click passes these empty
     * strings as model and brand to JsonHelper.getNewFormatFilterObject.
     */
    String filterSelected_brand = "", filterSelected_model = "";
    String city_ID = "";
    String cityName;
    Context mContext;


    public UsedCarsHomePageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * The city values are read only here; cityName is not refreshed later, although
     * populateRecentHeader rechecks the city id each time it runs. The id is stored as text, so 0
     * becomes "0".
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        usedCarsWidgetsView = inflater.inflate(R.layout.cnb_usedcars_hp_widget, null);
        city_selected = LannovelApplication._gUser.getCurrentCity(LannovelApplication.context);
        city_ID = Long.toString(UserUtils.getUserCity(mContext.getApplicationContext()));
        cityName = UserUtils.getUserCityName(mContext.getApplicationContext());
        addView(usedCarsWidgetsView);
    }

    /**
     * Stores the activity and looks up every header, container and scroll view; each load method
     * checks mActivity and has no effect until this has run.
     */
    public void FillItems(FragmentActivity activity) {
        mActivity = activity;
        cnb_mostpopular_ads_header = usedCarsWidgetsView.findViewById(R.id.cnb_mostpopular_ads_header);
        mostpopular_ads_container = (LinearLayout) usedCarsWidgetsView.findViewById(R.id.mostpopular_ads_container);
        cnb_recentlyposted_ads= (LinearLayout) usedCarsWidgetsView.findViewById(R.id.cnb_recentlyposted_ads);
        cnb_recent_ads_header= (View) usedCarsWidgetsView.findViewById(R.id.cnb_recent_ads_header);

        mostpopular_scroll = (HorizontalScrollView) usedCarsWidgetsView.findViewById(R.id.mostpopular_scroll);
        recentlyposted_scroll= (HorizontalScrollView) usedCarsWidgetsView.findViewById(R.id.recentlyposted_scroll);


    }





    /**
     * Acts only when status equals "Success" or "Error", case ignored. On success with a null or
     * empty list the header is hidden and mostpopularlist cleared; otherwise the list is kept and
     * the header shown. In both success cases the container is bound with popularAds and the row
     * scrolled back to its start.
     */
    public void loadPopularAds(String status, List<TrendingAttribute> popularAds) {

        if (mActivity != null) {
            if (status.equalsIgnoreCase("Success")) {
                if (popularAds == null || popularAds.size() <= 0) {
                    cnb_mostpopular_ads_header.setVisibility(GONE);
                    mostpopularlist = null;
                } else {
                    mostpopularlist = popularAds;
                    fillPopularAds();

                }
                CarAdUtils.bindPopularAds(mostpopular_ads_container, popularAds, subcatID);
                horizontalScroll(mostpopular_scroll,mostpopular_ads_container);

            }else if (status.equalsIgnoreCase("Error") && mActivity != null) {
                cnb_mostpopular_ads_header.setVisibility(GONE);

            }
        }
    }


    /**
     * Makes the popular header visible with the mostpopularnearyou string as title and a click
     * handler that sends mostpopularlist, so that field should be set first, as loadPopularAds
     * does.
     */
    public void fillPopularAds() {
        if (mActivity != null) {

            cnb_mostpopular_ads_header.setVisibility(VISIBLE);
            CarAdUtils.bindAdHeader(cnb_mostpopular_ads_header,
                    mActivity.getResources().getString(R.string.mostpopularnearyou), new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (!Utils.isNetworkAvailable(mActivity)) {
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                                return;
                            }

                            Bundle bundle = new Bundle();
                            // The cast needs the stored list to be Serializable, as ArrayList is;
                            // a null list passes the cast and is stored as null.
                            bundle.putSerializable("list", (Serializable) mostpopularlist);
                            bundle.putString("subcatID", subcatID);


                            Intent i = new Intent(mActivity.getApplicationContext(), MostPopularBrandsActivity.class);
                            i.putExtra("params", bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(i);
                        }
                    }
            );
        }

    }




    //***************Recent Posted Ads *****************************



    public void loadRecentAds(String status, List<CNBRecentAd> recentAds) {
        // Unlike the popular row, the container is bound and scrolled only when the list has
        // entries; a null or empty list on success, or an "Error" status, just hides the header,
        // and any other status changes nothing.
        if (mActivity != null) {
            if (status.equalsIgnoreCase("Success")) {
                if (recentAds == null || recentAds.size() <= 0) {
                    cnb_recent_ads_header.setVisibility(GONE);
                } else {
                    populateRecentHeader();
                    CarAdUtils.bindRecentAds(cnb_recentlyposted_ads, recentAds, "popular",subcatID);
                    horizontalScroll(recentlyposted_scroll,cnb_recentlyposted_ads );
                }
            }else if (status.equalsIgnoreCase("Error")) {
                cnb_recent_ads_header.setVisibility(GONE);
            }
        }
    }





    /**
     * Picks the title from the live city id: 0 gives the cnb_hp_recentposttext_on string alone;
     * any other id gives the cnb_hp_recentposttext_in string, a space and cityName, so an empty
     * cityName leaves a trailing space.
     */
    private void populateRecentHeader() {
        String txt = "";
        if (mActivity != null) {

            if (UserUtils.getUserCity(mActivity
                    .getApplicationContext()) == 0)
                txt = mActivity.getResources().getString(R.string.cnb_hp_recentposttext_on);
            else {
                // city_selected is overwritten only with a non-empty name, so it keeps its
                // constructor value when cityName is empty.
                if (!TextUtils.isEmpty(cityName)) {
                    city_selected = cityName;
                }

                txt = mActivity.getResources().getString(R.string.cnb_hp_recentposttext_in)
                        + " " + cityName;
            }
            cnb_recent_ads_header.setVisibility(VISIBLE);
            CarAdUtils.bindAdHeader(cnb_recent_ads_header, txt, new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The click builds a browse search bundle for the subcategory, adding its
                    // numeric id and its display name from Category.
                    Bundle bundle = StaticHelper.getSearchBundle(mActivity, "browse",
                            null);
                    bundle.putLong("catid_gId", Long.parseLong(subcatID));
                    bundle.putLong("catId", 60);
                    bundle.putString("adListHeader",
                            Category.getCategoryNameByGid(mActivity, Long.parseLong(subcatID)));
                    bundle.putInt("srchtype", 0);
                    // Joins the subcategory and the global user's city id with a dash, so subcatID
                    // "71" and city id 5 give "71-5".
                    bundle.putString("catid", subcatID + "-"
                            + LannovelApplication._gUser._lCityId);

                    long cityId = UserUtils.getUserCity(mActivity
                            .getApplicationContext());
                    Intent i = new Intent(mActivity.getApplicationContext(), SearchAndBrowseActivity.class);
                    i.putExtra("showpopularads", true);
                    i.putExtra("params", bundle);
                    i.putExtra("self", false);
                    i.putExtra("subcatid", subcatID);
                    i.putExtra("launchTime", System.currentTimeMillis());
                    i.putExtra("subcat", Category.getCategoryNameByGid(mActivity, Long.parseLong(subcatID)));
                    i.putExtra("from", "search");
                    i.putExtra("new_filter_data", JsonHelper.getNewFormatFilterObject(subcatID, filterSelected_model, filterSelected_brand));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(i);

                }
            });
        }

    }



    /**
     * Same one-shot reset as in the new-cars widget: after the next layout pass the row scrolls
     * smoothly to x 0 and the listener removes itself, using removeGlobalOnLayoutListener below
     * Jelly Bean and printing any NoSuchMethodError.
     */
    @SuppressLint("NewApi")
    void horizontalScroll(final HorizontalScrollView scroll, final LinearLayout linearLayout) {
        ViewTreeObserver vto = linearLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        scroll.smoothScrollTo(0, linearLayout.getTop());
                        try {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                linearLayout
                                        .getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            } else {
                                linearLayout
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        } catch (NoSuchMethodError nse) {
                            nse.printStackTrace();
                        }
                    }
                });
    }

}
