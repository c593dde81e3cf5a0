package chatscreen;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

/**
 * Posted by the chat head screen. Kind 0: the text (an opening "message" or a pending message) is
 * put into the input, ready to send. Kind 1: the text is the path of a picked picture, which is
 * sent as an image.
 */
public class DelayedMessageRunnable implements Runnable
{
    public final OneToOneChatHeadScreen screen;
    public final String text;
    public final int kind;

    public DelayedMessageRunnable(OneToOneChatHeadScreen screen, String text, int kind)
    {
        this.screen = screen;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        if (kind == 0)
        {
            screen.viewHelper.messageInput.setText(text);
            screen.viewHelper.messageInput.setSelection(text.length());
        }
        else
        {
            screen.messageHelper.sendImage(text);
        }
    }
}
