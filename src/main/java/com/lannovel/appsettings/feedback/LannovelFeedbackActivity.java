package com.lannovel.appsettings.feedback;

import com.lannovel.R;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lannovel.old.BaseActivity;

/**
 * Hosts LannovelFeedbackFragment in a container built in code, so this screen needs no layout file of
 * its own.
 */
public class LannovelFeedbackActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //<editor-fold desc="FrameLayout to host Fragment">
        FrameLayout containerFrameLayout = new FrameLayout(this);
        // The id must be set before the fragment is added, because the transaction below finds its
        // container by R.id.container.
        containerFrameLayout.setId(com.lannovel.R.id.container);
        FrameLayout.LayoutParams containerLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(containerFrameLayout, containerLayoutParams);
        //</editor-fold>

        //<editor-fold desc="Adding Fragment">
        if (savedInstanceState == null) {
            LannovelFeedbackFragment fragment = new LannovelFeedbackFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // Adds the fragment to the container
            fragmentTransaction.add(com.lannovel.R.id.container, fragment, "LannovelFeedbackFragment");
            // Fragment open transition
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        }
        //</editor-fold>
    }
}
