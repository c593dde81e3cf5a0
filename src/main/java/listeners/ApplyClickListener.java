package listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.R;
import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.MakeAnOfferActivity;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/**
 * The buttons of the ad page's escrow call-to-action bar (ESCROWCTASection): the contact buttons
 * open the ad's call screen, make-offer opens the offer screen, and apply or chat opens a chat
 * with the seller about the ad.
 */
public class ApplyClickListener extends android.text.style.ClickableSpan implements View.OnClickListener {

    public final ESCROWCTASection section;

    public ApplyClickListener(ESCROWCTASection section) {
        this.section = section;
    }

    /**
     * A link in the text of a store product page; the int says which: 0 the other options of an
     * out-of-stock product (its other sellers), 1 the sellers link.
     */
    public com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;
    public int type;

    public ApplyClickListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection, int type) {
        this.section = null;
        this.productSection = productSection;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (productSection != null) {
            productSection.openSellerDetail(productSection.productId);
            return;
        }
        if (section.adHolder == null || section.adHolder.getAd() == null) {
            return;
        }
        GetAdModel.GetAd ad = section.adHolder.getAd();
        int id = view.getId();
        if (id == R.id.btn_vap_viewcontact_root || id == R.id.btn_vap_view_contact_making_offer) {
            section.lastSource = "call";
            view.getContext().startActivity(ESCROWCTASection.createCallIntent(ad, ad.getMobile()));
        } else if (id == R.id.btn_vap_makeoffer) {
            section.lastSource = "offer";
            Bundle adDetails = section.buildChatArgs(section.adHolder);
            if (adDetails == null) {
                adDetails = new Bundle();
            }
            section.putAuctionArgs(adDetails);
            Intent intent = new Intent(view.getContext(), MakeAnOfferActivity.class);
            intent.putExtra("adDetails", adDetails);
            intent.putExtra("adTitle", ad.getTitle());
            intent.putExtra("adPrice", section.price);
            intent.putExtra("Reserved Price", section.reservePrice);
            intent.putExtra("subCatId", ad.getSubcategory() != null ? ad.getSubcategory().getGid() : null);
            intent.putExtra("from", "vap");
            view.getContext().startActivity(intent);
        } else {
            section.lastSource = "chat";
            SmallChatButtonClickListener.openChat(view, section.buildChatArgs(section.adHolder), new ChatCallbackListener(section), null);
        }
    }
}
