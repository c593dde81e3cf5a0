package com.lannovel.jobs.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.lannovel.old.BaseActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.IOnBackPress;
import com.lannovel.jobs.ui.fragments.CreateProfileFragment;

/**
 * The candidate creates a jobs profile (CreateProfileFragment). Going back asks the form first,
 * which confirms before dropping what was entered.
 */
public class CreateProfileActivity extends BaseActivity {

    public Fragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.jobs_create_profile);
        }
        profileFragment = getSupportFragmentManager().findFragmentById(R.id.demo_fragment);
        if (profileFragment == null) {
            profileFragment = new CreateProfileFragment();
            profileFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.demo_fragment, profileFragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (profileFragment instanceof IOnBackPress && profileFragment.isAdded()) {
            ((IOnBackPress) profileFragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
