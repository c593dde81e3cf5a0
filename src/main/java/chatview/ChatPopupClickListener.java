package chatview;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.ankushsachdeva.emojicon.CustomPopup;
import com.lannovel.chat.helper.ViewHelper;

/**
 * The canned-response button of the chat screen: it closes the open popup of canned responses, or
 * opens it in the keyboard's place. With the keyboard closed, the input takes focus and the
 * keyboard opens first (closeOnly: the button only closes the popup).
 */
public class ChatPopupClickListener implements View.OnClickListener
{
    public final ViewHelper viewHelper;
    public final boolean closeOnly;
    public final CustomPopup popup;

    public ChatPopupClickListener(ViewHelper viewHelper, boolean closeOnly, CustomPopup popup)
    {
        this.viewHelper = viewHelper;
        this.closeOnly = closeOnly;
        this.popup = popup;
    }

    @Override
    public void onClick(View view)
    {
        if (popup.isShowing() || closeOnly)
        {
            popup.dismiss();
            return;
        }
        if (!popup.keyboardOpen)
        {
            viewHelper.messageInput.setFocusableInTouchMode(true);
            viewHelper.messageInput.requestFocus();
            viewHelper.inputMethodManager.showSoftInput(viewHelper.messageInput, InputMethodManager.SHOW_IMPLICIT);
        }
        popup.showAtLocation(popup.anchor, Gravity.BOTTOM, 0, 0);
    }
}
