package com.lannovel.cars.vapV2.vapsections;

/**
 * The earn texts of booking a bike arrived: the book-now promotion shows.
 */
public class ErrorRetryListener implements CarsVAPCTASection.EarnViaCallBack {

    public final CarsVAPCTASection section;

    public ErrorRetryListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onEarnVia() {
        if (section.getView() == null) {
            return;
        }
        if (section.isBookNowEnabled()) {
            section.showBookNowPromotion();
        }
    }
}
