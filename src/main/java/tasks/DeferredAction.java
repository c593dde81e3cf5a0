package tasks;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Work a screen posts to the main thread. Kind 5, the chat head screen: action 1102 refreshes the
 * conversation's views (sold banner and offer bar) from the session.
 */
public class DeferredAction implements Runnable
{
    public final int action;
    public final int kind;
    public final Object owner;

    public DeferredAction(int action, int kind, Object owner)
    {
        this.action = action;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (kind == 5 && action == 1102)
        {
            OneToOneChatHeadScreen screen = (OneToOneChatHeadScreen) owner;
            screen.viewHelper.updateSoldBanner();
            screen.makeAnOfferHelper.updateOfferState();
        }
    }
}
