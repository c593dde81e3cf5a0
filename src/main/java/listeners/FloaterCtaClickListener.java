package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.FloaterCta;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.vapv2.helper.CtaType;
import com.lannovel.vapv2.CnbVapFloatingCtaSection;

/**
 * A floater call-to-action of the cars ad page is tapped: the tap is tracked, and by its label
 * "Call" opens the ad's call screen and "WhatsApp" a WhatsApp chat with the seller.
 */
public class FloaterCtaClickListener implements View.OnClickListener {

    public final CnbVapFloatingCtaSection section;
    public final FloaterCta cta;
    public final int seqNumber;
    public final String label;

    public FloaterCtaClickListener(CnbVapFloatingCtaSection section, FloaterCta cta, int seqNumber) {
        this.section = section;
        this.cta = cta;
        this.seqNumber = seqNumber;
        this.label = cta.getDisplayText() == null ? "" : cta.getDisplayText().toUpperCase();
    }

    @Override
    public void onClick(View view) {
        GATracker.trackEvent("lannovelCars & Bikes_used", "View/Click",
                "_" + CtaType.FLOATER_CTA.getName() + "_" + seqNumber + "_" + label + "_click");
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
