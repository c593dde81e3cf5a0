package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.BottomCta;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.vapv2.helper.CtaType;
import com.lannovel.vapv2.CnbVapFloatingCtaSection;

/**
 * A bottom call-to-action of the cars ad page is tapped: the tap is tracked, and by its label
 * "Call" opens the ad's call screen and "WhatsApp" a WhatsApp chat with the seller.
 */
public class BottomCtaClickListener implements View.OnClickListener {

    public final CnbVapFloatingCtaSection section;
    public final BottomCta cta;
    public final int seqNumber;
    public final String label;

    public BottomCtaClickListener(CnbVapFloatingCtaSection section, BottomCta cta, int seqNumber, String label) {
        this.section = section;
        this.cta = cta;
        this.seqNumber = seqNumber;
        this.label = label == null ? "" : label.toUpperCase();
    }

    @Override
    public void onClick(View view) {
        GATracker.trackEvent("lannovelCars & Bikes_used", "View/Click",
                "_" + CtaType.BOTTOM_CTA.getName() + "_" + seqNumber + "_" + label + "_click");
        GetAdModel.GetAd ad = section.vapAd;
        if (ad == null) {
            return;
        }
        if ("CALL".equals(label)) {
            Intent intent = CarsVapCtaHelper.getCallIntent(ad, ad.getMobile());
            intent.putExtra("from", "VAP");
            view.getContext().startActivity(intent);
        } else if ("WHATSAPP".equals(label)) {
            Util.openWhatsappChat(view.getContext(), ad, ad.getMetacategory() != null ? ad.getMetacategory().getGid() : "");
        }
    }
}
