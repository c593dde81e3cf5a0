/*
 * Shows the applicants for one job ad, either in a web-view fragment or in a native tabbed pager,
 * depending on a shared-preference flag read in onCreate. The native path closes the screen when
 * no user is logged in. Otherwise it builds the pager adapter and the tab strip. If the intent
 * carries a data Uri, it requests the ad details over the network and hands the response to
 * AdDetailsResponseListener. If not, it reads the title, ad style and city from the extras and
 * calls setupViewPager straight away. Results for request code 931 are passed back to whoever
 * started this activity.
 */
package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import adapters.TabPagerAdapter;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.fragments.ApplicantsWebViewFragment;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.SlidingTabLayout;

public class ApplicantsActivity extends BaseActivity
{
    public ViewPager               viewPager;
    public TabPagerAdapter pagerAdapter;
    public SlidingTabLayout slidingTabLayout;
    /**
     * Read as a long from the "adId" extra. The web-view path passes it on as a string, and the
     * network request uses it as a query parameter.
     */
    public Long                    adId;
    public ProgressBar             progressBar;
    public String                  title;
    public String                  adStyle;
    /**
     * Stays -1 unless the extras path below reads "cityId".
     */
    public int                     cityId = -1;
    public final String[]          tabTitles;

    public ApplicantsActivity()
    {
        // Two tab labels, fixed when the activity is constructed.
        this.tabTitles = new String[]{"Applications", "Matching Profiles"};
    }

    /**
     *  Sets the viewpager
     */
    public final void setupViewPager()
    {
        // Needs title, pagerAdapter and slidingTabLayout to be set first, so call this only after
        // onCreate has built the native views.
        getSupportActionBar().setTitle(title);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // The "from" extra picks the tab that opens first. If it is missing it defaults to 0, the
        // first tab.
        int page = getIntent().getExtras().getInt("from", 0);
        viewPager.setCurrentItem(page);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for 931 is always relayed to the caller. The activity only closes itself when
        // the nested "ExtraBundle" says the result came from "instant_hire_payment_from".
        if (requestCode == 931)
        {
            setResult(resultCode, data);
            if (data != null && data.getExtras().getBundle("ExtraBundle").getString("from").equals("instant_hire_payment_from"))
                this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        adId = getIntent().getExtras().getLong("adId");

        // The flag must be exactly "1" to use the web view. A missing flag reads as "0", which
        // means the native tabs.
        if ("1".equals(SharedPreferenceManager.getString(this, "is_application_page_webview_enabled", "0")))
        {
            setContentView(R.layout.activity_simple_content);

            int from = getIntent().getExtras().getInt("from", 0);
            ApplicantsWebViewFragment applicantsWebViewFragment = new ApplicantsWebViewFragment();
            Bundle args = new Bundle();
            // The id is sent to the fragment as a string, so 42 becomes "42".
            args.putString("adId", "" + adId);
            args.putInt("from", from);
            applicantsWebViewFragment.setArguments(args);

            // put the fragment into the container
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftrans = fm.beginTransaction();
            ftrans.replace(R.id.demo_fragment, applicantsWebViewFragment, null);
            ftrans.commit();

        } else
        {
            setContentView(R.layout.quick_view_layout);

            getSupportActionBar().setElevation(0f);

            // The login check runs only on the native path, after the layout is set. The return
            // skips all later view setup.
            if (!UserUtils.isLoggedIn())
            {
                this.finish();
                return;
            }

            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Init ViewPager
            viewPager = (ViewPager) findViewById(R.id.main_viewpager);
            viewPager.setPageMargin(5);
            viewPager.setPageMarginDrawable(R.drawable.divider_full_page);
            // The adapter is created here but is only attached to the pager inside setupViewPager.
            pagerAdapter = new TabPagerAdapter(ApplicantsActivity.this, getSupportFragmentManager(), 1);


            // Init tabs
            slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
            slidingTabLayout.setDistributeEvenly(true);
            slidingTabLayout.tabViewLayoutId = R.layout.custom_tab_jobs_theme;
            slidingTabLayout.tabViewTextViewId = R.id.tabText;
            slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.jobs_color));
            slidingTabLayout.setVisibility(View.VISIBLE);


            // With a data Uri the progress bar is shown and setupViewPager is not called here. The
            // title, style and city extras are not read on this path.
            Uri data = getIntent().getData();
            if (data != null)
            {
                progressBar.setVisibility(View.VISIBLE);

                // When offline, only a toast is shown and the progress bar stays visible.
                if (!Utils.isNetworkAvailable(LannovelApplication.context))
                {
                    Toast.makeText(this, LannovelApplication.context.getResources().getString(R.string.internet_not_available_cap), Toast.LENGTH_LONG).show();
                } else
                {
                    VolleyHelper.sendRequest(Method.GET, "https://api.classifieds.example/mqdp/v1/ad?" + "adId" + "=" + adId, GetAdModel.class, null, null, new AdDetailsResponseListener(this), this);
                }
            } else
            {
                this.title = getIntent().getExtras().getString("title");
                this.adStyle = getIntent().getExtras().getString("adStyle");
                // getInt without a default gives 0 when the extra is missing, which replaces the
                // initial -1.
                this.cityId = getIntent().getExtras().getInt("cityId");

                setupViewPager();
            }
        }
    }

}
