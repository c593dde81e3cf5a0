package com.lannovel.cars.vapV2.vapsections;

import android.view.View;

import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnTexts;

/**
 * The earn texts of a test drive arrived for the vehicle store section: its offer line shows the
 * promotion.
 */
public class EarnCallback implements CarsVAPCTASection.EarnViaCallBack {

    public final VehicleStoreSection section;

    public EarnCallback(VehicleStoreSection section) {
        this.section = section;
    }

    @Override
    public void onEarnVia() {
        EarnTexts texts = CarsHelper.getEarnTexts("Cnb_TestDrive_Initiate");
        if (section.getView() == null || texts == null || texts.getPROMOTION() == null || section.offerTextView == null) {
            return;
        }
        section.offerTextView.setVisibility(View.VISIBLE);
        section.offerTextView.setText(texts.getPROMOTION());
    }
}
