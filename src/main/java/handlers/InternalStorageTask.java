package handlers;

import android.view.ViewTreeObserver;

import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

/**
 * Once the upgrade screen has laid out all its sections, the tip names the first section that is
 * below the fold. It runs once.
 */
public class InternalStorageTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object host;
    public final int firstChild;

    public InternalStorageTask(Object host, int firstChild) {
        this.host = host;
        this.firstChild = firstChild;
    }

    @Override
    public void onGlobalLayout() {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.scrollView == null) {
                return;
            }
            activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            UpgradeYourAdActivity.showFirstHiddenTip(activity, firstChild);
        }
    }
}
