package alerts;

import android.view.View;

import com.lannovel.ui.snbv2.InContentAlertHelper;

/**
 * Retry of the in-content alert row after a failed attempt: the alert is shown again with its
 * content, so the user can press the primary button once more.
 */
public class AlertRetryHandler implements View.OnClickListener {

    public final InContentAlertHelper helper;

    public AlertRetryHandler(InContentAlertHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        retry();
    }

    public void retry() {
        if (helper.alertContainer != null && helper.footerView != null && helper.primaryButton != null) {
            helper.showContent();
        }
        if (helper.activity != null) {
            helper.activity.refreshAdapter();
        }
    }
}
