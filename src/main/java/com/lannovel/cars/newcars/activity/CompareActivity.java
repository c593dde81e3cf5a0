/*
 * Hosts one of two compare fragments, chosen by the "compareActivity" intent extra.
 * "showcomparison" adds the comparison fragment with both cars' parameters, names and variants.
 * "showcomparelist" adds the compare-list fragment with a response flag and a parcelable response.
 * The toolbar's home button acts as back.
 */
package com.lannovel.cars.newcars.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareListFragment;
import com.lannovel.cars.newcars.comparenewcars.NewcarsComparisonFragment;
import com.lannovel.old.BaseActivity;


public class CompareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_compare_screen);
        // The extra is required: null throws at the checks below, and any value other than the two
        // handled adds no fragment.
        String compareActivity = getIntent().getStringExtra("compareActivity");

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransactionFragment = fragmentManager.beginTransaction();

        if (compareActivity.equalsIgnoreCase("showcomparison")) {

            Fragment newFragment = new NewcarsComparisonFragment();
            Bundle bundle1 = new Bundle();
            // param1 and param2 are passed on as param11 and param22; the car names and variants
            // keep their keys.
            bundle1.putString("param11", getIntent().getStringExtra("param1"));
            bundle1.putString("param22", getIntent().getStringExtra("param2"));
            bundle1.putString("firstCarName", getIntent().getStringExtra("firstCarName"));
            bundle1.putString("firstCarVariant", getIntent().getStringExtra("firstCarVariant"));
            bundle1.putString("secondCarName", getIntent().getStringExtra("secondCarName"));
            bundle1.putString("secondCarVariant", getIntent().getStringExtra("secondCarVariant"));
            newFragment.setArguments(bundle1);

            // Each branch uses its own container id in the layout.
            fragmentTransactionFragment.add(R.id.fragment_compare_screen, newFragment, null);
            fragmentTransactionFragment.commit();

        } else if (compareActivity.equalsIgnoreCase("showcomparelist")) {
            Bundle bundle = new Bundle();
            // Renamed for the fragment: responsePresent becomes isResponsePresent, defaulting to
            // false, and compresponse becomes compresponseList.
            bundle.putBoolean("isResponsePresent", getIntent().getBooleanExtra("responsePresent", false));
            bundle.putParcelable("compresponseList", getIntent().getParcelableExtra("compresponse"));
            Fragment fragmentCompareList = new NewcarsCompareListFragment();
            fragmentCompareList.setArguments(bundle);
            fragmentTransactionFragment.add(R.id.framelayout_compare_list_screen, fragmentCompareList, null);
            fragmentTransactionFragment.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back button.
                super.onBackPressed();
                return true;
            default:
                break;
        }
        // All other items go to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
