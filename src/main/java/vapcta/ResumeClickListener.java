package vapcta;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;

/**
 * The timer of the expanded sticky WhatsApp button (0) ran out: the expanded bar is folded away
 * and the timer is done.
 */
public class ResumeClickListener implements Runnable {

    public final CarsVAPCTASection section;
    public final int type;

    public ResumeClickListener(CarsVAPCTASection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0 && section.getView() != null) {
            if (section.stickyContainer != null) {
                section.stickyContainer.setVisibility(View.GONE);
            }
            section.whatsAppTimerHandler = null;
        }
    }
}
