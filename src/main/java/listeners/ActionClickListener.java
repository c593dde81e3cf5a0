package listeners;

import android.os.Bundle;
import android.view.View;

import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/**
 * Buttons of the escrow call-to-action bar of the ad page (ESCROWCTASection):
 * 3 - the WhatsApp button opens a WhatsApp chat with the seller;
 * with chat args - the chat-and-offer button opens a chat with the seller with those args.
 */
public class ActionClickListener implements View.OnClickListener {

    public final ESCROWCTASection section;
    public final int type;
    public final Bundle args;

    public ActionClickListener(ESCROWCTASection section, int type) {
        this.section = section;
        this.type = type;
        this.args = null;
    }

    public ActionClickListener(ESCROWCTASection section, Bundle args) {
        this.section = section;
        this.type = -1;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        if (args != null) {
            section.lastSource = "chat";
            SmallChatButtonClickListener.openChat(view, args, new ChatCallbackListener(section), null);
        } else if (type == 3 && section.adHolder != null && section.adHolder.getAd() != null) {
            GetAdModel.GetAd ad = section.adHolder.getAd();
            section.lastSource = "whatsapp";
            Util.openWhatsappChat(view.getContext(), ad, ad.getMetacategory() != null ? ad.getMetacategory().getGid() : "");
        }
    }
}
