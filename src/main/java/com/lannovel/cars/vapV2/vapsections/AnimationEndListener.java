package com.lannovel.cars.vapV2.vapsections;

/**
 * The earn texts of viewing the number arrived: the call button shows with its promotion.
 */
public class AnimationEndListener implements CarsVAPCTASection.EarnViaCallBack {

    public final CarsVAPCTASection section;

    public AnimationEndListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onEarnVia() {
        if (section.getView() == null) {
            return;
        }
        section.showCtaForVariant("Cnb_ViewNumber");
    }
}
