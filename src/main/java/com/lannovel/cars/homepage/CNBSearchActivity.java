/*
 * Hosts the car and bike search screen. When the subcategory id is 71 it builds a two-tab pager
 * (used and new) through CNBSearchTabAdapter and a sliding tab strip; otherwise it puts a single
 * CNBSearchFragment into a container. Intent extras carry the vehicle type, city, subcategory and
 * a deeplink flag, while the new-cars marker travels in a static field set by launchActivity. The
 * pager and adapter are also static, so launchActivity can switch tabs on an instance that is
 * already running, and onDestroy releases them. Options-item presses first go to the visible
 * fragment's search flap, and only after that can home finish the activity.
 */
package com.lannovel.cars.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.KeyListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.lannovel.R;
import com.lannovel.cars.homepage.models.CNBSearchTabModel;
import com.lannovel.old.LocalyticsTracker;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements both fragments' listener interfaces so that either tab's fragment can call back into
 * the activity.
 */
public class CNBSearchActivity extends LocalyticsTracker implements   CNBNewCarsSearchFragment.OnFragmentInteractionListener,CNBSearchFragment.OnFragmentInteractionListener {
    public static final String ARG_VEHICLE_TYPE = "vehicleType";
    public static final String ARG_CITY_ID = "cityId";
    public static final String ARG_SUBCAT_ID = "subcatID";
    public static final String IS_FROM_NEW_CARS ="isFromNewCars";

    ToolTipRelativeLayout toolTipNewCarsAssistantLayout;
    /**
     * Static so launchActivity can set it before any instance exists. Every launchActivity call
     * overwrites it, and the five-argument overload sets it to null.
     */
    private static String ISFROMNEWCARSSNB =null;
    private static final String TAG = CNBSearchActivity.class.getSimpleName();
    /**
     * Milliseconds, as passed to Handler.postDelayed, so the tooltip runnable fires 20 seconds
     * after the tooltip is shown.
     */
    private static final long LIFETIME_OF_NEWCARS_ASSISTANT_TOOLTIP = 20000;

    private ImageView cnb_search_cross_image;
    private String mSelectedVehicleType;
    private EditText mSearchET;
    private KeyListener listener;
    private long msubcatId;
    private long mCityId;
    CNBNewCarsSearchFragment cnbNewCarsSearchFragment;
    CNBSearchFragment cnbSearchFragment;
    public SlidingTabLayout mShortListTabLayout;
    /**
     * Static so the static launchActivity can reach the pager of a running instance; onDestroy
     * nulls it together with the adapter.
     */
    private static ViewPager mViewPager;
    private List<CNBSearchTabModel> mCnbSearchTabModelList;
    private static CNBSearchTabAdapter mCnbSearchTabAdapter;

    /**
     * A non-zero value opens the pager on tab 1 and labels the first page-selection event
     * "deeplink". After that it is reset to 0, and later events say "search".
     */
    int deeplinkId;
    /**
     * Created with the activity, so the tooltip's delayed runnable is posted to the thread that
     * builds the activity.
     */
    private Handler handler = new Handler();
    public ToolTipView mNewCarsAssistantTooltipView;
    private boolean isNewCarsToolTipActive = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cnb_layout_search);
        setTitleColor(getResources().getColor(R.color.white));
        getSupportActionBar().setElevation(0);

        // Missing extras fall back to null for the vehicle type and 0 for the ids and the
        // deeplink.
        mSelectedVehicleType = getIntent().getStringExtra(ARG_VEHICLE_TYPE);
        mCityId = getIntent().getLongExtra(ARG_CITY_ID, 0);
        msubcatId = getIntent().getLongExtra(ARG_SUBCAT_ID,0);
        deeplinkId = getIntent().getIntExtra("deeplink", 0);

        // Cars sub-category gets separate used and new car tabs
        if(msubcatId == 71L) {

            // Tab 0 is the used-car search and tab 1 the new-car search; each model's trailing
            // boolean reaches its fragment's newInstance as isFromNewCars.
            mCnbSearchTabModelList = new ArrayList<>();
            mCnbSearchTabModelList.add(new CNBSearchTabModel("USED CARS", mSelectedVehicleType, mCityId, msubcatId,false));
            mCnbSearchTabModelList.add(new CNBSearchTabModel("NEW CARS", mSelectedVehicleType, mCityId, msubcatId,true));
            mShortListTabLayout = (SlidingTabLayout) findViewById(R.id.cnb_car_tab_layout);
            mShortListTabLayout.setCustomTabView(R.layout.item_sliding_tab_layout, R.id.title);
            mShortListTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.qb_tab_text_selected));
            mViewPager = (ViewPager) findViewById(R.id.cnb_car_viewpager);
            mCnbSearchTabAdapter = new CNBSearchTabAdapter(getSupportFragmentManager(), mCnbSearchTabModelList, this);

            mViewPager.setAdapter(mCnbSearchTabAdapter);
            mShortListTabLayout.setViewPager(mViewPager);
            mShortListTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            // The new-cars marker takes priority over the deeplink. A marker of "true" selects tab
            // 1 and starts a free-text search; a null marker with deeplink 5 selects tab 1; a null
            // marker with deeplink 0 selects tab 0.
            if(ISFROMNEWCARSSNB != null){
                mViewPager.setCurrentItem(1);
                ((CNBNewCarsSearchFragment)mCnbSearchTabAdapter.getItem(1)).freeTextSearch();
            }
            else if (deeplinkId == 0)
                mViewPager.setCurrentItem(0);
            else
                mViewPager.setCurrentItem(1);

            // The page listener is registered only after the initial setCurrentItem, so the
            // starting tab has to be highlighted by hand here.
            Utils.setSelected(mShortListTabLayout, getResources().getColor(R.color.qb_tab_text_selected), getResources().getColor(R.color.qb_tab_text_normal), mViewPager.getCurrentItem());
            mShortListTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only the first selection after a deeplink launch is tagged "deeplink",
                    // because the id is cleared straight away.
                    if (deeplinkId!=0) {
                        GATracker.updateMapValue(5, "deeplink");
                        deeplinkId = 0;
                    } else
                        GATracker.updateMapValue(5,"search");
                    GATracker.updateMapValue(3, Category.getCategoryNameByGid(CNBSearchActivity.this.getApplicationContext(), msubcatId));
                    // The event label is "_used_tab" for position 0 and "_new_tab" for any other
                    // position.
                    GATracker.trackEventGA("lannovelCars & Bikes", "lannovelCars & Bikes_search", position == 0 ? "_used_tab" : "_new_tab", 0);
                    Utils.setSelected(mShortListTabLayout, getResources().getColor(R.color.qb_tab_text_selected), getResources().getColor(R.color.qb_tab_text_normal), position);
                    // Returning to the used-cars tab lets that fragment refresh its search field;
                    // it uses the instance cached in the adapter.
                    if(position == 0) {
                        ((CNBSearchFragment) mCnbSearchTabAdapter.getItem(0)).handleSearchET();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Only called in the tabbed layout, because the tooltip is anchored to the tab strip.
            showNewCarsAssistantTooltip();
        }
        else {
            // Non-car subcategories get one used-style search fragment with isFromNewCars set to
            // false.
            cnbSearchFragment = CNBSearchFragment.newInstance(mSelectedVehicleType, mCityId, msubcatId,false);

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left, R.anim.slide_to_left)
                    .replace(R.id.cnb_search_container_fl, cnbSearchFragment).commit();
        }


    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this instance's own pager, so a destroyed
        // older instance cannot wipe the references of a newer one.
        if (mViewPager != null && mViewPager == findViewById(R.id.cnb_car_viewpager)) {
            mViewPager = null;
            mCnbSearchTabAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance to the front without running
     * onCreate again. The block after startActivity covers that case by switching the live pager
     * directly.
     */
    public static void launchActivity(Context context, String selectedVehicleType, long cityId,long subcatID,Map<String, String> params,String isFromNewCars) {
        Intent intent = new Intent(context, CNBSearchActivity.class);
        intent.putExtra(ARG_VEHICLE_TYPE, selectedVehicleType);
        intent.putExtra(ARG_CITY_ID, cityId);
        intent.putExtra(ARG_SUBCAT_ID,subcatID);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         // Set before startActivity so that the onCreate of a new instance already sees the
         // marker.
         ISFROMNEWCARSSNB = isFromNewCars;
        context.startActivity(intent);

        // The pager only exists once the activity has been created; onCreate handles the first launch
        if(ISFROMNEWCARSSNB != null && mViewPager != null && mCnbSearchTabAdapter != null){
            mViewPager.setCurrentItem(1);
           ( (CNBNewCarsSearchFragment)mCnbSearchTabAdapter.getItem(1)).freeTextSearch();
        }


    }
    /**
     * Convenience overload that passes a null marker, which clears any earlier new-cars request.
     */
    public static void launchActivity(Context context, String selectedVehicleType, long cityId,long subcatID,Map<String, String> params) {launchActivity(context,selectedVehicleType,cityId,subcatID,params,null);}

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void setIsFromSNB(String isFromSNB) {

    }

    @Override
    public String getIsFromSNB() {
        // Lets fragments read the static marker and tell whether the screen was opened for a
        // new-cars search.
        return ISFROMNEWCARSSNB;
    }

    /**
     * In the tabbed layout the current page's fragment decides. While its searchFlapBoolean is
     * false, any item press is consumed by doSearchFlap. Once it is true, home finishes the
     * activity, and other items fall through to the final switch, which passes them to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(msubcatId == 71L) {

            // Reads the fragment from the adapter's cache rather than from the fragment manager.
            Fragment fragment = mCnbSearchTabAdapter.getItem(mViewPager.getCurrentItem());
            if(fragment instanceof CNBSearchFragment) {
                if (((CNBSearchFragment)fragment).searchFlapBoolean) {
                    switch (item.getItemId()) {

                        case android.R.id.home:
                            finish();
                            return true;
                        default:

                    }
                } else if (!((CNBSearchFragment)fragment).searchFlapBoolean) {
                    ((CNBSearchFragment)fragment).doSearchFlap();
                    return true;
                }
            }
            else if(fragment instanceof CNBNewCarsSearchFragment) {
                if (!((CNBNewCarsSearchFragment)fragment).searchFlapBoolean) {
                    ((CNBNewCarsSearchFragment)fragment).doSearchFlap();
                    return true;
                }
                else
                {
                    switch (item.getItemId()) {

                        case android.R.id.home:
                            finish();
                            return true;
                        default:

                    }
                }
            }
        }else {
            // Single-fragment layout: uses the fragment created in onCreate's else branch.
            if (cnbSearchFragment.searchFlapBoolean) {
                switch (item.getItemId()) {

                    case android.R.id.home:
                        finish();
                        return true;
                    default:

                }
            } else if (!cnbSearchFragment.searchFlapBoolean) {
                cnbSearchFragment.doSearchFlap();
                return true;
            }
        }
        // Reached when no branch above consumed the press, including a page fragment of neither
        // type.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Shown at most once per install. The preference flag is false on the first tabbed launch, so
     * the tooltip is built, scheduled and the flag is written; later launches skip the whole
     * block.
     */
    private void showNewCarsAssistantTooltip() {
        if (!SharedPreferenceManager.getBoolean(this, "new_cars_preference", "newcars_tooltip_shown", false)) {
            toolTipNewCarsAssistantLayout = (ToolTipRelativeLayout)findViewById(R.id.tooltipNewCarsAssistant);
            toolTipNewCarsAssistantLayout.setBackgroundResource(0);;

            final ToolTip tip = new ToolTip();
            tip.e = getChatAssistantNotificationView();
            tip.c = Color.parseColor("#CC000000");
            tip.g = true;
            tip.f = ToolTip.AnimationType.FROM_TOP;
            isNewCarsToolTipActive = true;
            // The returned view is kept in a field so that both the delayed runnable and the
            // content's click listener can reach it.
            mNewCarsAssistantTooltipView = toolTipNewCarsAssistantLayout.a(tip, mShortListTabLayout);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null check is needed because the runnable may run after the field was
                    // never set or was replaced.
                    if (mNewCarsAssistantTooltipView != null) {
                        mNewCarsAssistantTooltipView.b();
                    }
                }
            }, LIFETIME_OF_NEWCARS_ASSISTANT_TOOLTIP);
            // Written right after showing, not on dismissal, so the tooltip does not return even
            // if the activity closes before the 20 seconds pass.
            SharedPreferenceManager.putBoolean(this, "new_cars_preference", "newcars_tooltip_shown", true);

        }
    }

    /**
     * Inflated with a null parent because the tooltip layout attaches it itself. The click
     * listener reads mNewCarsAssistantTooltipView, which is assigned after this view is built but
     * before any click can arrive.
     */
    private View getChatAssistantNotificationView() {

        View CheckYesNoView = getLayoutInflater().inflate(R.layout.newcars_assistant_tooltip_view, null);
        CheckYesNoView.findViewById(R.id.tool_tip_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNewCarsAssistantTooltipView.b();

            }
        });
        return CheckYesNoView;
    }

}
