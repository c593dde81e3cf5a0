package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.UnlockPackFragment;

/**
 * Instant hire: the recruiter buys a pack of candidate contacts (UnlockPackFragment). The
 * fragment starts the payment from this screen, which hands the payment's result to it; the
 * fragment's answer (request 931 in the callers) comes back through this screen's result.
 */
public class InstantHire extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.jobs_instant_hire);
        }
        if (savedInstanceState == null) {
            UnlockPackFragment fragment = new UnlockPackFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.demo_fragment, fragment, null);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.demo_fragment).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
