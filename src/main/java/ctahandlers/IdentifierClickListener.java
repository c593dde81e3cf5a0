package ctahandlers;

import android.view.View;

import com.lannovel.homes.vapv2.REVapCTASectionNew;

/**
 * Records a tap on the chat button of the real-estate ad page.
 */
public class IdentifierClickListener implements View.OnClickListener {

    public final REVapCTASectionNew section;

    public IdentifierClickListener(REVapCTASectionNew section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.trackAnalytics("chat");
    }
}
