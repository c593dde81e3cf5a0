package handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.userv2.login.LoginActivity;

/**
 * 0: the upgrade screen needs a logged-in user. Still logged out, it opens the login screen; back
 * from a login, it loads the ad's prices and credits again.
 * 3: the message handler of the category-detection tooltip of the listing (CatDetectionTooltipHelper),
 * on the main thread; the listing removes its pending messages when it is destroyed.
 */
public class CardFormWatcher extends Handler implements Runnable {
    public final Object host;
    public final int task;

    public CardFormWatcher(Object host, int task) {
        super(Looper.getMainLooper());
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
