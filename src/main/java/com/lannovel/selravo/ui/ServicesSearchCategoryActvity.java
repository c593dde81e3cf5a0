/*
 * Hosts a category search screen: onCreate sets the layout and a toolbar with an up arrow, wires
 * the search button and text field to listeners, then passes the launching intent to onNewIntent.
 * onNewIntent accepts only VIEW intents with data. It reads the category id and name from the
 * URI's query, sets the field's hint, copies the id into the activity intent's extras as
 * "category_id", and adds the category fragment at most once. That fragment later reads the same
 * extra back from the activity's intent.
 */
package com.lannovel.selravo.ui;

import callbacks.AuctionPriceWatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.utils.LogUtils;

public class ServicesSearchCategoryActvity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    public EditText searchInput;
    public View searchButton;

    public ServicesSearchCategoryActvity() {
        super();
        LogUtils.buildTag("ServicesSearchCategoryActvity");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fp_search_category_actvity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The null check covers a layout or theme that leaves no support action bar, so no up
        // arrow is shown and onCreate does not crash.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        searchButton = findViewById(R.id.search_btn);

        // The text field is only looked up when the button exists. Otherwise searchInput stays
        // null, and onNewIntent checks for that before setting a hint.
        if (searchButton != null) {
            searchButton.setOnClickListener(new ClickActionHandler(this, 21));
            searchInput = (EditText) findViewById(R.id.search_edt);
            if (searchInput != null) {
                searchInput.addTextChangedListener(new AuctionPriceWatcher(this, 10));
            }
        }

        // Sending the launching intent through onNewIntent gives first launch and later deliveries
        // the same parsing. It runs after searchInput is assigned so the hint can be set.
        onNewIntent(getIntent());

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String action = intent.getAction();
            String data = intent.getDataString();

            String title = null;
            // Anything other than a VIEW intent with data returns before a fragment is added. For
            // example, data ending in "?categoryId=7&catName=Plumbing" gives title "7" and the
            // hint "Search in Plumbing". Without catName the hint is just "Search".
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                Uri uri_d = Uri.parse(data);
                title = uri_d.getQueryParameter("categoryId");
                String catName = uri_d.getQueryParameter("catName");
                if (searchInput != null) {
                    if (!TextUtils.isEmpty(catName)) {
                        searchInput.setHint("Search in " + catName);
                    } else {
                        searchInput.setHint("Search");
                    }
                }
            } else {
                return;
            }

            // Extras are read from getIntent(), the activity's current intent, not from the
            // argument. With no extras, no fragment is added.
            if (getIntent().getExtras() != null) {
                getIntent().putExtra("category_id", title);
                final FragmentManager fm = getSupportFragmentManager();

                // The tag lookup stops a second delivery, or a recreated activity whose fragment
                // was restored, from stacking another copy in the container.
                if (fm.findFragmentByTag(ServicesSearchCategoryFragment.class.getName()) == null) {
                    final FragmentTransaction ft = fm.beginTransaction();
                    Fragment productListFragment = new ServicesSearchCategoryFragment();
                    productListFragment.setArguments(getIntent().getExtras());
                    ft.add(R.id.fp2_fragment_container, productListFragment, ServicesSearchCategoryFragment.class.getName());
                    ft.commit();
                }
            }
        } catch (Exception e) {
            Log.e("ServicesSearchCategoryActvity", "Could not show the category fragment", e);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, by closing the activity. Every other item goes to the
        // superclass.
        switch (item.getItemId()) {
        case android.R.id.home: {
            this.finish();
            return true;
        }
        }
        return super.onOptionsItemSelected(item);
    }
}
