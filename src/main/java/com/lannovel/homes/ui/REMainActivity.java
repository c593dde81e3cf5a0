/*
 * Hosts the real-estate screen: on creation it sets the layout and puts a new REMainFragment, with
 * its "from" argument set to false, into the fl_container view.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;

public class REMainActivity extends AppCompatActivity implements REMainFragment.OnFragmentInteractionListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_main);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment fragment = new REMainFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("from", false);
        fragment.setArguments(argument);
        // Runs on every onCreate, including recreation, so any fragment restored into the
        // container is replaced by a fresh one.
        fragmentTransaction.replace(R.id.fl_container, fragment, null);
        fragmentTransaction.commit();
    }
}
