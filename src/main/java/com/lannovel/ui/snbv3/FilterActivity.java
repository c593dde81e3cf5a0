/*
 * Hosts the filter screen. onCreate inflates the layout and sets up the toolbar. It builds a
 * FilterHelper wired to this activity and to the handler of the chosen FilterVariant. It reads the
 * category id from the params bundle nested in the intent's query_bundle extra. The variant also
 * supplies the filter fetcher and analytics helper kept in public fields. Clear-filter clicks go
 * to an AuthCallbackHandler, and the screen view is sent to GATracker.
 */
package com.lannovel.ui.snbv3;

import listeners.AuthCallbackHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.jobs.ui.activities.BaseActivity;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHandler;
import com.lannovel.ui.snbv2.FilterHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalFilterFetcher;

public class FilterActivity extends BaseActivity implements FilterFetcher.FetchFilterCallback
{
    /**
     * Category id from query_bundle/params/catId, set in onCreate; 0 before that.
     */
    public long categoryId;
    public FilterHelper filterHelper;
    public FilterFetcher filterFetcher;
    public AnalyticsHelper analyticsHelper;

    /**
     * Each constant supplies a matching filter handler, fetcher and analytics helper; every getter
     * call returns a new instance.
     */
    public enum FilterVariant
    {
        Horizontal
        {
            @Override
            public FilterHandler getFilterHandler()
            {
                return new FilterHandler.Adapter();
            }

            @Override
            public FilterFetcher getFilterFetcher()
            {
                return new HorizontalFilterFetcher();
            }

            @Override
            public AnalyticsHelper getAnalyticsHelper()
            {
                return new HorizontalAnalyticsHelper();
            }
        };

        public abstract FilterHandler getFilterHandler();

        public abstract FilterFetcher getFilterFetcher();

        public abstract AnalyticsHelper getAnalyticsHelper();
    }

    /**
     * Requires the intent extras to hold query_bundle with a nested params bundle carrying catId;
     * the long id is narrowed to int before the comparison.
     */
    public final FilterVariant getFilterVariant()
    {
        final Intent intent = getIntent();
        intent.getBooleanExtra("isFromGlobalSearch", false);
        Bundle bundle = intent.getExtras().getBundle("query_bundle");
        Bundle paramsBundle = bundle.getBundle("params");
        final int catId = (int) paramsBundle.getLong("catId");
        return (catId != 60 ? FilterVariant.Horizontal : FilterVariant.Horizontal);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 301, any result other than RESULT_OK closes the filter screen.
        if (requestCode == 301)
        {
            if (resultCode != Activity.RESULT_OK)
            {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.filter_toolbar);
        // The action bar is set up only when the layout contains the toolbar.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            actionBar.setTitle("Filters");
            actionBar.setElevation(0f);
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.simple_view_pager);
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = (TabLayout) findViewById(R.id.other_tabs);
        FilterHelper helper = new FilterHelper();
        helper.activity = this;
        filterHelper = helper;
        FilterVariant filterVariant = getFilterVariant();
        FilterHandler filterHandler = filterVariant.getFilterHandler();
        Bundle extras = getIntent().getExtras();
        filterHelper.filterHandler = filterHandler;
        Bundle params = extras.getBundle("query_bundle").getBundle("params");
        // The category name is looked up by the same params catId that is stored in categoryId
        // below.
        String categoryName = Category.getCategoryNameByGid(LannovelApplication.context, params.getLong("catId"));
        // For example a category named "Cars" gives the prefix "lannovelCars".
        filterHelper.gaPageName = "lannovel" + categoryName;
        filterFetcher = filterVariant.getFilterFetcher();
        findViewById(R.id.progresswheel).setVisibility(View.VISIBLE);
        categoryId = getIntent().getExtras().
                getBundle("query_bundle").getBundle("params").getLong("catId");
        analyticsHelper = getFilterVariant().getAnalyticsHelper();
        View clearFilter = findViewById(R.id.clear_filter);

        // The handler receives this activity and handles taps on the clear-filter view.
        clearFilter.setOnClickListener(new AuthCallbackHandler(this));

        String.valueOf(categoryId);
        GATracker.trackScreen(GATracker.CODE.FILTERS.toString());

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates menu_filter; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_settings)
        {
            // this action always fails
            throw new NullPointerException();
        }
        else if(id == android.R.id.home)
        {
            // The up arrow closes the screen the same way as the back key.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
