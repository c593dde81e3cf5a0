package chatscreen;

import android.view.View;
import android.widget.EditText;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Buttons of the chat head screen's offer dialogs:
 * 1 - confirm the offer typed in the offer bar: it is submitted;
 * 4, 5 - the confirm dialog's other buttons: it closes;
 * 6, 7 - the withdraw dialog's other buttons: it closes and the offer bar comes back;
 * 8 - "proceed" in the finish-negotiating dialog: the chat head closes.
 */
public class ChatDialogCallback implements View.OnClickListener
{
    public final OneToOneChatHeadScreen screen;
    public final int type;

    public ChatDialogCallback(OneToOneChatHeadScreen screen, int type)
    {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        if (type != 8)
        {
            screen.chatSession.offerDialog.dismiss();
        }
        switch (type)
        {
            case 1:
                EditText priceInput = screen.viewHelper.messageEditText;
                try
                {
                    screen.makeAnOfferHelper.submitOffer(Long.parseLong(priceInput.getText().toString().trim()));
                }
                catch (NumberFormatException e)
                {
                    priceInput.requestFocus();
                }
                break;
            case 6:
            case 7:
                screen.makeAnOfferHelper.updateOfferState();
                break;
            case 8:
                screen.onExit();
                break;
            default:
                break;
        }
    }
}
