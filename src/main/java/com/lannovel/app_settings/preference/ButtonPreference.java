/*
 * Supplies a settings row with one button that acts as login or logout, depending on the current
 * session. Binding the row finds the button, sets its label from the login state and attaches the
 * click handler. Login hands off to the account flow. Logout is posted as a runnable that clears
 * account data, the authentication session and stored preferences, then confirms with a toast.
 */
package com.lannovel.app_settings.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.account.AccountUtils;

public class ButtonPreference extends Preference {

    Button logoutButton;
    public String className = getClass().getName();

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.button_logout);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Keeps the row itself from taking clicks, so only the button responds.
        view.setClickable(false);

        logoutButton = (Button) view.findViewById(R.id.submitButton);

        updateButtonText();

        //Login/Logout button click listener
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLoggedIn()) {
                    GATracker.trackEvent("lannovel", "lannovel_appsettings", "_login");
                    AccountHelper.startLogin(getContext(), "setting");
                } else {
                    GATracker.trackEvent("lannovel", "lannovel_appsettings", "_logout");
                    // A Handler made on the click thread queues the logout to run after this click
                    // returns.
                    new Handler().post(logoutRunnable);
                }
            }
        });
    }

    private Runnable logoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Requires the preference's context to be an Activity; otherwise this cast throws.
            AccountUtils.clearUserData((Activity) getContext(), false);

            AuthenticationManager.INSTANCE.logOut();

            PreferenceManager.getInstance(LannovelApplication.context).clearAll();

            Toast.makeText(getContext(), getContext().getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads logoutButton, so it only works after onBindView has assigned it; calling it earlier
     * throws a NullPointerException.
     */
    public final void updateButtonText() {
        if (!UserUtils.isLoggedIn()) {
            logoutButton.setText(getContext().getResources().getString(R.string.login));
        } else {
            logoutButton.setText(getContext().getResources().getString(R.string.log_out));
        }
    }
}
