package com.lannovel.education.ui.educationSearch;

import android.os.Bundle;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The results of an education search: the listing screen, run as a college search (category
 * -102), which lists the colleges and ads that match the search word.
 */
public class EducationSearchResultActivity extends SearchAndBrowseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Bundle params = getIntent().getBundleExtra("params");
        if (params == null)
        {
            params = new Bundle();
        }
        params.putLong("catId", -102L);
        if (!params.containsKey("searchword") && getIntent().hasExtra("searchword"))
        {
            params.putString("searchword", getIntent().getStringExtra("searchword"));
        }
        getIntent().putExtra("params", params);
        super.onCreate(savedInstanceState);
    }
}
