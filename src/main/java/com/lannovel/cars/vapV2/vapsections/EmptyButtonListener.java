package com.lannovel.cars.vapV2.vapsections;

/**
 * The earn texts of a test drive arrived: the test drive button shows with its promotion.
 */
public class EmptyButtonListener implements CarsVAPCTASection.EarnViaCallBack {

    public final CarsVAPCTASection section;

    public EmptyButtonListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onEarnVia() {
        if (section.getView() == null) {
            return;
        }
        section.showCtaForVariant("Cnb_TestDrive_Initiate");
    }
}
