/*
 * Shows a map screen. onCreate adds a REMapFragment built either from parallel lists of marker
 * coordinates and names or from one latitude and longitude. It then sets the toolbar title and
 * subtitle from the intent. Fragments go only into an empty container, and the up arrow acts as
 * back.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;

public class ReMapActivity extends AppCompatActivity
{

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_map);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        // Both strings come from the caller; a missing subtitle is concatenated below as the text
        // "null".
        String title = getIntent().getStringExtra("title");
        String subTitle = getIntent().getStringExtra("subtitle");
        // The map is added only when the container holds no fragment; a recreated screen keeps
        // the one restored there.
        if(fragmentManager.findFragmentById(2131299122) == null)
        {

            // Both branches can run. If the intent carries a marker list and a single latitude,
            // the one transaction is committed twice and the second commit throws (no caller sends both).
            if(getIntent().getStringArrayListExtra("lat_list")!=null)
            {
                // lat_list, lan_list and project_name_list are passed as parallel lists; map_icon
                // defaults to 0.
                fragment = REMapFragment.createWithMarkers(getIntent().getStringArrayListExtra("lat_list"), getIntent().getStringArrayListExtra("lan_list"),
                        getIntent().getStringArrayListExtra("project_name_list"), getIntent().getIntExtra("map_icon", 0));
                transaction.add(2131299122, fragment, null);
                transaction.commit();
            }

           // DEFAULT_VALUE is both the fallback and the sentinel, so a latitude of exactly 0
           // counts as absent.
           if(getIntent().getDoubleExtra("lat",DEFAULT_VALUE)!=DEFAULT_VALUE)
            {
                // A missing lng extra becomes 0.
                fragment = REMapFragment.createWithLocation(getIntent().getDoubleExtra("lat",DEFAULT_VALUE), getIntent().getDoubleExtra("lng",DEFAULT_VALUE));
                transaction.add(2131299122, fragment, null);
                transaction.commit();
            }
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Needs the my_toolbar view in the layout so that the action bar set above exists.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        actionBar.setTitle(title);
        // The subtitle is wrapped in a white font tag and parsed as HTML.
        actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>"+subTitle+"</font>"));
    }
    /**
     * An int compared with doubles above, where it widens to 0.0.
     */
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            case android.R.id.home:
                // Back handling runs, and super is still called afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
