package handlers;

import android.content.Intent;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.userv2.login.LoginActivity;

/**
 * 0: the upgrade screen needs a logged-in user. Still logged out, it opens the login screen; back
 * from a login, it loads the ad's prices and credits again.
 */
public class CardFormWatcher implements Runnable {
    public final Object host;
    public final int task;

    public CardFormWatcher(Object host, int task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 0 && host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.isFinishing()) {
                return;
            }
            if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
                Intent login = new Intent(activity, LoginActivity.class);
                login.putExtra("from", "upgrade_ad");
                activity.startActivity(login);
            } else if (activity.loginDone && activity.session.ad != null) {
                activity.loginDone = false;
                activity.needsLogin = false;
                activity.bindAd(activity.session.ad);
            }
        }
    }
}
