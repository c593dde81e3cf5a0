package vapcta;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.cars.testDrive.TestDriveActivity;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.old.utils.UserUtils;

/**
 * Taps on the sticky call-to-action bar of the car and bike ad page (CarsVAPCTASection).
 * Call / view number: a user with a verified mobile sends the call lead at once (the number is
 * dialled when the lead is recorded); anyone else fills the contact dialog first.
 * Test drive: opens the test drive booking of the ad.
 * WhatsApp, the assured contact button and the offer bar: share the ad on WhatsApp.
 * Send message: opens the chat with the seller.
 */
public class ActionClickListener implements View.OnClickListener {

    public final CarsVAPCTASection section;

    public ActionClickListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.ad == null) {
            return;
        }
        if (v == section.callLayout || v == section.viewNumberButton) {
            section.phoneNumber = section.ad.getMobile() == null ? "" : section.ad.getMobile();
            if (!TextUtils.isEmpty(UserUtils.getVerifiedMobile())) {
                section.sendCallLead();
            } else {
                CarsVAPCTASection.showContactDialog(section, UserUtils.getUserName());
            }
        } else if (v == section.testDriveLayout) {
            section.trackClick("TEST_DRIVE", "_stickyCta_2_");
            Intent intent = new Intent(v.getContext(), TestDriveActivity.class);
            intent.putExtra("sub_cat_id", section.ad.getSubcategory().getGid());
            intent.putExtra("ad_id", section.ad.getId());
            intent.putExtra("city_name", section.ad.getCity().getName());
            intent.putExtra("adModel", section.adModel);
            v.getContext().startActivity(intent);
        } else if (v == section.whatsAppButtonLayout || v == section.whatsAppLayout || v == section.contactLayout) {
            section.trackClick("WHATSAPP", "_stickyCta_1_");
            section.shareOnWhatsApp();
        } else if (v == section.sendMessageButton) {
            section.chatButton.performClick();
        }
    }
}
