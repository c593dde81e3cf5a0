package chatcallbacks;

import android.view.View;

import com.lannovel.chat.helper.ViewHelper;

/**
 * The confirm button of the chat head's block dialogs. 0: this user blocked the chat, and the
 * button unblocks it; 1: the other side blocked the chat, and the button blocks them too.
 */
public class ItemScrollListener implements View.OnClickListener
{
    public final ViewHelper viewHelper;
    public final int kind;

    public ItemScrollListener(ViewHelper viewHelper, int kind)
    {
        this.viewHelper = viewHelper;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                viewHelper.unblockUser();
                break;
            case 1:
                viewHelper.blockUser(view);
                break;
            default:
                break;
        }
    }
}
