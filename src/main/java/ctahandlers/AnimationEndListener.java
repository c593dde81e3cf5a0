package ctahandlers;

import android.view.View;

import com.lannovel.R;
import com.lannovel.homes.vapv2.REVapCTASectionNew;

/**
 * The contact buttons of the real-estate ad page: the logged-in call button calls, the logged-out
 * one and the WhatsApp button open the contact form first.
 */
public class AnimationEndListener implements View.OnClickListener {

    public final REVapCTASectionNew section;

    public AnimationEndListener(REVapCTASectionNew section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.whatsapp_layout) {
            section.preferredMode = "whatsapp";
            section.trackAnalytics("whatsapp");
            section.showDialog();
        } else if (id == R.id.unblocked_ad) {
            section.onCall();
        } else {
            section.dialNumber(section.callSource);
        }
    }
}
