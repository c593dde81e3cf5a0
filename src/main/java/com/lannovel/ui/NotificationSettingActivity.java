/*
 * Settings screen with a city spinner under a custom action bar header. CitySpinnerHelper loads
 * the cities when the screen is created, and onClick asks it to load them again when the click
 * comes from the city spinner.
 */
package com.lannovel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.UserUtils;

public class NotificationSettingActivity extends AppCompatActivity implements View.OnClickListener {
	public String userData;
	public TextView headerTitleView;
	public SpinnerCustom citySpinner;
	public View headerView;
	public CitySpinnerHelper settingPresenter;
	
	@Override
	public final void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(2131493902);
		citySpinner = findViewById(R.id.city_spinner);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Without an action bar, headerView and headerTitleView stay null.
		if (getSupportActionBar() != null) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			headerView = inflater.inflate(2131492902, null);
			headerTitleView = headerView.findViewById(R.id.header_title);
			actionBar.setCustomView(headerView);
			actionBar.setDisplayShowCustomEnabled(true);
		}

		settingPresenter = new CitySpinnerHelper(this, citySpinner);
		settingPresenter.loadCities(this);
		// Read after city loading has been started and stored as the raw user data string.
		userData = UserUtils.getUserData();
		
	}
	
	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.city_spinner:
				settingPresenter.loadCities(this);
				break;
		}
	}
	
	@Override
	public final boolean onOptionsItemSelected (MenuItem item) {
		
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow is handled as a back press.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
		
	}
}
