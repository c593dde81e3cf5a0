/*
 * Compound view that inflates the new-cars home layout and fills two horizontally scrolling rows:
 * popular brands and popular comparisons. The constructor only inflates and attaches the layout.
 * FillItems must then store the activity and look up the header, container and scroll views,
 * because both row calls use those fields. newCarsPopularBrandsCall turns brand results into
 * CNBNewCarsSearchUtil items, makes the header open CNBNewcarsPopularBrandsActivity, and binds the
 * items through CarAdUtils; carsComparisonCall hands the comparison views to CarsCompareHelper.
 */
package com.lannovel.cars.homepage.homepagewidgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.homepage.homepagev2.CNBNewcarsPopularBrandsActivity;
import com.lannovel.cars.homepage.util.CarAdUtils;
import com.lannovel.cars.newcars.models.popularads.AttributeValue;
import com.lannovel.cars.newcars.newcars_rest.CarsCompareHelper;
import com.lannovel.cars.newcars.util.CNBNewCarsSearchUtil;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewCarsHomePageWidget extends LinearLayout {



    public NewCarsHomePageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    Context mContext;
    Activity mActivity;

    View newCarsWidgetsView;
    LinearLayout newcars_popular_brand_container,newcars_popular_comparison_container;
    HorizontalScrollView newcars_popular_scroll,newcars_comparison_scroll;
    View cnb_newcarspopular_header,cnb_comparison_header;



    /**
     * Inflates with a null parent and then adds the result, so the layout root becomes this
     * widget's child; its child views are not looked up until FillItems.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        newCarsWidgetsView = inflater.inflate(R.layout.cnb_newcars_hp_widget, null);
        addView(newCarsWidgetsView);

    }

    /**
     * Must run before either row call: it keeps the activity used for toasts and launches, and
     * until it runs newCarsPopularBrandsCall does nothing.
     */
    public void FillItems(FragmentActivity activity) {
        mActivity = activity;
        cnb_newcarspopular_header = newCarsWidgetsView.findViewById(R.id.cnb_newcarspopular_header);
        cnb_comparison_header = newCarsWidgetsView.findViewById(R.id.cnb_comparison_header);

        newcars_popular_brand_container = (LinearLayout) newCarsWidgetsView.findViewById(R.id.newcars_popular_brand_container);
        newcars_popular_comparison_container= (LinearLayout) newCarsWidgetsView.findViewById(R.id.newcars_popular_comparison_container);


        newcars_popular_scroll = (HorizontalScrollView) newCarsWidgetsView.findViewById(R.id.newcars_popular_scroll);
        newcars_comparison_scroll = (HorizontalScrollView) newCarsWidgetsView.findViewById(R.id.newcars_comparison_scroll);


    }




    /**
     * Shows the brands header and row only when status equals "Success" (case ignored) and the
     * list has at least one entry; any other status, or a null or empty list, hides both. Nothing
     * happens while mActivity is null.
     */
    public void newCarsPopularBrandsCall(String status, List<AttributeValue>popularBrandsList){

        if (mActivity != null) {
            List<CNBNewCarsSearchUtil> list = new ArrayList<CNBNewCarsSearchUtil>();
            if("Success".equalsIgnoreCase(status)) {

                if(popularBrandsList!=null && popularBrandsList.size()!=0) {
                    // Copies each brand's value and image URL into a new CNBNewCarsSearchUtil in
                    // input order, so three attribute values give three items.
                    for (int i = 0; i < popularBrandsList.size(); i++) {
                        CNBNewCarsSearchUtil util = new CNBNewCarsSearchUtil();
                        util.brandName = popularBrandsList.get(i).getValue();
                        util.imageUrl = popularBrandsList.get(i).getImageUrl();
                        list.add(util);
                    }



                    cnb_newcarspopular_header.setVisibility(VISIBLE);
                    newcars_popular_brand_container.setVisibility(VISIBLE);


                    CarAdUtils.newCarsbindpopularHeader(cnb_newcarspopular_header,new OnClickListener(){


                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked at click time, so when offline a network
                            // error toast is shown instead of opening the brands screen.
                            if (!Utils.isNetworkAvailable(mActivity)) {
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            Intent i = new Intent(mActivity.getApplicationContext(), CNBNewcarsPopularBrandsActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(i);

                        }




                    });

                    CarAdUtils.bindNewCarsPopularBrands(newcars_popular_brand_container,list);
                    horizontalScroll(newcars_popular_scroll,newcars_popular_brand_container);


                }else{
                    cnb_newcarspopular_header.setVisibility(GONE);
                    newcars_popular_brand_container.setVisibility(GONE);
                }
            }else{
                cnb_newcarspopular_header.setVisibility(GONE);
                newcars_popular_brand_container.setVisibility(GONE);

            }
        }

    }



    /**
     * Passes the activity and the comparison header, container and scroll view that FillItems
     * looked up, so FillItems must run first.
     */
    public void carsComparisonCall() {

        CarsCompareHelper compareHelper = new CarsCompareHelper();
        compareHelper.makeAPICall(mActivity, cnb_comparison_header,newcars_popular_comparison_container,newcars_comparison_scroll);

    }





    /**
     * Registers a listener that fires after the next layout pass, when the row's children have
     * sizes, smoothly scrolls back to x 0, and then removes itself so each call resets the row
     * once.
     */
    @SuppressLint("NewApi")
    void horizontalScroll(final HorizontalScrollView scroll, final LinearLayout linearLayout) {
        ViewTreeObserver vto = linearLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        scroll.smoothScrollTo(0, linearLayout.getTop());
                        try {
                            // Below Jelly Bean only the older removeGlobalOnLayoutListener exists,
                            // so the version check picks the method the platform has; a
                            // NoSuchMethodError is caught and printed rather than crashing the
                            // layout pass.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        } catch (NoSuchMethodError nse) {
                            nse.printStackTrace();
                        }
                    }
                });
    }


}
