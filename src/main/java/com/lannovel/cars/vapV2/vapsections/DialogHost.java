package com.lannovel.cars.vapV2.vapsections;

/**
 * The earn texts of making an offer arrived; the offer dialog reads them when it opens.
 */
public class DialogHost implements CarsVAPCTASection.EarnViaCallBack {

    public final CarsVAPCTASection section;

    public DialogHost(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onEarnVia() {
        if (section.getView() == null) {
            return;
        }
        if (section.isMakeAnOfferEnabled()) {
            section.trackClick("MAKE_OFFER", "_earn_texts_loaded");
        }
    }
}
