package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.ui.fragments.SearchCandidatesFragment;
import com.lannovel.old.utils.GATracker;

import adapters.TabPagerAdapter;

/**
 * The recruiter's home: the jobs they posted and the candidate search, as two tabs ("to" 1 opens
 * the candidates). The search's filters open from the menu and apply when they come back. From a
 * deep link, "d_role" is the role searched for. selectionMode is on while candidates are being
 * picked in the list (the lists then show their check boxes).
 */
public class RecruiterHomePage extends AppCompatActivity {

    public static boolean selectionMode;

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_home);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.jobs_recruiter_title);
        }
        selectionMode = false;
        String role = getIntent().getStringExtra("d_role");
        if (role != null) {
            SearchCandidateHelper.lastQuery = role.replace('-', ' ');
        }
        viewPager = findViewById(R.id.recruiter_pager);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.recruiter_tabs);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("to", 0));
        GATracker.setCustomDimension(2, "jobs");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recruiter_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_filter) {
            Intent intent = new Intent(this, SearchCandidateFilterActivity.class);
            intent.putExtra("cityID", -1L);
            startActivityForResult(intent, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(1);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchCandidatesFragment && fragment.isAdded()) {
                    ((SearchCandidatesFragment) fragment).reload();
                }
            }
        }
    }
}
