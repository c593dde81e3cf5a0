package chatscreen;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.escrow.SmartOfferRequest;

/**
 * The answer to the chat head screen's smart-offer check: the progress dialog closes; an offer the
 * seller has subscribed to smart offers for is accepted.
 */
public class OfferSubscriptionListener
{
    public final OneToOneChatHeadScreen screen;

    public OfferSubscriptionListener(OneToOneChatHeadScreen screen)
    {
        this.screen = screen;
    }

    public void onSubscriptionChecked(SmartOfferRequest request, boolean subscribed)
    {
        screen.hideProgressDialog();
        if (subscribed)
        {
            screen.makeAnOfferHelper.acceptOffer(request.offerId, false);
        }
    }
}
