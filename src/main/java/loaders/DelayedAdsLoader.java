package loaders;

import android.view.View;

import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.vapv2.LannovelXDescriptionSection;

/**
 * A delayed step of the store's screens, one case per kind.
 * kind 2: the cart has no quote: the loading state ends and the empty cart shows.
 * kind 15: the product page's "buy now" wait is over: its button works again and the progress
 * dialog closes.
 */
public class DelayedAdsLoader implements Runnable {
    private final Object host;
    private final int kind;

    public DelayedAdsLoader(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                LannovelXMyCartActivity activity = (LannovelXMyCartActivity) host;
                if (activity.activity == null) {
                    return;
                }
                activity.notifyLanguageChanged();
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.checkoutButton.setVisibility(View.GONE);
                break;
            }
            case 15: {
                LannovelXDescriptionSection section = (LannovelXDescriptionSection) host;
                section.addToCartButton.setEnabled(true);
                if (section.progressDialog != null && section.progressDialog.isShowing()) {
                    section.progressDialog.dismiss();
                }
                break;
            }
        }
    }
}
