package com.lannovel.selravo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannovel.R;

/**
 * Holds one services screen, chosen by "key_frag_tag": the services search, the browse-ads list,
 * or a category's services; without a tag (the services home link) the services home.
 */
public class ServicesHomeContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.svc_services_home_container);
        if (savedInstanceState != null) {
            return;
        }
        String tag = getIntent().getStringExtra("key_frag_tag");
        Fragment fragment;
        if ("ServicesSearchFragment".equals(tag)) {
            fragment = new ServicesSearchFragment();
        } else if ("BrowseAdsFragment".equals(tag)) {
            fragment = new BrowseAdsFragment();
        } else if ("ServicesEvaluateNowSubcatFragment".equals(tag)) {
            fragment = new ServicesSearchCategoryFragment();
        } else {
            fragment = new ServicesHomeV3Fragment();
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.svc_home_container, fragment, tag).commit();
    }
}
