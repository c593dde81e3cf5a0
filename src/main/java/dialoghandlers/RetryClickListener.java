package dialoghandlers;

import android.view.View;

import com.lannovel.homes.vapv2.REVapCTASectionNew;

/**
 * Closes the contact form of the real-estate ad page (its back and cancel buttons).
 */
public class RetryClickListener implements View.OnClickListener {

    public final REVapCTASectionNew section;
    public final int action;

    public RetryClickListener(REVapCTASectionNew section, int action) {
        this.section = section;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (section.dialog != null && section.dialog.isShowing()) {
            section.dialog.dismiss();
        }
    }
}
