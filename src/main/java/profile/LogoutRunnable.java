package profile;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.userv2.account.UserProfileFragment;

/**
 * "Log out" on the account screen: the user is logged out, the home screen opens afresh and the
 * account screen closes.
 */
public class LogoutRunnable implements Runnable {
    public final UserProfileFragment fragment;

    public LogoutRunnable(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AuthenticationManager.INSTANCE.logOut();
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent home = HomeHelper.getHomeIntent(activity);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        home.putExtra("from", "logout");
        activity.startActivity(home);
        activity.finish();
    }
}
