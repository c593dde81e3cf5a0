package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lannovel.R;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.homepage.helper.quikractivities.HomePageMyActivitiesPopupHandler;
import com.lannovel.models.ChatModel;

/**
 * Clicks on action bar items and their views:
 * 9 - the chat/my-activities item of the personalized home page: the my-activities popup shows
 * under it.
 * 16 - "withdraw" in the chat head's withdraw-offer dialog: the offer of the conversation is
 * withdrawn and the dialog closes.
 * 8 - "keep holding" in the chat head's finish-negotiating dialog: the dialog closes and its
 * dismiss listener is told.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final int type;
    public final Object host;
    public final Object target;

    public ActionMenuClickListener(int type, Activity activity, HomePageMyActivitiesPopupHandler handler) {
        this.type = type;
        this.host = activity;
        this.target = handler;
    }

    public ActionMenuClickListener(int type, Object host, Object target) {
        this.type = type;
        this.host = host;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (type == 9) {
            ((HomePageMyActivitiesPopupHandler) target).show(view);
        } else if (type == 16) {
            OneToOneChatHeadScreen screen = (OneToOneChatHeadScreen) host;
            ChatModel chatModel = (ChatModel) target;
            MakeAnOfferHelper offerHelper = screen.makeAnOfferHelper;
            ChatSession session = screen.chatSession;
            String packetId = offerHelper.messageHelper.buildIndexedPacketId(ChatUtils.MediaType.ESCROW, ChatUtils.OfferState.OFFER_CANCELLED.getState(), chatModel.offerId);
            offerHelper.sendOfferRequest(chatModel.offerPrice, session.service.getString(R.string.you_have_withdrawn_price) + session.service.getString(R.string.from_seller), packetId, ChatUtils.ServerOfferState.OFFER_WITHDRAWN_BY_BUYER.getState());
            session.offerDialog.dismiss();
        } else if (type == 8) {
            Dialog dialog = (Dialog) host;
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) target);
            dialog.dismiss();
        }
    }
}
