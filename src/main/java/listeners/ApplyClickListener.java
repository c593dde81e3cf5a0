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
public class ApplyClickListener implements View.OnClickListener {

    public final ESCROWCTASection section;

    public ApplyClickListener(ESCROWCTASection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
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
