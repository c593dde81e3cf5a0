/*
 * Hosts a project listing fragment as a full screen and returns on the action bar's home button.
 * The list and category come from the intent extras "projectSnippetParcelable" and "categoryType".
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.homes.models.builder.ProjectSnippets;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class REBuilderProjectListingActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    static {
        LogUtils.makeLogTag("REBuilderProjectListingActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.re_activity_builder_info);

        final FragmentManager supportFragmentManager1 = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager1.beginTransaction();
        // After recreation the restored fragment is already present, so a second one is not added.
        if (supportFragmentManager1.findFragmentById(R.id.root_fragment) == null){
            ArrayList<ProjectSnippets> projectSnippets = getIntent().getParcelableArrayListExtra("projectSnippetParcelable");
            String categoryType = getIntent().getStringExtra("categoryType");
            REBuilderProjectListingFragment listingFragment = REBuilderProjectListingFragment.newInstance(categoryType, projectSnippets,false);
            transaction.add(R.id.root_fragment, listingFragment, null);

            transaction.commit();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Home acts like the back button and closes this screen.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
