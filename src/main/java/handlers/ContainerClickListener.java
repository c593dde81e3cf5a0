package handlers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

/**
 * Scrolling the upgrade screen hides the tip that points below the fold, as the user is on the
 * way there.
 */
public class ContainerClickListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Object host;

    public ContainerClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged() {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.tipView != null && activity.tipView.getVisibility() == View.VISIBLE) {
                activity.tipView.setVisibility(View.GONE);
            }
        }
    }
}
