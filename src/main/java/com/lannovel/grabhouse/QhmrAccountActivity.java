/*
 * Hosts the account screen. It makes a full-screen FrameLayout its content view and adds
 * QhmrAccountFragment into it on first creation. When the activity is destroyed, it cancels every
 * Volley request tagged with requestTag.
 */
package com.lannovel.grabhouse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;


import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.network.VolleyManager;

/**
 * Activity for displaying qhmr account, contains fragment QhmrAccountFragment
 */
public class QhmrAccountActivity extends AppCompatActivity {
    /**
     * Tag for Volley requests
     */
    public static final Object requestTag = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets its id before the transaction below, because the fragment is placed
        // by that id.
        View view = new FrameLayout(this);
        view.setId(R.id.fragment_holder);
        setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // On recreation the fragment manager restores the existing fragment into the holder, so
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            QhmrAccountFragment qhmrAccountFragment = new QhmrAccountFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_holder, qhmrAccountFragment, "QhmrAccountFragment");
             transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests carrying this exact tag object are cancelled; requests with other tags
        // keep running.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(requestTag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
