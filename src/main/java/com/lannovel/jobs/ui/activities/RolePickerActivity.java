package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.ui.fragments.RolePicker;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

/**
 * Lists the job roles (RolePicker) to pick one. The picked role comes back as the "Role" extra
 * (with "translatedText" when the role has a translated name) and as a search bundle
 * (SearchAndBrowseActivity.SEARCH_BUNDLE_KEY) holding attr_Role, display_title and roleId, the
 * form the jobs home page browses with.
 */
public class RolePickerActivity extends AppCompatActivity implements JobsHelper.IRolesAPICallback {

    public RolePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_picker);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.jobs_select_role);
        }
        if (savedInstanceState != null) {
            picker = (RolePicker) getSupportFragmentManager().findFragmentById(R.id.role_picker_container);
        }
        if (picker == null) {
            picker = new RolePicker();
            picker.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.role_picker_container, picker, null);
            transaction.commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The picker shows the cached roles at once; otherwise its progress shows until
        // Util.setRoles tells it (as a FetchRolesListener) that they have arrived.
        getSupportFragmentManager().executePendingTransactions();
        picker.setState(0, null);
        if (Util.roles.size() == 0) {
            JobsHelper.loadRoles(this, this);
        }
    }

    /**
     * Ends the picker with the role picked.
     */
    public void onRolePicked(Role role) {
        Bundle search = new Bundle();
        search.putString("attr_Role", role.name);
        search.putString("display_title", role.translatedText != null ? role.translatedText : role.name);
        search.putInt("roleId", role.id);
        Intent data = new Intent();
        data.putExtra("Role", role);
        if (role.translatedText != null) {
            data.putExtra("translatedText", role.translatedText);
        }
        data.putExtra(SearchAndBrowseActivity.SEARCH_BUNDLE_KEY, search);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoaded() {
        picker.setState(0, null);
    }

    @Override
    public void onRolesLoaded(ArrayList<Role> roles) {
    }

    @Override
    public void onError() {
        if (!isFinishing() && picker.getView() != null) {
            picker.setState(2, getString(R.string.jobs_roles_load_error));
        }
    }
}
