/*
 * Hosts REProjectListingFragment and forwards projectId, categoryType and categoryTypeEng from the
 * launch intent into its arguments. The fragment is added to the projects container only when the
 * container is empty, so one restored after recreation is not duplicated. The Up button triggers
 * back navigation.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;

public class REProjectListingActivity extends AppCompatActivity{


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_projects);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // if fragment is reconstructed by the fw, bail out
        if (fragmentManager.findFragmentById(R.id.projects_root_container) != null) return;

        // A missing id becomes 0 and missing strings become null; the fragment shows categoryType
        // and filters on categoryTypeEng.
        long projectId = getIntent().getLongExtra("projectId", 0);
        String categoryType = getIntent().getStringExtra("categoryType");
        String categoryTypeEng = getIntent().getStringExtra("categoryTypeEng");

        Fragment fragment = new REProjectListingFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        args.putString("categoryType", categoryType);
        args.putString("categoryTypeEng", categoryTypeEng);

        fragment.setArguments(args);

        transaction.add(R.id.projects_root_container, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
