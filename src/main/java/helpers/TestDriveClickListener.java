package helpers;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CnbTestDriveSection;
import com.lannovel.old.utils.GATracker;

/**
 * Taps on the test drive card of a car ad page (0 the card, 1 its book button): the test drive
 * booking opens.
 */
public class TestDriveClickListener implements View.OnClickListener {

    public final CnbTestDriveSection section;
    public final int view;

    public TestDriveClickListener(CnbTestDriveSection section, int view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent(0L, "zentroCars & Bikes_used", "ZentroCars_VAP",
                view == 1 ? "_pwa_cnb_event_test_drive_book_click" : "_pwa_cnb_event_test_drive_card_click");
        section.openTestDrive();
    }
}
