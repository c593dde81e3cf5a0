package settingshelpers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.appsettings.preference.ButtonPreference;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.login.LoginActivity;

/**
 * The settings login/logout button: a logged-in user is logged out, anyone else is taken to the
 * login screen. The label follows once the state has changed.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final ButtonPreference preference;

    public ButtonClickListener(ButtonPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        Context context = preference.getContext();
        if (UserUtils.isUserLoggedIn()) {
            GATracker.trackEvent("lannovel", "lannovel_appsettings", "_logout");
            AuthenticationManager.INSTANCE.logOut();
            UserUtils.clearUserData(context);
        } else {
            GATracker.trackEvent("lannovel", "lannovel_appsettings", "_login");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("from", "app_setting");
            context.startActivity(intent);
        }
        v.post(preference.refreshRunnable);
    }
}
