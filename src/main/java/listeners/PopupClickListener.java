package listeners;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes a popup: 0 from its upload button, 1 from its cross (the chat head's contact form).
 */
public class PopupClickListener implements View.OnClickListener
{
    public final PopupWindow popupWindow;
    public final int kind;

    public PopupClickListener(PopupWindow popupWindow, int kind)
    {
        this.popupWindow = popupWindow;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        popupWindow.dismiss();
    }
}
