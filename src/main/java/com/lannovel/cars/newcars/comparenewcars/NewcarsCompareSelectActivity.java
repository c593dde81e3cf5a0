/*
 * Runs the car-selection screen. It sets a custom action bar with a back button and shows a list
 * whose item taps start with the brand listener. It then requests the compare filters for "make"
 * through CNBRestHelper, with an AnimationEndListener for this activity as the callback. Back
 * returns RESULT_CANCELED, and onDestroy cancels pending requests.
 */
package com.lannovel.cars.newcars.comparenewcars;

import carcompare.AnimationEndListener;
import carcompare.DialogHost;
import carcompare.EmptyButtonListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.old.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class NewcarsCompareSelectActivity extends BaseActivity {
    
    public ImageView backButton;
    public TextView titleView;
    public ListView listView;
    
    /**
     * Tag cancelled in onDestroy, so network requests registered under it stop when the screen
     * goes away.
     */
    public final Object requestTag = new Object();
    
    public String brandFilter = "";
    public String modelFilter = "";
    public String variantFilter = "";
    public String makeFilter = "";
    public String searchText = "";

    public final ArrayList brandList = new ArrayList<>();
    public final ArrayList modelList = new ArrayList<>();
    
    /*
     * the list item click listeners
     */
    public final DialogHost brandItemClickListener = new DialogHost(this, 0);
    /**
     * Brand and model item listeners are separate instances; only the brand one is attached in
     * onCreate.
     */
    public final DialogHost modelItemClickListener = new DialogHost(this, 1);
    public final  EmptyButtonListener backClickListener=new  EmptyButtonListener(this);
       
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cr_new_car_compare_select);
		
		/*
		 * set top bar
		 */
		View v = LayoutInflater.from(this).inflate(R.layout.cr_custom_action_bar, null);
		// When there is no action bar, the custom view is never attached, but its back button is
		// still looked up and wired.
		ActionBar actionbar = getSupportActionBar();
		if(actionbar != null) {
			actionbar.setDisplayShowTitleEnabled(false);
			actionbar.setDisplayHomeAsUpEnabled(false);
			actionbar.setCustomView(v);
			actionbar.setDisplayShowCustomEnabled(true);
		}
		
		/*
		 * initialize very rudimentary variables
		 */
		backButton = (ImageView) v.findViewById(R.id.cr_custom_action_bar_back_button);
		titleView = (TextView) v.findViewById(R.id.cr_custom_action_bar_title_text);
		
		backButton.setOnClickListener(backClickListener);
		
		listView = (ListView) findViewById(R.id.cr_compare_select_list);        
        // The list starts at the brand stage.
        listView.setOnItemClickListener(brandItemClickListener);
        
        /*
		 * download the data for all car brands
		 */
        final HashMap<String, String> brandQueryMap= new HashMap<String, String>();
        // Asks the filter service for the "make" list first.
        brandQueryMap.put("responseKey", "make");
        CNBRestHelper.getCompareFilters(brandQueryMap, new AnimationEndListener(this));
	}
    
    @Override
    public final void onBackPressed() {

        Intent resultIntent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(RESULT_CANCELED, resultIntent);
        super.onBackPressed();

    };
	
	@Override
	public final void onDestroy() {
		// Both cancellations happen before super.onDestroy, so pending responses are dropped once
		// the activity is being torn down.
		LannovelNetwork.getInstance().cancel(requestTag);
		CNBRestHelper.cancelRequests();
		super.onDestroy();
	}

}
