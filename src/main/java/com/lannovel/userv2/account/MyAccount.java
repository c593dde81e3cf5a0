/*
 * Hosts the account screens. A "from" of "app_setting" opens the edit-profile fragment directly;
 * otherwise UserProfileFragment is shown, and that fragment calls back into openViewAllAds and
 * openEditProfile. requestTag is shared with AccountUtils.addEmail so that onDestroy cancels its
 * pending requests. While editProfileFragment is set, the back button asks that fragment to show
 * its discard dialog instead of leaving the screen.
 */
package com.lannovel.userv2.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.helper.ViewAllAdsVAP;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;


public class MyAccount extends BaseActivity implements UserProfileFragment.UserProfileCallbacks {

    /**
     * Only object identity matters here: Volley cancels every request tagged with this instance.
     */
    public static final Object requestTag = new Object();
    /**
     * This class only reads and clears the field and never assigns it; while it is non-null, back
     * presses go to the fragment's discard dialog.
     */
    public EditProfileFragment editProfileFragment;
    public String fromSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lannovel_myaccount_mainview);

        Window window = getWindow();
        // The status bar colour takes effect only when the window draws system bar backgrounds and
        // the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.sticky_ad_actionbar));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource) && "app_setting".equals(fromSource)) {
            // savedInstanceState is null only on first creation; after a recreation the
            // FragmentManager restores the fragments, so adding them again would stack duplicates.
            if (savedInstanceState == null) {
                showEditProfileFragment(fromSource);
            }
        } else {
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment userProfileFragment = fragmentManager.findFragmentByTag("UserProfileFragment");
                Fragment editProfileFragment = fragmentManager.findFragmentByTag("EditProfileFragment");
                // The profile fragment is added only when neither tagged fragment is present.
                if (userProfileFragment == null && editProfileFragment == null) {
                    userProfileFragment = new UserProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", intent.getStringExtra("from"));
                    userProfileFragment.setArguments(bundle);
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager1.beginTransaction();
                    transaction.replace(R.id.activity_container, userProfileFragment, "UserProfileFragment");
                    transaction.commit();
                }
                // Runs the commit at once so the fragment is attached before onCreate returns.
                fragmentManager.executePendingTransactions();
            }
        }

        GATracker.trackScreenView("myaccount");
    }

    public final void showEditProfileFragment(String fromSource) {
        // When offline, a toast is shown and the screen stays unchanged.
        if (UserUtils.isNetworkAvailable(getApplicationContext())) {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment editProfileFragment = new EditProfileFragment();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(fromSource)) {
                bundle.putString("from", fromSource);
            }
            editProfileFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.activity_container, editProfileFragment, "EditProfileFragment");
            // Adding the transaction to the back stack lets the system back press return to the
            // profile fragment.
            fragmentTransaction.addToBackStack("EditProfileFragment");
            // open transition
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failed_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three cases: an edit fragment asks to discard, the "app_setting" entry finishes at once, and
     * any other case falls back to normal back handling.
     */
    @Override public final void onBackPressed() {
        if (editProfileFragment != null) {
            editProfileFragment.showDiscardDialog();
        } else {
            if (!TextUtils.isEmpty(fromSource) && "app_setting".equals(fromSource)) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any addEmail request still in flight so that its callback does not run after
        // this activity is destroyed.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(requestTag);
        editProfileFragment = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up button closes the activity instead of going to a parent activity.
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    public interface  OnBackPressListener {

    }

    @Override
    public final void openViewAllAds() {
        if (UserUtils.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(MyAccount.this, ViewAllAdsVAP.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing ViewAllAdsVAP in the
            // task instead of stacking a new one above them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("email", UserUtils.getEmail());
            float cityId = LannovelApplication.density;
            intent.putExtra("cityId", UserUtils.getCityId());
            intent.putExtra("mobile", UserUtils.getMobile());
            intent.putExtra("fromMyAccount", true);
            intent.putExtra("userId", UserUtils.getUserId());
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.remain_in_place);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failed_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void openEditProfile() {
        // An empty source leaves "from" out of the fragment's arguments.
        showEditProfileFragment("");
    }
}
