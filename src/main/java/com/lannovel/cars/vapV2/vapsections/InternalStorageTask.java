package com.lannovel.cars.vapV2.vapsections;

/**
 * The earn texts of booking a car arrived: the book-now promotion shows.
 */
public class InternalStorageTask implements CarsVAPCTASection.EarnViaCallBack {

    public final CarsVAPCTASection section;

    public InternalStorageTask(CarsVAPCTASection section) {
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
