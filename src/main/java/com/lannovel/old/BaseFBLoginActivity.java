package com.lannovel.old;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.lannovel.R;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.userv2.account.MyAccount;

import com.lannovel.old.utils.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The base of the older list screens with a filter panel: it holds the panel's state that the
 * list screens share (the filter views by attribute, the filters kept from an earlier search,
 * the compensation range bar, the ad type chosen) and the inflater the panel rows are made with.
 */
public abstract class BaseFBLoginActivity extends BaseActivity {

    /** The filter views of the panel by the attribute they set; rebuilt on each load. */
    public HashMap<String, ArrayList<View>> globalFilterData = new HashMap<String, ArrayList<View>>();
    /** The filters restored from an earlier search, by attribute key. */
    public ArrayList<String> persistedFilterList = new ArrayList<String>();
    /** The panel that holds the filter rows, once the layout is inflated. */
    public ViewGroup filterMenu;
    public LinearLayout bottomActionBar;
    public View filter_loading;
    /** The range bar of the Compensation filter, shown for job offers. */
    public RangeSeekBar<Long> seekbarCompensation;
    /** The models of the brand chosen in the filters. */
    public String[] allModels;
    /** "offer" or "want", as the filter panel's toggle sets it. */
    public String adTypeValue;
    /** What the list shows: 0 alerts, 10 premium alerts, other values other lists. */
    public int _iType;
    public LayoutInflater inflator;

    /** The Facebook login of the "in my circles" section; once logged in, the circle counts as uploaded. */
    public LoginButton mFbLoginButton;
    public final CallbackManager fbCallbackManager = CallbackManager.Factory.create();

    /** The phone book row of the "in my circles" section: sends the phone book to the server. */
    public final View.OnClickListener mPhoneBookClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.phonebookUpload(BaseFBLoginActivity.this, false);
        }
    };

    /** The screen's width in pixels; the filter rows are laid out from it. */
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets up mFbLoginButton for the given task: a login marks the user's Facebook circle as
     * uploaded and redraws the list; a failed login says so.
     */
    public void initFBLoginButton(final int task) {
        if (mFbLoginButton == null) {
            return;
        }
        mFbLoginButton.setReadPermissions("public_profile", "user_friends");
        mFbLoginButton.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Utils.setIsFacebookUploaded(BaseFBLoginActivity.this, true);
                updateUI();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(BaseFBLoginActivity.this, R.string.fb_login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Takes up a Facebook login that is still valid (requestCode names the caller): the circle counts as uploaded. */
    public void getFacebookSession(short requestCode) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            Utils.setIsFacebookUploaded(this, true);
            updateUI();
        }
    }

    /** Asks once whether to turn notifications on; yes opens the account settings, where they are set. */
    public void dispNotificationSetting() {
        NotificationUtils.setNotificationPopUp(this, "0");
        new AlertDialog.Builder(this)
                .setMessage(R.string.notification_setting_prompt)
                .setPositiveButton(R.string.notification_setting_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(BaseFBLoginActivity.this, MyAccount.class));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Redraws the list after its data changed; the list screens fill it in. */
    protected void updateUI() {
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        inflator = LayoutInflater.from(this);
    }
}
