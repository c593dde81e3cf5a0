package com.lannovel.jobs.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.RoleFilterFragment;

/**
 * Picks the roles the candidate search is filtered by (RoleFilterFragment); the picked roles are
 * kept in RoleSelectionHelper and the screen ends with RESULT_OK.
 */
public class RoleFilterActivity extends AppCompatActivity {

    /**
     * A screen shown here that takes part in going back.
     */
    public interface IBackListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.select_role);
        }
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.demo_fragment, new RoleFilterFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.bottom_down);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
