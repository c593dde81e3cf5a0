/*
 * Shows the two-step verification screen by placing a TwoStepVerificationFragment into
 * R.id.container.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.TwoStepVerificationFragment;

/**
 * Hosts the two-step verification fragment.
 */
public class TwoStepVerification extends com.lannovel.old.BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_step_verification);

        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, so adding another would create a duplicate.
        if (savedInstanceState == null) {

            TwoStepVerificationFragment fragment = new TwoStepVerificationFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        }

    }

}
