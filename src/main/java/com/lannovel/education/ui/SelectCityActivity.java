/*
 * Lets the user pick cities and returns them as an activity result. onCreate reads the preselected
 * ids ("list"), the optional "passedCities" list and "cityChoiceMode" (default 2) from the intent.
 * It forwards them as arguments to a SelectCityFragment placed under TAG, and the fragment reports
 * back through the CitySelected callbacks. onSelectionChanged shows or hides a bottom bar and
 * wires its two buttons. onCitiesConfirmed collects the checked ids and, when at least one is
 * checked, finishes with RESULT_OK, putting the ids under "list" and the given list under
 * "cityList".
 */
package com.lannovel.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.old.BaseActivity;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

import listeners.ConditionIconClickListener;

public class SelectCityActivity extends BaseActivity implements SelectCityFragment.CitySelected
{
	public static final String TAG = LogUtils.makeLogTag("SelectCityActivity");
	public ArrayList passedCities = new ArrayList();
	public SelectCityFragment cityFragment;
	public View bottomBar;
	public ArrayList<Integer> selectedCityIds = new ArrayList();
	public int cityChoiceMode;

	@Override
	public final void onCitiesConfirmed(SparseBooleanArray selectedCities, ArrayList cityIds)
	{
		// Cleared first so the result holds only the current selection, not the ids passed in at
		// start.
		this.selectedCityIds.clear();
		// Only keys whose value is true are kept. For example, {3:true, 7:false, 9:true} gives [3,
		// 9].
		for (int i = 0; i < selectedCities.size(); i++)
		{
			if (selectedCities.valueAt(i))
			{
				int keyAt = selectedCities.keyAt(i);
				this.selectedCityIds.add(Integer.valueOf(keyAt));
			}
		}
		// With nothing checked, no result is set and the activity stays open.
		if (this.selectedCityIds.size() > 0)
		{
			Intent localIntent = new Intent();
			localIntent.putIntegerArrayListExtra("list", this.selectedCityIds);
			localIntent.putStringArrayListExtra("cityList", cityIds);
			setResult(Activity.RESULT_OK, localIntent);
			finish();
		}
	}

	@Override
	public final void onSelectionChanged(SparseBooleanArray selectedCities, ArrayList cities)
	{
		// size counts every stored key, including keys stored as false.
		if (selectedCities.size() > 0)
		{
			this.bottomBar.setVisibility(View.VISIBLE);
			TextView localTextView1 = (TextView)this.bottomBar.findViewById(2131296691);
			TextView localTextView2 = (TextView)this.bottomBar.findViewById(2131299410);
			// Listeners are rebuilt on each change, so the second button always carries the latest
			// selection and city list.
			localTextView1.setOnClickListener(new ClickActionHandler(this,1));
			localTextView2.setOnClickListener(new ConditionIconClickListener(this,selectedCities, cities,2));
		}
		else {
			this.bottomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		setContentView(2131493355);
		this.bottomBar = findViewById(2131296872);
        Bundle localBundle1 = getIntent().getExtras();
		this.selectedCityIds = localBundle1.getIntegerArrayList("list");
		passedCities = localBundle1.getStringArrayList("passedCities");
		// A missing "list" extra falls back to an empty list, so the fragment arguments never
		// carry null here.
		if (this.selectedCityIds == null) {
			this.selectedCityIds = new ArrayList();
		}
		this.cityChoiceMode = localBundle1.getInt("cityChoiceMode", 2);
		// A fresh bundle is built so the fragment only gets the three values it reads.
		localBundle1 = new Bundle();
		localBundle1.putInt("cityChoiceMode", this.cityChoiceMode);
		localBundle1.putIntegerArrayList("list", this.selectedCityIds);
		localBundle1.putStringArrayList("passedCities", passedCities);
		FragmentManager localFragmentManager = getSupportFragmentManager();
		// An existing fragment under TAG is reused after recreation, and a new one is made
		// otherwise. replace then puts it in the container under TAG.
		this.cityFragment = ((SelectCityFragment)localFragmentManager.findFragmentByTag(TAG));
		if (this.cityFragment == null) {
			this.cityFragment = new SelectCityFragment();
		}
		this.cityFragment.setArguments(localBundle1);
		FragmentManager localFragmentManager1 = getSupportFragmentManager();
		FragmentTransaction localFragmentTransaction = localFragmentManager1.beginTransaction();
		localFragmentTransaction.replace(2131298227, this.cityFragment, TAG);
		localFragmentTransaction.commit();
	}
	@Override
	public final void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// The toolbar is looked up here, after onCreate has set the content view. When it is
		// absent, the action bar is left unchanged.
		Toolbar localView = (Toolbar)findViewById(2131301581);
		if (localView != null)
		{
			setSupportActionBar(localView);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
			}
		}
	}
}
