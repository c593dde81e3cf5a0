package vapcta;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.ui.vapv2.VAPSession;

/**
 * Called when the chat button of the ad page's sticky bar opens the chat: logs the chat click.
 */
public class ViewMoreClickListener implements View.OnClickListener {

    public final CarsVAPCTASection section;
    public final VAPSession session;

    public ViewMoreClickListener(CarsVAPCTASection section, VAPSession session) {
        this.section = section;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        section.trackClick("CHAT", "_stickyCta_1_");
    }
}
