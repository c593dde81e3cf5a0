/*
 * Hosts the search-and-browse screen. onCreate sets the layout, wires the filter button, and then
 * chooses a fragment from the "vertical" extra, which defaults to 1. Filter-button taps go to the
 * fragment through mFragment, and the fragment drives the filter menu, its options and the button
 * through the activity interface methods. For vertical 1, the activity also starts the snbv2
 * SearchAndBrowseActivity with this intent's extras.
 */
package com.lannovel.ui.searchandbrowse;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.JobsSNBFragment;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.searchandbrowse.menu.Menu;

public class SearchAndBrowseActivity extends BaseActivity implements SearchAndBrowseActivityInterface {

    /**
     * Set in inflateFragment, either to a new fragment or to the one already in R.id.snb_fragment;
     * the filter button delegates its clicks to it.
     */
    SearchAndBrowseFragmentInterface mFragment;
    public static final String SNB_STR = "SnB";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_and_browse);

        initUI();

        // A missing extra means vertical 1, the only case the switch handles.
        int vertical = getIntent().getIntExtra("vertical", 1);

        inflateFragment(vertical);
    }

    private void inflateFragment(int vertical) {
        FragmentManager fragmentManager;
        FragmentTransaction transaction;
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        // After recreation the fragment manager already holds the earlier fragment, so a new one
        // is added only when the container is empty.
        if (fragmentManager.findFragmentById(R.id.snb_fragment) == null) {
            switch (vertical) {
                case 1:
                    fragment = JobsSNBFragment.getInstance(getIntent().getExtras());
                    // Besides creating the jobs fragment, this launches the snbv2 activity with a
                    // copy of this intent's extras.
                    final Intent jobsSNBIntent=new Intent(this, com.lannovel.ui.snbv2.SearchAndBrowseActivity.class);
                    jobsSNBIntent.putExtras(this.getIntent());
                    startActivity(jobsSNBIntent);
                    mFragment = (SearchAndBrowseFragmentInterface) fragment;
                    break;
            }


            // Any vertical other than 1 leaves fragment null, so nothing is added.
            if (fragment != null) {
                transaction.add(R.id.snb_fragment, fragment).commit();
            }
        } else {
            mFragment = (SearchAndBrowseFragmentInterface) fragmentManager.findFragmentById(R.id.snb_fragment);
        }
    }

    private void initUI() {
        // The filter button starts out visible; switchFab can hide it later.
        findViewById(R.id.fab_filter).setVisibility(View.VISIBLE);
        findViewById(R.id.fab_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.onFABclick(v);
            }
        });
    }

    @Override
    public void createFilter(Menu menu) {
        ViewGroup menuContainer = (ViewGroup) findViewById(R.id.menu_snb);
        menuContainer.setVisibility(View.VISIBLE);
        // The option container is handed to the menu before the menu inflates into menu_snb.
        menu.setMenuOptionContainer((ViewGroup) findViewById(R.id.menu_options_container));
        menu.inflateMenuInto(menuContainer);
    }

    @Override
    public void switchFab(boolean condition) {
        findViewById(R.id.fab_filter).setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchFilter(boolean condition) {
        findViewById(R.id.menu_snb).setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchFilterOption(boolean condition) {
        findViewById(R.id.menu_options_container).setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeFabDrawable(boolean forApplied) {
        ((FloatingActionButton)findViewById(R.id.fab_filter)).setImageResource(forApplied ? R.drawable.filter_icon_applied :R.drawable.filter_icon );
    }
}
