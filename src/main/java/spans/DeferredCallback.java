package spans;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.verification.ViewCallback;
import com.lannovel.verification.mobile.MobileViewManager;

/**
 * The "here" link of the OTP screen's note that the email is not the user's: it asks to verify
 * the email again, like the reverify button.
 */
public class DeferredCallback extends ClickableSpan {

    private final MobileViewManager viewManager;
    private final int action;

    public DeferredCallback(MobileViewManager viewManager, int action) {
        this.viewManager = viewManager;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        if (viewManager.viewCallback != null) {
            ((ViewCallback) viewManager.viewCallback).onShow();
        }
    }
}
